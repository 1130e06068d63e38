/*
 * Sends a user/cancel request with no parameters. On success the untyped response goes into
 * userCancelResult, and on failure the message is posted to the inherited failed LiveData.
 */
package com.pelvivo.findu.viewmodels

import androidx.lifecycle.MutableLiveData
import com.pelvivo.findu.base.BaseViewModel
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.netsdk.RxNet
import com.pelvivo.findu.netsdk.request.DefaultCallBack

class UserCancelViewModel : BaseViewModel() {
    val userCancelResult = MutableLiveData<Any>()

    fun userCancel() {
        val mParams = HashMap<String, String>()
        RxNet.getInstance().get("user/cancel", mParams, Any::class.java, object : DefaultCallBack<Any>() {
            override fun success(app: Any?) {
                // This uses setValue, so the callback must arrive on the main thread.
                userCancelResult.value = app
            }

            override fun failed(code: String?, msg: String?) {
                failed.postValue(BaseResult.Error(msg))
            }
        })
    }
}
