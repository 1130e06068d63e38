package com.pelvivo.findu

import android.view.View
import com.pelvivo.findu.activity.LoginActivity
import com.pelvivo.findu.activity.SplashActivity
import com.pelvivo.findu.constants.Constanst
import com.pelvivo.findu.fragment.PrivacyPolicyDialogFragment
import com.pelvivo.findu.utils.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Privacy consent on the first start, then on to login; no consent, no app. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    companion object {
        /** Points the app at the server before the first test's application is created. */
        @BeforeClass @JvmStatic
        fun server() { AppHost.start() }
    }

    @Before
    fun setUp() = AppHost.loggedOut()

    private fun consentDialog(splash: SplashActivity) =
        splash.supportFragmentManager.fragments.filterIsInstance<PrivacyPolicyDialogFragment>().singleOrNull()

    @Test
    fun agreeingStoresConsentAndLeadsToLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = consentDialog(splash)!!
        assertFalse(dialog.isCancelable)
        dialog.requireDialog().findViewById<View>(R.id.tv_agree).performClick()
        AppHost.idle(3500)
        assertTrue(MMKVUtil.getInstance().getBoolean(Constanst.KEY_PRIVACY_POLICY))
        val next = AppHost.nextStarted(splash)
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        assertTrue(AppHost.screenTexts(login).contains(login.getString(R.string.login)))
    }

    @Test
    fun disagreeingClosesTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        consentDialog(splash)!!.requireDialog().findViewById<View>(R.id.tv_disagree).performClick()
        AppHost.idle()
        assertTrue(splash.isFinishing)
        assertFalse(MMKVUtil.getInstance().getBoolean(Constanst.KEY_PRIVACY_POLICY))
    }

    @Test
    fun laterStartWithConsentGoesStraightOn() {
        MMKVUtil.getInstance().putBoolean(Constanst.KEY_PRIVACY_POLICY, true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(null, consentDialog(splash))
        AppHost.idle(3500)
        assertEquals(LoginActivity::class.java.name, AppHost.nextStarted(splash).component!!.className)
    }
}
