package com.pelvivo.findu.manager

import android.text.TextUtils
import com.google.gson.Gson
import com.pelvivo.findu.model.UserInfoBean
import com.pelvivo.findu.utils.MMKVUtil

/**
 * 当前登录用户。
 * 用户信息（含 user/codeLogin 返回的 token）以 JSON 保存在 MMKVUtil 中；未登录时 userInfo 是空的
 * UserInfoBean，从不为 null。Kotlin 可写 userInfo / getUserInfo()、isLogin / isLogin()、
 * userId / getUserId()，Java 用 UserManager.Companion.getInstance()。
 */
class UserManager private constructor() {

    private var mUserInfo: UserInfoBean? = null

    /**
     * 当前用户；赋值即保存
     */
    @get:JvmName("userInfoValue")
    var userInfo: UserInfoBean
        @Synchronized get() {
            var info = mUserInfo
            if (info == null) {
                info = load()
                mUserInfo = info
            }
            return info
        }
        @Synchronized set(value) {
            mUserInfo = value
            MMKVUtil.getInstance().putString(KEY_USER_INFO, Gson().toJson(value))
        }

    fun getUserInfo(): UserInfoBean = userInfo

    /**
     * 有 token 即视为已登录
     */
    @get:JvmName("isLoginValue")
    val isLogin: Boolean
        get() = !TextUtils.isEmpty(userInfo.token)

    fun isLogin(): Boolean = isLogin

    @get:JvmName("userIdValue")
    val userId: Int
        get() = userInfo.id

    fun getUserId(): Int = userId

    /**
     * 退出登录：清除保存的用户信息和 token
     */
    @Synchronized
    fun logout() {
        mUserInfo = UserInfoBean()
        MMKVUtil.getInstance().putString(KEY_USER_INFO, "")
    }

    private fun load(): UserInfoBean {
        val json = MMKVUtil.getInstance().getString(KEY_USER_INFO)
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson().fromJson(json, UserInfoBean::class.java)?.let { return it }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return UserInfoBean()
    }

    companion object {
        private const val KEY_USER_INFO = "USER_INFO"

        @get:JvmName("instanceValue")
        val instance: UserManager by lazy { UserManager() }

        fun getInstance(): UserManager = instance
    }
}
