/*
 * Asks the server whether a newer version exists by sending the current version and a fixed
 * android platform to checkup. The parsed UpgradleData is published through upgradleData.
 */
package com.pelvivo.findu.viewmodels

import androidx.lifecycle.MutableLiveData
import com.pelvivo.findu.base.BaseViewModel
import com.pelvivo.findu.model.UpgradleData
import com.pelvivo.findu.netsdk.RxNet
import com.pelvivo.findu.netsdk.request.DefaultCallBack

class UpgradleViewModel : BaseViewModel() {
    var upgradleData = MutableLiveData<UpgradleData>()
    /**
    *检查更新
    */
    fun appUpgradle(version: String){
        val mParams = HashMap<String, String>()
        mParams["version"] = version
        mParams["platform"] = "android"
        RxNet.getInstance()
            .get("checkup", mParams, UpgradleData::class.java, object : DefaultCallBack<UpgradleData>() {
                override fun success(t: UpgradleData?) {
                    // This uses setValue rather than postValue, so it relies on the callback
                    // running on the main thread.
                    upgradleData.value = t
                }
            })

    }
}
