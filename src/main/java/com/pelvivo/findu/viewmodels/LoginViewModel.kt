/*
 * Drives phone login in three requests. codeSend asks for a verification code. login sends the
 * mobile number, code, push id, the current location and two permission flags. userInfo refreshes
 * the stored profile. A successful login stores the profile in UserManager and signals
 * LiveDataHolder.loginSuccess. userInfo merges the server's fields into the profile UserManager
 * already holds and broadcasts a UserInfoDataEvent on RxBus. Failures of codeSend and login go to
 * the failed LiveData from BaseViewModel.
 */
package com.pelvivo.findu.viewmodels

import androidx.lifecycle.MutableLiveData

import com.pelvivo.findu.MyApp
import com.pelvivo.findu.base.BaseViewModel
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.UserInfoBean
import com.pelvivo.findu.model.UserInfoDataEvent
import com.pelvivo.findu.netsdk.RxNet
import com.pelvivo.findu.netsdk.request.DefaultCallBack
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.BaiduLocationUtils
import com.pelvivo.findu.utils.LiveDataHolder
import com.pelvivo.findu.utils.PermissionUtils
import com.pelvivo.findu.utils.RxBus

import java.util.HashMap

/**
 * 功能：手机登录
 */
class LoginViewModel : BaseViewModel() {



    /**
     * Receives the profile returned by a successful login, after it has been stored in
     * UserManager.
     */
    @JvmField
    var mLoginInfo = MutableLiveData<UserInfoBean>()
    /**
     * Receives the server profile once userInfo has merged it into the stored one.
     */
    var mUserInfo = MutableLiveData<UserInfoBean>()
    @JvmField
    var codeSendResult = MutableLiveData<Any>()

    /**
     * 发送验证码
     */
    fun codeSend(mobile:String) {
        val map = HashMap<String, String>()
        map["mobile"] = mobile
        RxNet.getInstance().get(
            "code/send", map,
            Any::class.java, object : DefaultCallBack<Any>() {
                override fun success(t: Any) {
                    // This value is set with setValue, which LiveData allows only on the main
                    // thread, unlike the postValue calls elsewhere.
                    codeSendResult.value = t
                }

                override fun failed(code: String, msg: String) {
                    failed.postValue(BaseResult.Error(msg))
                }
            })
    }

    /**
     * 手机登录
     */
    fun login(mobile: String, code: String, pushId: String) {
        val map = HashMap<String, Any>()
        map["mobile"] = mobile
        map["code"] = code
        map["pushId"] = pushId
        // Location is added only when a current Baidu fix exists, and it is converted from BD-09
        // to GCJ-02 before sending. Without a fix both keys are left out.
        BaiduLocationUtils.getNowBDLocation()?.let {
            val gps = AppUtils.bd09ToGcj02(
                it.latitude,
                it.longitude
            )
            map["logitude"] = gps.longitude
            map["latitude"] = gps.latitude
        }
        val context = MyApp.getInstance()
        // Each permission state travels as the string "1" or "0".
        map["screen_enable"] = if (PermissionUtils.hasUsageStatsPermission(context)) "1" else "0"
        map["sport_enable"] = if (PermissionUtils.hasRecognitionPermissions()) "1" else "0"

        RxNet.getInstance().post("user/codeLogin", map,
            UserInfoBean::class.java, object : DefaultCallBack<UserInfoBean>() {
                override fun success(userInfoBean: UserInfoBean) {
                    // The profile is stored before the LiveData posts, so observers reacting to
                    // either signal already find it in UserManager.
                    UserManager.getInstance().userInfo = userInfoBean
                    mLoginInfo.postValue(userInfoBean)
                    LiveDataHolder.loginSuccess.postValue(true)
                }

                override fun failed(code: String, msg: String) {
                    failed.postValue(BaseResult.Error(msg))
                }
            })
    }


    fun userInfo() {
        RxNet.getInstance().get("user/info", emptyMap(),
            UserInfoBean::class.java, object : DefaultCallBack<UserInfoBean>() {
                override fun success(bean: UserInfoBean?) {
                    bean?.let {
                        // Fields are copied one by one onto the profile UserManager already holds.
                        // Any field not listed here, such as the cached weather, keeps its local
                        // value.
                        val userInfo: UserInfoBean = UserManager.getInstance().userInfo
                        userInfo.mobile = it.mobile
                        userInfo.nickname = it.nickname
                        userInfo.avatar = it.avatar
                        userInfo.wechat_openid = it.wechat_openid
                        userInfo.wechat_unid = it.wechat_unid
                        userInfo.gender = it.gender
                        userInfo.age = it.age
                        userInfo.membership_start_time = it.membership_start_time
                        userInfo.membership_end_time = it.membership_end_time
                        userInfo.membership_status = it.membership_status
                        userInfo.push_id = it.push_id
                        userInfo.terminal_sid = it.terminal_sid
                        userInfo.terminal_id = it.terminal_id
                        // Any value other than 1 becomes 0, so 2 or -1 is stored as 0.
                        userInfo.location_enabled = if (it.location_enabled == 1) 1 else 0
                        userInfo.user_status = it.user_status
                        userInfo.altitude = it.altitude
                        userInfo.latitude = it.latitude
                        userInfo.longitude = it.longitude
                        userInfo.signal = it.signal
                        userInfo.power = it.power
                        userInfo.course = it.course
                        userInfo.direction = it.direction
                        userInfo.speed = it.speed
                        userInfo.staytime = it.staytime
                        userInfo.anom = it.anom
                        userInfo.vip_status = it.vip_status
                        userInfo.vip_end_time = it.vip_end_time
                        userInfo.activity = it.activity
                        userInfo.birthday = it.birthday
                        userInfo.sport_enable = it.sport_enable
                        userInfo.screen_enable = it.screen_enable
                        // The merged profile is handed back to UserManager's setter and sent to
                        // RxBus subscribers.
                        UserManager.getInstance().userInfo = userInfo
                        RxBus.send(UserInfoDataEvent(userInfo))
                    }
                    mUserInfo.postValue(bean!!)
                }
            })
    }

}
