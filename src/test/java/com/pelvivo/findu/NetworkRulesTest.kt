package com.pelvivo.findu

import android.content.Intent
import com.pelvivo.findu.activity.LoginActivity
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.model.UserInfoBean
import com.pelvivo.findu.netsdk.RxNet
import com.pelvivo.findu.netsdk.request.DefaultCallBack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rules every job rests on: the envelope's status, and auth failure ending the session. */
@RunWith(RobolectricTestRunner::class)
class NetworkRulesTest {
    companion object {
        /** Points the app at the server before the first test's application is created. */
        @BeforeClass @JvmStatic
        fun server() { AppHost.start() }
    }

    @Before
    fun setUp() = AppHost.loggedOut()

    private val app get() = RuntimeEnvironment.getApplication()

    /** What RxNet hands the caller: the data on success, or (code, msg) on failure. */
    private class Outcome<T> : DefaultCallBack<T>() {
        var data: T? = null
        var failure: Pair<String?, String?>? = null
        val done get() = data != null || failure != null
        override fun success(data: T) { this.data = data }
        override fun failed(code: String?, msg: String?) { failure = code to msg }
    }

    @Test
    fun nonOkStatusReachesTheCallersFailureWithTheServersMsg() {
        val outcome = Outcome<UserInfoBean>()
        // No code was ever sent to this number: the server answers status 500 with its reason
        RxNet.getInstance().post("user/codeLogin", hashMapOf<String, Any>("mobile" to "13800000601", "code" to "000000"),
            UserInfoBean::class.java, outcome)
        assertTrue(AppHost.waitFor { outcome.done })
        assertNull(outcome.data)
        assertEquals("500" to "验证码已过期，请重新获取", outcome.failure)
    }

    @Test
    fun supersededTokenLogsOutAndSendsUserBackToLogin() {
        val mobile = "13800000602"
        AppHost.loginAs(mobile)
        AppHost.server.login(mobile) // the same account logs in elsewhere
        val outcome = Outcome<UserInfoBean>()
        RxNet.getInstance().get("user/info", hashMapOf(), UserInfoBean::class.java, outcome)
        assertTrue(AppHost.waitFor { outcome.done })
        assertEquals("403" to app.getString(R.string.account_login_other), outcome.failure)
        assertFalse(UserManager.getInstance().isLogin)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        assertEquals(flags, next.flags and flags)
    }
}
