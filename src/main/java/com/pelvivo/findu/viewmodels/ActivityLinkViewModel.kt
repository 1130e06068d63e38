/*
 * Keeps activity links fetched over the network in LiveData for observers. A request sends the
 * given type as its only parameter to the activity/link path through RxNet, and the parsed list is
 * posted as BaseResult.Success.
 */
package com.pelvivo.findu.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvivo.findu.model.ActivityLinkBean
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.netsdk.RxNet
import com.pelvivo.findu.netsdk.request.DefaultCallBack

class ActivityLinkViewModel : ViewModel() {
    val activityLinks: MutableLiveData<BaseResult<List<ActivityLinkBean>>> = MutableLiveData()

    fun requestActivityLink(type: String) {
        val map: MutableMap<String, String> = HashMap()
        map["type"] = type
        RxNet.getInstance().getForList(
            "activity/link",
            map,
            ActivityLinkBean::class.java,
            object : DefaultCallBack<List<ActivityLinkBean>>() {
                override fun success(result: List<ActivityLinkBean>) {
                    // postValue lets the callback run off the main thread.
                    activityLinks.postValue(
                        BaseResult.Success(result)
                    )
                }

                // On failure the LiveData is left unchanged, so observers get no update.
                override fun failed(errorCode: String, errorMsg: String) {

                }
            }
        )
    }
}
