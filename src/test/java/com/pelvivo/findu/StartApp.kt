package com.pelvivo.findu

import android.app.Activity
import android.content.Intent
import android.view.View
import com.pelvivo.findu.activity.SplashActivity
import com.pelvivo.findu.fragment.PrivacyPolicyDialogFragment
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): starts the backend stand-in, points the app at it, launches the manifest's launcher
 * activity in its host and prints what each screen shows. A first start shows the privacy dialog; agreeing to it
 * leads on to the next screen. Not part of `mvn test` (the name matches no test pattern).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    companion object {
        /** Points the app at the server before the first test's application is created. */
        @BeforeClass @JvmStatic
        fun server() { AppHost.start() }
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}: ${AppHost.screenTexts(activity)}")
    }

    @Test
    fun start() {
        println("backend stand-in: ${AppHost.server.baseUrl()}")
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(BuildConfig.APPLICATION_ID)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        show(splash)
        splash.supportFragmentManager.fragments.filterIsInstance<PrivacyPolicyDialogFragment>().firstOrNull()?.let {
            println("-- agreeing to the privacy policy")
            it.requireDialog().findViewById<View>(R.id.tv_agree).performClick()
        }
        AppHost.idle(3500)
        val next = AppHost.nextStarted(splash) ?: return
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<Activity>
        show(Robolectric.buildActivity(type, next).setup().get())
    }
}
