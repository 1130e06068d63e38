/*
 * Logs the user out by posting to user/logout. When a current location is available, it is
 * converted from BD-09 to GCJ-02 and attached, and the location-enabled value is attached when it
 * is non-negative. getLogoutResult exposes the outcome: the response object on success, null on
 * failure.
 */
package com.pelvivo.findu.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvivo.findu.netsdk.RxNet
import com.pelvivo.findu.netsdk.request.DefaultCallBack
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.BaiduLocationUtils
import com.pelvivo.findu.utils.UploadDataUtils

class SettingViewModel : ViewModel() {

    private val logoutResult = MutableLiveData<Any?>()

    fun getLogoutResult() = logoutResult
    fun userLogout() {
        // If reading or converting the location throws, logout still goes out, with a fresh empty
        // map, so no partly filled coordinates are sent.
        try {
            val params = mutableMapOf<String, Any>()
            var bdLocation = BaiduLocationUtils.getNowBDLocation()
            if (bdLocation != null) {
                var gcj02 = AppUtils.bd09ToGcj02(bdLocation.latitude, bdLocation.longitude)
                params["logitude"] = gcj02.longitude
                params["latitude"] = gcj02.latitude
            }
            logout(params)
        }catch (e:Exception){
            logout(mutableMapOf())
        }

    }

    private fun logout(params: MutableMap<String, Any>){
        val locationEnabledValue = UploadDataUtils.getLocationEnabledValue()
        // Negative values are left out of the request; zero and above are sent.
        if(locationEnabledValue>=0) {
            params["location_enabled"] = locationEnabledValue
        }

        RxNet.getInstance()
            .post("user/logout", params, Any::class.java, object :
                DefaultCallBack<Any>() {
                override fun success(t: Any) {
                    logoutResult.postValue(t)
                }

                override fun failed(code: String, msg: String) {
                    // null is the only failure signal observers of getLogoutResult receive; code
                    // and msg are discarded.
                    logoutResult.postValue(null)
                }
            })
    }
}
