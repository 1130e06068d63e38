package com.pelvivo.findu

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import cn.jpush.android.local.JPushDelivery
import com.pelvivo.findu.activity.AboutAppActivity
import com.pelvivo.findu.activity.CancelAccountActivity
import com.pelvivo.findu.activity.LoginActivity
import com.pelvivo.findu.activity.MyPageActivity
import com.pelvivo.findu.activity.SettingActivity
import com.pelvivo.findu.enums.UserAction
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.service.ZdnService
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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

/** Settings (from My page): logout, cancel account, about. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    companion object {
        /** Points the app at the server before the first test's application is created. */
        @BeforeClass @JvmStatic
        fun server() { AppHost.start() }
    }

    @Before
    fun setUp() = AppHost.loggedOut()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val next = AppHost.nextStarted(from)
        assertEquals(type.name, next.component!!.className)
        return Robolectric.buildActivity(type, next).setup().get()
    }

    /** Logged in as [mobile], My page's settings entry opened. */
    private fun settings(mobile: String): SettingActivity {
        AppHost.loginAs(mobile)
        val myPage = Robolectric.buildActivity(MyPageActivity::class.java).setup().get()
        myPage.findViewById<View>(R.id.rl_setting).performClick()
        return follow(myPage, SettingActivity::class.java)
    }

    /** The HTTP status the server gives a request with this token (403 once it is dropped). */
    private fun statusWith(token: String) = OkHttpClient().newCall(
        Request.Builder().url(AppHost.server.baseUrl() + "/user/info").header("token", token).build()
    ).execute().use { it.code }

    @Test
    fun logoutEndsTheSessionAndReturnsToLogin() {
        val mobile = "13800001701"
        val setting = settings(mobile)
        val user = UserManager.getInstance().userInfo
        setting.findViewById<View>(R.id.tv_logout).performClick()
        assertTrue(AppHost.waitFor { setting.isFinishing })

        assertEquals(403, statusWith(user.token)) // user/logout reached the server: the token is gone
        val services = generateSequence { shadowOf(app).nextStartedService }.toList()
        assertTrue(services.any {
            it.component?.className == ZdnService::class.java.name && it.action == ZdnService.ACTION_LOGOUT
        })
        AppHost.idle()
        val alias = shadowOf(app).broadcastIntents.last {
            it.getStringExtra(JPushDelivery.EXTRA_KIND) == JPushDelivery.KIND_ALIAS
        }
        assertEquals(user.id, alias.getIntExtra(JPushDelivery.EXTRA_SEQUENCE, 0))
        assertNull(alias.getStringExtra(JPushDelivery.EXTRA_ALIAS))
        assertFalse(UserManager.getInstance().isLogin)
        assertLoginIsTheOnlyScreen(AppHost.nextStarted(setting))
        // the phone's model is not in the server's list: the record names a generic device
        val token = AppHost.server.login(mobile)
        assertTrue(AppHost.waitFor {
            AppHost.get(token, "phone/getWorks").asJsonArray.map { it.asJsonObject }.any {
                it["type"].asInt == UserAction.LOGOUT.type && it["work_info"].asJsonObject["info"].asString == "检测到此账号在Android设备上退出"
            }
        })
    }

    /** Login started in a new, cleared task, so the logged-out screens are gone behind it. */
    private fun assertLoginIsTheOnlyScreen(intent: Intent) {
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        assertEquals(flags, intent.flags and flags)
    }

    @Test
    fun cancelAccountNeedsTheConfirmationText() {
        val mobile = "13800001702"
        val setting = settings(mobile)
        setting.findViewById<View>(R.id.rl_del_account).performClick()
        val cancel = follow(setting, CancelAccountActivity::class.java)
        val input = cancel.findViewById<EditText>(R.id.et_input_account)
        val ok = cancel.findViewById<View>(R.id.tv_ok)

        input.setText("注销")
        ok.performClick()
        AppHost.idle()
        assertEquals(cancel.getString(R.string.cancel_hint), ShadowToast.getTextOfLatestToast())
        assertNotEquals(0, AppHost.server.userId(mobile))
        assertTrue(UserManager.getInstance().isLogin)

        input.setText(cancel.getString(R.string.user_cancel))
        ok.performClick()
        assertTrue(AppHost.waitFor { AppHost.server.userId(mobile) == 0 && !UserManager.getInstance().isLogin })
        assertLoginIsTheOnlyScreen(AppHost.nextStarted(cancel))
    }

    @Test
    fun aboutShowsTheVersion() {
        val setting = settings("13800001703")
        setting.findViewById<View>(R.id.rl_about_app).performClick()
        val about = follow(setting, AboutAppActivity::class.java)
        assertTrue(AppHost.screenTexts(about).contains(BuildConfig.VERSION_NAME))
    }
}
