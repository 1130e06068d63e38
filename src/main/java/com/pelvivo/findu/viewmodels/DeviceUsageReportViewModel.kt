/*
 * Loads screen-usage statistics for the signed-in user or a friend and publishes them to
 * screenDataResult. getScreenCount sends fid only when the id differs from the signed-in user's
 * id. The callback posts one of three results: a Success with the bean, an Error with a null
 * message when the body is null, or an ErrorAll carrying both code and message on failure.
 */
package com.pelvivo.findu.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.ErrorResult
import com.pelvivo.findu.model.ScreenCountBean
import com.pelvivo.findu.netsdk.RxNet
import com.pelvivo.findu.netsdk.request.DefaultCallBack

/**
 * 手机使用时长模块
 */
class DeviceUsageReportViewModel : ViewModel() {
    val screenDataResult: MutableLiveData<BaseResult<ScreenCountBean>> =
        MutableLiveData<BaseResult<ScreenCountBean>>()

    fun getScreenCount(fid: Int) {
        val map = hashMapOf<String, Any>()
        if (fid != UserManager.instance.userId)//说明是好友模式
            map.put("fid", fid)//自己的id则不需要传
        RxNet.getInstance().post(
            "phone/getScreenCount",
            map,
            ScreenCountBean::class.java,
            object : DefaultCallBack<ScreenCountBean>() {
                override fun success(t: ScreenCountBean?) {
                    if (t == null)
                        screenDataResult.postValue(BaseResult.Error(null))
                    else
                        screenDataResult.postValue(BaseResult.Success(t))
                }

                override fun failed(code: String?, msg: String?) {
                    screenDataResult.postValue(BaseResult.ErrorAll(ErrorResult(code, msg)))
                }
            })
    }
}
