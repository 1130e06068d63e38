package com.pelvivo.findu

import android.Manifest
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.pelvivo.findu.activity.LoginActivity
import com.pelvivo.findu.activity.MainActivity
import com.pelvivo.findu.activity.PermissionGuideActivity
import com.pelvivo.findu.activity.SplashActivity
import com.pelvivo.findu.activity.UserInfoActivity
import com.pelvivo.findu.constants.Constanst
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.service.ZdnService
import com.pelvivo.findu.utils.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Login by SMS code, from the login screen the app starts after the privacy consent. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        /** Points the app at the server before the first test's application is created. */
        @BeforeClass @JvmStatic
        fun server() { AppHost.start() }
    }

    @Before
    fun setUp() = AppHost.loggedOut()

    private val app get() = RuntimeEnvironment.getApplication()

    /** The login screen as Splash starts it (consent already given). */
    private fun loginScreen(): LoginActivity {
        MMKVUtil.getInstance().putBoolean(Constanst.KEY_PRIVACY_POLICY, true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppHost.idle(3500)
        return Robolectric.buildActivity(LoginActivity::class.java, AppHost.nextStarted(splash)).setup().get()
    }

    private fun LoginActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun LoginActivity.click(id: Int) = findViewById<TextView>(id).performClick()

    /** Phone typed, code requested and read from the server, code typed, agreement ticked, login. */
    private fun LoginActivity.logIn(mobile: String) {
        type(R.id.et_mobile, mobile)
        click(R.id.tv_send_msg_code)
        assertTrue(AppHost.waitFor { ShadowToast.getTextOfLatestToast() == getString(R.string.code_sended) })
        type(R.id.et_msg_code, AppHost.server.lastSmsCode(mobile)!!)
        findViewById<CheckBox>(R.id.cb_agree_privacy).isChecked = true
        click(R.id.tv_login)
        assertTrue(AppHost.waitFor { isFinishing })
    }

    @Test
    fun smsCodeLoginStoresUserAndGoesToPermissionGuide() {
        val mobile = "13800000201"
        val login = loginScreen()
        assertTrue(AppHost.screenTexts(login).contains(login.getString(R.string.login_send_msgcode)))
        login.logIn(mobile)
        val user = UserManager.getInstance().userInfo
        assertEquals(AppHost.server.userId(mobile), user.id)
        assertEquals(mobile, user.mobile)
        assertTrue(UserManager.getInstance().isLogin)
        // No foreground location permission: the guide, whatever isOld holds
        assertEquals(PermissionGuideActivity::class.java.name, AppHost.nextStarted(login).component!!.className)
    }

    @Test
    fun withLocationPermissionServiceStartsAndNewUserGoesToUserInfoReturningUserToMain() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val mobile = "13800000202"
        val first = loginScreen()
        first.logIn(mobile)
        assertEquals(ZdnService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals(UserInfoActivity::class.java.name, AppHost.nextStarted(first).component!!.className)

        AppHost.loggedOut()
        val again = loginScreen()
        again.logIn(mobile)
        assertEquals(MainActivity::class.java.name, AppHost.nextStarted(again).component!!.className)
    }

    @Test
    fun badPhoneShortCodeAndUntickedAgreementAreRefused() {
        val login = loginScreen()
        fun toastAfter(id: Int) = run { login.click(id); ShadowToast.getTextOfLatestToast() }

        login.type(R.id.et_mobile, "12345")
        assertEquals(login.getString(R.string.phone_error), toastAfter(R.id.tv_send_msg_code))
        assertNull(AppHost.server.lastSmsCode("12345"))
        assertEquals(login.getString(R.string.phone_error), toastAfter(R.id.tv_login))

        login.type(R.id.et_mobile, "13800000203")
        login.type(R.id.et_msg_code, "12345")
        assertEquals(login.getString(R.string.code_error), toastAfter(R.id.tv_login))

        login.type(R.id.et_msg_code, "123456")
        assertEquals(login.getString(R.string.un_agree_privacy), toastAfter(R.id.tv_login))

        AppHost.idle()
        assertFalse(login.isFinishing)
        assertEquals(0, AppHost.server.userId("13800000203"))
        assertFalse(UserManager.getInstance().isLogin)
    }
}
