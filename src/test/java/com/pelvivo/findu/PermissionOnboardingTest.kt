package com.pelvivo.findu

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.PowerManager
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import com.pelvivo.findu.activity.AllowBackendOperationActivity
import com.pelvivo.findu.activity.MainActivity
import com.pelvivo.findu.activity.PermissionGuideActivity
import com.pelvivo.findu.activity.PermissionOtherActivity
import com.pelvivo.findu.activity.SplashActivity
import com.pelvivo.findu.activity.WebViewActivity
import com.pelvivo.findu.constants.Constanst
import com.pelvivo.findu.service.ZdnService
import com.pelvivo.findu.utils.MMKVUtil
import com.pelvivo.findu.views.dialog.PermissionConfirmationDialog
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The location-permission onboarding, its denial branches, the other permissions and the home screen's gate. */
@RunWith(RobolectricTestRunner::class)
class PermissionOnboardingTest {
    companion object {
        /** The first test's application is created before the test instance: point the app at the server first. */
        @BeforeClass @JvmStatic
        fun server() { AppHost.start() }
    }

    @Before
    fun setUp() = AppHost.loggedOut()

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val fine = Manifest.permission.ACCESS_FINE_LOCATION
    private val coarse = Manifest.permission.ACCESS_COARSE_LOCATION
    private val background = Manifest.permission.ACCESS_BACKGROUND_LOCATION

    private fun touch(activity: Activity) =
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))

    /** Answers the permission request [activity] made last, as the system would after the user's choice. */
    private fun answer(activity: Activity, grant: Boolean): Int {
        val request = shadowOf(activity).lastRequestedPermission
        if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result }
        )
        AppHost.idle()
        return request.requestCode
    }

    /** The next screen [activity] started, past the system's permission prompts. */
    private fun next(activity: Activity): Intent? {
        var intent = AppHost.nextStarted(activity)
        while (intent?.action == PackageManager.ACTION_REQUEST_PERMISSIONS) intent = AppHost.nextStarted(activity)
        return intent
    }

    private fun guideFrom(main: MainActivity): PermissionGuideActivity {
        touch(main)
        val started = next(main)
        assertEquals(PermissionGuideActivity::class.java.name, started!!.component!!.className)
        return Robolectric.buildActivity(PermissionGuideActivity::class.java, started).setup().get()
    }

    private fun mainScreen(mobile: String): ActivityController<MainActivity> {
        AppHost.loginAs(mobile)
        return Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
            .also { AppHost.idle() }
    }

    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    /** The behaviour reports the server holds for [mobile] today (phone/getWorks, as the sensitive-behaviour page reads them). */
    private fun works(token: String) = AppHost.post(token, "phone/getWorks", "time" to java.time.LocalDate.now()).toString()

    @Test
    fun touchOnHomeLeadsThroughLocationGrantsToOtherPermissionsAndBack() {
        MMKVUtil.getInstance().putBoolean(Constanst.KEY_PRIVACY_POLICY, true)
        AppHost.loginAs("13900300001")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppHost.idle(3500)
        val main = Robolectric.buildActivity(MainActivity::class.java, next(splash)).setup().get()
        AppHost.idle()
        assertFalse(MMKVUtil.getInstance().getBoolean(Constanst.KEY_LOCATION_PERMISSION_BASE_SETTING))

        val guide = guideFrom(main)
        guide.findViewById<View>(R.id.go_setting).performClick()
        assertEquals(listOf(fine, coarse), shadowOf(guide).lastRequestedPermission.requestedPermissions.toList())
        answer(guide, grant = true)
        assertTrue(MMKVUtil.getInstance().getBoolean(Constanst.KEY_LOCATION_PERMISSION_BASE_SETTING))
        assertEquals("1", MMKVUtil.getInstance().getString("KEY_LOCATION_ENABLED"))
        assertEquals(listOf(background), shadowOf(guide).lastRequestedPermission.requestedPermissions.toList())
        answer(guide, grant = true)
        assertEquals(ZdnService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        val started = next(guide)
        assertEquals(PermissionOtherActivity::class.java.name, started!!.component!!.className)
        assertTrue(guide.isFinishing)

        val other = Robolectric.buildActivity(PermissionOtherActivity::class.java, started).setup().get()
        other.findViewById<View>(R.id.tv_setting_done).performClick()
        AppHost.idle()
        val confirm = other.supportFragmentManager.fragments.filterIsInstance<PermissionConfirmationDialog>().single()
        confirm.requireDialog().findViewById<View>(R.id.btn_agree).performClick()
        AppHost.idle()
        assertEquals(MainActivity::class.java.name, next(other)!!.component!!.className)
        assertTrue(other.isFinishing)

        // Back on the home screen the gate is open: a touch reaches the page.
        val home = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        AppHost.idle()
        touch(home)
        assertNull(next(home))
        assertEquals(View.GONE, home.findViewById<View>(R.id.rl_permission_error).visibility)
    }

    @Test
    fun deniedLocationExplainsOrSendsToSettingsAndDeniedBackgroundStays() {
        val guide = guideFrom(mainScreen("13900300002").get())
        val pm = shadowOf(app.packageManager)

        // Denied, may ask again: the rationale.
        pm.setShouldShowRequestPermissionRationale(coarse, true)
        guide.findViewById<View>(R.id.go_setting).performClick()
        answer(guide, grant = false)
        assertEquals("需要后台定位权限", AppHost.dialogTexts(latestAlert()).first())
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        // Denied for good: the settings prompt, whose button opens the app's settings page.
        pm.setShouldShowRequestPermissionRationale(coarse, false)
        pm.setShouldShowRequestPermissionRationale(fine, false)
        guide.findViewById<View>(R.id.go_setting).performClick()
        answer(guide, grant = false)
        val prompt = latestAlert()
        assertTrue(AppHost.dialogTexts(prompt).contains(guide.getString(R.string.permission_location_title)))
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next(guide)!!.action)
        assertFalse(MMKVUtil.getInstance().getBoolean(Constanst.KEY_LOCATION_PERMISSION_BASE_SETTING))
        assertNull(shadowOf(app).nextStartedService)

        // Foreground granted, background denied: nothing moves on.
        guide.findViewById<View>(R.id.go_setting).performClick()
        answer(guide, grant = true)
        assertEquals(2, answer(guide, grant = false))
        assertNull(next(guide))
        assertFalse(guide.isFinishing)
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun skippingGoesHomeWithoutTheService() {
        val guide = guideFrom(mainScreen("13900300003").get())
        guide.findViewById<View>(R.id.tv_jump).performClick()
        assertEquals(MainActivity::class.java.name, next(guide)!!.component!!.className)
        assertTrue(guide.isFinishing)
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun otherPermissionsNotificationsBatteryAndBackgroundRunning() {
        val user = AppHost.loginAs("13900300004")
        val controller = Robolectric.buildActivity(PermissionOtherActivity::class.java).setup()
        val other = controller.get()
        val notification = other.findViewById<android.widget.TextView>(R.id.tv_notification_status)
        val battery = other.findViewById<android.widget.TextView>(R.id.tv_fangxiumian_status)
        assertEquals(other.getString(R.string.go_open), notification.text.toString())
        assertEquals(other.getString(R.string.go_setting), battery.text.toString())

        // Back does nothing here.
        other.onBackPressedDispatcher.onBackPressed()
        assertFalse(other.isFinishing)

        other.findViewById<View>(R.id.ll_notification_status).performClick()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next(other)!!.action)
        other.findViewById<View>(R.id.ll_fangxiumian_status).performClick()
        val ask = next(other)!!
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, ask.action)
        assertEquals("package:" + app.packageName, ask.dataString)

        // The user turns both on in the system screens and comes back: both show done, and the flip is reported once.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        controller.pause().resume()
        AppHost.idle()
        assertEquals(other.getString(R.string.done), notification.text.toString())
        assertEquals(other.getString(R.string.done), battery.text.toString())
        assertFalse(other.findViewById<View>(R.id.ll_fangxiumian_status).isEnabled)
        assertEquals("1", MMKVUtil.getInstance().getString("NOTIFICATION_PERMISSION"))
        assertTrue(AppHost.waitFor { works(user.token!!).contains("通知权限已开启") })

        // Background running: the brand guide, whose "go" button opens the system settings and leaves "done" shown.
        other.findViewById<View>(R.id.ll_allow_background_operation).performClick()
        val allowIntent = next(other)!!
        assertEquals(AllowBackendOperationActivity::class.java.name, allowIntent.component!!.className)
        val allow = Robolectric.buildActivity(AllowBackendOperationActivity::class.java, allowIntent).setup()
        assertEquals(View.GONE, allow.get().findViewById<View>(R.id.tv_done).visibility)
        allow.get().findViewById<View>(R.id.tv_go).performClick()
        assertEquals(Settings.ACTION_SETTINGS, next(allow.get())!!.action)
        allow.pause().resume()
        assertEquals(View.VISIBLE, allow.get().findViewById<View>(R.id.tv_done).visibility)

        // The tutorial for a device without its own brand page.
        other.findViewById<View>(R.id.ll_brand_permission_guide).performClick()
        val web = next(other)
        assertEquals(WebViewActivity::class.java.name, web!!.component!!.className)
        assertTrue(web!!.getStringExtra("URL")!!.endsWith("/findu-app-h5/positionTutorial"))

        // Confirming with battery optimisation ignored marks the permissions as opened; "forgot" leads to the guide.
        other.findViewById<View>(R.id.tv_setting_done).performClick()
        AppHost.idle()
        val confirm = other.supportFragmentManager.fragments.filterIsInstance<PermissionConfirmationDialog>().single()
        confirm.requireDialog().findViewById<View>(R.id.btn_forgot).performClick()
        assertEquals(AllowBackendOperationActivity::class.java.name, next(other)!!.component!!.className)
        confirm.requireDialog().findViewById<View>(R.id.btn_agree).performClick()
        AppHost.idle()
        assertTrue(MMKVUtil.getInstance().getBoolean("PERMISSION_OPEN_CLICK_FLAG"))
        assertEquals(MainActivity::class.java.name, next(other)!!.component!!.className)
    }

    @Test
    fun confirmingWithBatteryOptimisationOnLeavesTheFlagUnset() {
        AppHost.loginAs("13900300005")
        val other = Robolectric.buildActivity(PermissionOtherActivity::class.java).setup().get()
        other.findViewById<View>(R.id.tv_setting_done).performClick()
        AppHost.idle()
        other.supportFragmentManager.fragments.filterIsInstance<PermissionConfirmationDialog>().single()
            .requireDialog().findViewById<View>(R.id.btn_agree).performClick()
        AppHost.idle()
        assertFalse(MMKVUtil.getInstance().getBoolean("PERMISSION_OPEN_CLICK_FLAG"))
        assertEquals(MainActivity::class.java.name, next(other)!!.component!!.className)
    }

    @Test
    fun homeBannersFollowTheBackgroundPermissionAndTheOtherSettings() {
        shadowOf(app).grantPermissions(fine, coarse)
        val screen = mainScreen("13900300006")
        val main = screen.get()
        val error = main.findViewById<View>(R.id.rl_permission_error)
        val otherBanner = main.findViewById<View>(R.id.tv_permission_other)
        // Foreground granted: the gate is open, but background location is missing.
        touch(main)
        assertNull(next(main))
        assertEquals(View.VISIBLE, error.visibility)

        // Tapping the banner asks for background location; a final denial brings the settings prompt.
        error.performClick()
        assertEquals(listOf(background), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
        answer(main, grant = false)
        assertTrue(
            AppHost.dialogTexts(latestAlert()).contains(main.getString(R.string.permission_backend_location_always_title))
        )

        // Background granted, battery optimisation still on: the error banner goes, the "other settings" banner shows.
        shadowOf(app).grantPermissions(background)
        screen.pause().resume()
        assertEquals(View.GONE, error.visibility)
        assertEquals(View.VISIBLE, otherBanner.visibility)

        // Battery optimisation ignored and the settings confirmed: no banner is left.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        MMKVUtil.getInstance().putBoolean("PERMISSION_OPEN_CLICK_FLAG", true)
        screen.pause().resume()
        assertEquals(View.GONE, error.visibility)
        assertEquals(View.GONE, otherBanner.visibility)
    }
}
