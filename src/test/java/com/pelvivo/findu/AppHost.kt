package com.pelvivo.findu

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.model.UserInfoBean
import com.pelvivo.findu.utils.LiveDataHolder
import androidx.lifecycle.LiveData
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The app's host for tests and the start command: one backend stand-in on a free loopback port, with the app
 * pointed at it through the `findu.host` setting before the application starts.
 */
object AppHost {
    val server: BackendServer by lazy {
        BackendServer.start(0).also { System.setProperty("findu.host", it.baseUrl()) }
    }

    /** Starts the server (once) and points the app at it; call before the application is created. */
    fun start(): BackendServer = server

    /** The texts a person would see in [root]: shown TextViews (buttons included), in layout order. */
    fun visibleTexts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && !v.text.isNullOrBlank()) out.add(v.text.toString().trim())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** What the screen shows: the activity's texts, then those of any dialog fragment on top. */
    fun screenTexts(activity: Activity): List<String> {
        val texts = ArrayList(visibleTexts(activity.window.decorView))
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { f ->
                f.dialog?.window?.decorView?.let { texts.addAll(visibleTexts(it)) }
            }
        }
        return texts
    }

    fun dialogTexts(dialog: Dialog): List<String> = visibleTexts(dialog.window!!.decorView)

    /** Lets the main looper run tasks due within [millis], and waits for background work to post back. */
    fun idle(millis: Long = 0) {
        repeat(20) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }
        if (millis > 0) ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS)
        ShadowLooper.idleMainLooper()
    }

    /** Waits (up to [timeoutMs]) until [cond] holds, running the main looper meanwhile. */
    fun waitFor(timeoutMs: Long = 5000, cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (cond()) return true
            Thread.sleep(20)
        }
        return cond()
    }

    fun nextStarted(activity: Activity) = shadowOf(activity).nextStartedActivity

    /**
     * Logs [mobile] in on the server as the app does (SMS code, then user/codeLogin) and stores the user the way
     * LoginViewModel does, so a test starts behind the login. Returns the stored user.
     */
    fun loginAs(mobile: String): UserInfoBean {
        val token = server.login(mobile)
        val body = OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "/user/info").header("token", token).build()
        ).execute().use { it.body!!.string() }
        val user = Gson().fromJson(JsonParser.parseString(body).asJsonObject["data"], UserInfoBean::class.java)
        user.token = token
        UserManager.getInstance().userInfo = user
        return user
    }

    /**
     * Drops the user a previous test in the same sandbox left in memory, and the GPS switch state an earlier test
     * posted, as a new process would start.
     */
    fun loggedOut() {
        UserManager.getInstance().logout()
        val live = LiveDataHolder.gpsStatusChange
        LiveData::class.java.getDeclaredField("mData").apply { isAccessible = true }
            .set(live, LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null))
        LiveData::class.java.getDeclaredField("mVersion").apply { isAccessible = true }.setInt(live, -1)
    }
}
