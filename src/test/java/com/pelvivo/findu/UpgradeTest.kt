package com.pelvivo.findu

import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.content.Intent
import android.os.Environment
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import androidx.core.content.FileProvider
import com.pelvivo.findu.activity.MainActivity
import com.pelvivo.findu.fragment.UpgradeDialogFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/** The home screen's update check, the upgrade dialog (forced or not), the download and the install. */
@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    companion object {
        /** The first test's application is created before the test instance: point the app at the server first. */
        @BeforeClass @JvmStatic
        fun server() { AppHost.start() }
    }

    @Before
    fun setUp() {
        AppHost.loggedOut()
        // FileProvider keeps each authority's roots in a static cache; the previous test's temporary folders are gone.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /** The server lives for the whole run: offer no update to the tests after these. */
    @After
    fun noUpdate() = AppHost.server.setLatestRelease("1.0.0", "", ByteArray(0), false)

    private val app get() = RuntimeEnvironment.getApplication()
    private val apk = ByteArray(300 * 1024) { (it % 251).toByte() }

    /** Opens the home screen as [mobile] with [version] on the server, and returns it with the upgrade dialog it shows. */
    private fun homeWithUpdate(mobile: String, version: String, force: Boolean): Pair<MainActivity, UpgradeDialogFragment> {
        AppHost.server.setLatestRelease(version, "修复了已知问题", apk, force)
        // The device's shared storage, with room to spare: the all-files check and the free-space check read it.
        ShadowEnvironment.addExternalDir("emulated0")
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000)
        AppHost.loginAs(mobile)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        assertTrue(AppHost.waitFor { main.supportFragmentManager.findFragmentByTag("upgradleDialog") != null })
        AppHost.idle()
        return main to main.supportFragmentManager.findFragmentByTag("upgradleDialog") as UpgradeDialogFragment
    }

    /** The next screen [activity] started, past the system's permission prompts. */
    private fun next(activity: Activity): Intent? {
        var intent = AppHost.nextStarted(activity)
        while (intent?.action == android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS) intent = AppHost.nextStarted(activity)
        return intent
    }

    private fun waitForStarted(activity: Activity, action: String): Intent? {
        var found: Intent? = null
        AppHost.waitFor(10000) {
            var i = next(activity)
            while (i != null && i.action != action) i = next(activity)
            found = i
            found != null
        }
        return found
    }

    /** The all-files-access switch the user sets on the system's settings page. */
    private fun allFilesAccess(allowed: Boolean) {
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName,
        if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED
    )
    }

    private fun back(dialog: Dialog) {
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        AppHost.idle()
    }

    @Test
    fun updateIsDownloadedFromTheServerAndHandedToTheInstaller() {
        allFilesAccess(true)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val (main, upgrade) = homeWithUpdate("13900310001", "9.9.9", force = false)
        val dialog = upgrade.requireDialog()
        val texts = AppHost.dialogTexts(dialog)
        assertTrue(texts.contains("9.9.9 版本更新"))
        assertTrue(texts.contains("修复了已知问题"))

        dialog.findViewById<View>(R.id.btn_upgrade_now).performClick()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.ll_progress).visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.ll_bottom).visibility)
        val install = waitForStarted(main, Intent.ACTION_VIEW)
        assertNotNull(install)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertEquals("content", install.data!!.scheme)
        assertEquals("com.pelvivo.findu.fileprovider", install.data!!.authority)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val saved = File(main.getExternalFilesDir(null), "com.pelvivo.findu.9.9.9.apk")
        assertArrayEquals(apk, saved.readBytes())
    }

    @Test
    fun missingStorageAndInstallGrantsSendToTheirSettingsFirst() {
        allFilesAccess(false)
        val (main, upgrade) = homeWithUpdate("13900310002", "9.9.10", force = false)
        val dialog = upgrade.requireDialog()

        // No all-files access yet: its settings page, and no download.
        dialog.findViewById<View>(R.id.btn_upgrade_now).performClick()
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, next(main)!!.action)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.ll_progress).visibility)

        // Granted: the download runs, then installing unknown apps must be allowed first.
        allFilesAccess(true)
        dialog.findViewById<View>(R.id.btn_upgrade_now).performClick()
        val unknownSources = waitForStarted(main, Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
        assertNotNull(unknownSources)

        // The user allows it and comes back: the install starts.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        shadowOf(main).receiveResult(unknownSources, Activity.RESULT_OK, null)
        val install = waitForStarted(main, Intent.ACTION_VIEW)
        assertEquals("com.pelvivo.findu.fileprovider", install!!.data!!.authority)
    }

    @Test
    fun forcedUpdateCannotBeRefusedOrLeft() {
        val (_, upgrade) = homeWithUpdate("13900310003", "10.0.0", force = true)
        val dialog = upgrade.requireDialog()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btn_upgrade_refusal).visibility)
        back(dialog)
        assertTrue(dialog.isShowing)
        assertTrue(upgrade.isAdded)
    }

    @Test
    fun optionalUpdateCanBeRefused() {
        val (main, upgrade) = homeWithUpdate("13900310004", "9.10.0", force = false)
        val dialog = upgrade.requireDialog()
        val refuse = dialog.findViewById<View>(R.id.btn_upgrade_refusal)
        assertEquals(View.VISIBLE, refuse.visibility)
        refuse.performClick()
        AppHost.idle()
        assertFalse(dialog.isShowing)
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("upgradleDialog"))
    }

    @Test
    fun noDialogWhenTheServerHasNothingNewer() {
        AppHost.server.setLatestRelease("2.1.8", "", apk, true)
        AppHost.loginAs("13900310005")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        AppHost.idle(500)
        AppHost.waitFor(1500) { false }
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("upgradleDialog"))
    }
}
