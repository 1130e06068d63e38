package com.pelvivo.findu

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.pelvivo.findu.activity.AboutAppActivity
import com.pelvivo.findu.activity.MainActivity
import com.pelvivo.findu.activity.WebViewActivity
import com.pelvivo.findu.constants.BaseHost
import com.pelvivo.findu.constants.Constanst
import com.pelvivo.findu.fragment.WebViewFragment
import com.pelvivo.findu.utils.WebRouter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.android.controller.ActivityController

/**
 * In-app web pages and the page-to-app bridge. A WebView loads nothing here, so each test plays the page:
 * it hands the fragment's WebViewClient the URLs the page would open and reads what the app answers.
 */
@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {
    companion object {
        /** The first test's application is created before the test instance: point the app at the server first. */
        @BeforeClass @JvmStatic
        fun server() { AppHost.start() }
    }

    @Before
    fun setUp() = AppHost.loggedOut()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun webScreen(intent: Intent): ActivityController<WebViewActivity> =
        Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().also { AppHost.idle() }

    private fun webView(activity: WebViewActivity): WebView =
        (activity.supportFragmentManager.findFragmentById(R.id.fl_container) as WebViewFragment).webView

    /** The page navigates to [url]; returns whether the app kept the WebView from loading it. */
    private fun pageOpens(web: WebView, url: String): Boolean {
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        return shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request).also { AppHost.idle() }
    }

    private fun bridge(command: String, json: String? = null) =
        "findu://$command" + (json?.let { "?json=" + Uri.encode(it) } ?: "")

    /** The reply the app evaluated in the page: the argument of javascript:findu(...). */
    private fun reply(web: WebView): JSONObject {
        val js = shadowOf(web).lastEvaluatedJavascript
        assertTrue(js, js.startsWith("javascript:findu(") && js.endsWith(")"))
        return JSONObject(js.removePrefix("javascript:findu(").removeSuffix(")"))
    }

    @Test
    fun aboutPageOpensThePolicyWhichReadsTheUserAndCloses() {
        val user = AppHost.loginAs("13900320001")
        val about = Robolectric.buildActivity(AboutAppActivity::class.java).setup().get()
        about.findViewById<View>(R.id.rl_privacy_policy_agreement).performClick()
        val intent = AppHost.nextStarted(about)
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        // turned, the screen keeps the one page that the fragment manager gives back
        val page = webScreen(intent).recreate().get()
        assertEquals(1, page.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().size)
        val web = webView(page)
        assertEquals(BaseHost.webHost() + "/privacyPolicy", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled && web.settings.domStorageEnabled)
        assertEquals(page.getString(R.string.privacy_policy), page.findViewById<TextView>(R.id.toolbar_title).text.toString())

        assertTrue(pageOpens(web, bridge("getUseInfo")))
        val answer = reply(web)
        assertEquals(200, answer.getInt("status"))
        assertEquals(user.id, answer.getJSONObject("data").getInt("id"))

        assertTrue(pageOpens(web, bridge("closeWebview")))
        assertTrue(page.isFinishing)
    }

    @Test
    fun bridgeCommandsAnswerTheirPage() {
        AppHost.loginAs("13900320002")
        val screen = webScreen(Intent(app, WebViewActivity::class.java).putExtra("URL", BaseHost.webHost() + "/payment"))
        val page = screen.get()
        val web = webView(page)

        assertTrue(pageOpens(web, bridge("getSystemInfo")))
        val data = reply(web).getJSONObject("data")
        assertEquals("android", data.getString("platform"))
        assertTrue(data.has("statusBarHeight"))

        assertTrue(pageOpens(web, bridge("otherPay", """{"order":"P2026"}""")))
        assertEquals("P2026", Constanst.orderId)

        assertTrue(pageOpens(web, bridge("openOtherPlatform", """{"schema":"taobao://item?id=1"}""")))
        val other = AppHost.nextStarted(page)
        assertEquals(Intent.ACTION_VIEW, other.action)
        assertEquals("taobao://item?id=1", other.dataString)
        assertTrue(other.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        // shareLink hands the page's link to WeChat, which isn't installed here.
        assertTrue(pageOpens(web, bridge("shareLink", """{"title":"t","url":"https://example.org/p","desc":"d"}""")))
        assertTrue(AppHost.waitFor { ShadowToast.getTextOfLatestToast() == page.getString(R.string.no_install_wx) })

        assertTrue(pageOpens(web, bridge("map")))
        val home = AppHost.nextStarted(page)
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, home.flags)

        // Leaving the page clears the order id for the next payment page.
        screen.pause().stop().destroy()
        assertEquals("", Constanst.orderId)
    }

    @Test
    fun paymentSchemesGoToTheirAppsAndOtherLinksLoadInPlace() {
        val page = webScreen(Intent(app, WebViewActivity::class.java).putExtra("URL", BaseHost.webHost() + "/payment")).get()
        val web = webView(page)

        // Alipay: the app is asked, and the WebView keeps the link too.
        assertFalse(pageOpens(web, "alipays://platformapi/startapp?appId=1"))
        assertEquals("alipays://platformapi/startapp?appId=1", AppHost.nextStarted(page).dataString)
        assertTrue(pageOpens(web, "weixin://wap/pay?prepayid=1"))
        assertEquals("weixin://wap/pay?prepayid=1", AppHost.nextStarted(page).dataString)
        // An ordinary link loads in the WebView itself.
        assertFalse(pageOpens(web, BaseHost.webHost() + "/feedback"))
        assertEquals(null, AppHost.nextStarted(page))
    }

    @Test
    fun transparentAndFullscreenPagesRestyleTheToolbar() {
        val main = Robolectric.buildActivity(AboutAppActivity::class.java).setup().get()
        WebRouter.startWebView(main, "", BaseHost.webHost() + "/activity?fullscreen=true", true)
        val intent = AppHost.nextStarted(main)
        assertTrue(intent.getBooleanExtra("IS_TRANSPARENT", false))
        val page = webScreen(intent).get()
        val toolbar = page.findViewById<Toolbar>(R.id.toolbar)
        assertEquals(Color.TRANSPARENT, (toolbar.background as ColorDrawable).color)
        assertTrue(page.isTransparentStyle)

        // The page starts loading a fullscreen URL: the toolbar goes; an ordinary URL brings it back.
        val web = webView(page)
        shadowOf(web).webViewClient.onPageStarted(web, BaseHost.webHost() + "/activity?fullscreen=true", null)
        assertEquals(View.GONE, toolbar.visibility)
        shadowOf(web).webViewClient.onPageStarted(web, BaseHost.webHost() + "/payment", null)
        assertEquals(View.VISIBLE, toolbar.visibility)

        // A page without the transparent extra turns it on through the bridge.
        val plain = webScreen(Intent(app, WebViewActivity::class.java).putExtra("URL", BaseHost.webHost() + "/payment")).get()
        assertFalse(plain.isTransparentStyle)
        assertTrue(pageOpens(webView(plain), bridge("gradientNav")))
        assertTrue(plain.isTransparentStyle)
    }
}
