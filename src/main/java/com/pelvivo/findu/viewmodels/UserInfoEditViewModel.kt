/*
 * Sends a profile edit to user/edit. On success it copies the returned fields into the user held
 * by UserManager and broadcasts an EditUserInfoDataEvent on RxBus. Screens observe
 * updateUserInfoResult, which receives true on success or the error message on failure.
 */
package com.pelvivo.findu.viewmodels

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.EditUserInfoDataEvent
import com.pelvivo.findu.model.UserInfoBean
import com.pelvivo.findu.model.UserInfoEditBean
import com.pelvivo.findu.netsdk.RxNet
import com.pelvivo.findu.netsdk.request.DefaultCallBack
import com.pelvivo.findu.utils.MMKVUtil
import com.pelvivo.findu.utils.RxBus
import com.pelvivo.findu.utils.UploadDataUtils

class UserInfoEditViewModel : ViewModel() {
    val updateUserInfoResult = MutableLiveData<BaseResult<Boolean>>()
    /**
     * 编辑个人信息
     */
    fun userEdit(bean: UserInfoEditBean){
        // Optional fields are added only when they are set, so the server sees a missing key
        // rather than an empty or zero value. Gender is the only field that is always sent.
        val params = HashMap<String, String>()

        val registrationId = MMKVUtil.getInstance().getString("KEY_REGISTRATION_ID")
        if (!TextUtils.isEmpty(registrationId)){
            params["pushId"] = registrationId!!
        }
        val enabled = UploadDataUtils.getLocationEnabledValue()
        // A negative value means no location setting is sent; 0 and above are sent as text.
        if (enabled >= 0){
            params["location_enabled"] = enabled.toString()
        }
        if (bean.nickname.isNotEmpty()) {
            params["nickname"] = bean.nickname
        }
        if (bean.avatar.isNotEmpty()) {
            params["avatar"] = bean.avatar
        }
        params["gender"] = bean.gender.toString()
        // Zero counts as unset here and for the two enable flags below, so zero is never sent for
        // any of them.
        if (bean.age != 0) {
            params["age"] = bean.age.toString()
        }
        if (!TextUtils.isEmpty(bean.birthday)) {
            params["birthday"] = bean.birthday!!
        }
        if (bean.screen_enable != 0) {
            params["screen_enable"] = bean.screen_enable.toString()
        }
        if (bean.sport_enable != 0) {
            params["sport_enable"] = bean.sport_enable.toString()
        }

        RxNet.getInstance().get("user/edit", params, UserInfoBean::class.java, object : DefaultCallBack<UserInfoBean>() {

            override fun success(userInfoBean: UserInfoBean?) {
                updateUserInfoResult.postValue(BaseResult.Success(true))
                val userInfo = UserManager.getInstance().userInfo
                // If the response is null, the old fields stay, but the user is still written back
                // and the event is still sent.
                userInfoBean?.let {
                    userInfo.push_id = it.push_id
                    userInfo.push_id = it.push_id
                    userInfo.terminal_id = it.terminal_id

                    userInfo.nickname = it.nickname
                    userInfo.avatar = it.avatar
                    userInfo.gender = it.gender
                    userInfo.age = it.age
                    // Any value other than 1, for example 2, is stored as 0.
                    userInfo.location_enabled = if (it.location_enabled == 1) 1 else 0
                    userInfo.birthday = it.birthday
                    userInfo.screen_enable = it.screen_enable
                    userInfo.sport_enable = it.sport_enable
                }
                UserManager.getInstance().userInfo = userInfo
                // Other screens listening on RxBus receive the user only after it has been stored
                // back in UserManager.
                RxBus.send(EditUserInfoDataEvent(userInfo))
            }

            override fun failed(code: String?, msg: String?) {
                updateUserInfoResult.postValue(BaseResult.Error(msg))
            }
        })
    }
}
