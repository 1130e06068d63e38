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
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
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

    private val http = OkHttpClient()

    /** GET [path] with [token] and the query [params]: the server's whole envelope. */
    fun envelope(token: String, path: String, vararg params: Pair<String, Any>): JsonObject {
        val url = (server.baseUrl() + "/" + path).toHttpUrl().newBuilder()
        params.forEach { (k, v) -> url.addQueryParameter(k, v.toString()) }
        return send(Request.Builder().url(url.build()).header("token", token).build())
    }

    /** GET [path] with [token] and the query [params]; the envelope's data (status 200), else the envelope. */
    fun get(token: String, path: String, vararg params: Pair<String, Any>): JsonElement =
        dataOf(envelope(token, path, *params))

    /** POST form [params] to [path] with [token], as the app sends its records; data as [get] gives it. */
    fun post(token: String, path: String, vararg params: Pair<String, Any>): JsonElement {
        val form = FormBody.Builder().apply { params.forEach { (k, v) -> add(k, v.toString()) } }.build()
        return dataOf(send(Request.Builder().url(server.baseUrl() + "/" + path).header("token", token).post(form).build()))
    }

    private fun send(request: Request): JsonObject = http.newCall(request).execute().use {
        JsonParser.parseString(it.body!!.string()).asJsonObject
    }

    private fun dataOf(envelope: JsonObject) = if (envelope["status"].asInt == 200) envelope["data"] else envelope

    /**
     * [a] asks [b] to be friends (friend/add) and [b] agrees to the request message (friend/handle status 1).
     * Returns the two tokens of these logins.
     */
    fun befriend(a: String, b: String): Pair<String, String> {
        val tokenA = server.login(a)
        val tokenB = server.login(b)
        get(tokenA, "friend/add", "mobile" to b)
        val request = get(tokenB, "msg/list").asJsonArray.map { it.asJsonObject }.first { it["type"].asInt == 1 }
        get(tokenB, "friend/handle", "status" to 1, "id" to request["id"].asInt)
        return tokenA to tokenB
    }

    /**
     * Logs [mobile] in on the server as the app does (SMS code, then user/codeLogin) and stores the user the way
     * LoginViewModel does, so a test starts behind the login. Returns the stored user.
     */
    fun loginAs(mobile: String): UserInfoBean {
        val token = server.login(mobile)
        val user = Gson().fromJson(get(token, "user/info"), UserInfoBean::class.java)
        user.token = token
        UserManager.getInstance().userInfo = user
        return user
    }

    /** Drops the user a previous test in the same sandbox left in memory. */
    fun loggedOut() = UserManager.getInstance().logout()
}
