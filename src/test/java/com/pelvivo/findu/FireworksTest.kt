package com.pelvivo.findu

import android.content.Context
import android.net.Uri
import android.os.Vibrator
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pelvivo.findu.activity.MainActivity
import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.fragment.FireworksWebViewDialogFragment
import com.pelvivo.findu.manager.BaiduProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the fireworks and navigation tests share: the server as the app uses it, friends, the home screen. */
internal object FriendsOnMap {
    val app: Context get() = RuntimeEnvironment.getApplication()

    /** The row of friend [fid] in friend/list as the user of [token] sees it. */
    fun friendRow(token: String, fid: Int) =
        AppHost.get(token, "friend/list").asJsonArray.map { it.asJsonObject }.first { it["id"].asInt == fid }

    /** Online (Robolectric's default network has no internet capability), location granted, consent and guide seen: the splash leads the logged-in user to the home screen. */
    fun openHome(): MainActivity {
        Home.goOnline()
        Home.grantLocation()
        return Home.openHome()
    }

    /** Taps the friend at [position] in the home strip (0 is the user). */
    fun selectInStrip(main: MainActivity, position: Int) {
        val strip = main.findViewById<RecyclerView>(R.id.rv_friend)
        assertTrue(AppHost.waitFor(10000) { strip.findViewHolderForAdapterPosition(position) != null })
        strip.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppHost.idle(1000)
    }

    fun fireworks(main: MainActivity) = main.supportFragmentManager
        .findFragmentByTag(FireworksWebViewDialogFragment.TAG) as FireworksWebViewDialogFragment?
}

/** Fireworks: received when a friend is selected, sent through the page's bridge, and the bridge's URLs. */
@RunWith(RobolectricTestRunner::class)
class FireworksTest {
    companion object {
        /** Points the app at the server before the first application of this JVM is made (it reads the host once). */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppHost.start()
        }
    }

    @Before
    fun setUp() = AppHost.loggedOut()

    /** The page opens [url]: what the fragment's WebViewClient answers (true = handled as a command). */
    private fun pageOpens(fragment: FireworksWebViewDialogFragment, url: String): Boolean {
        val webView = fragment.requireView().findViewById<FrameLayout>(R.id.webViewContainer).getChildAt(0) as WebView
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        return shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request)
    }

    /**
     * The shipped page's script, run as the WebView runs it (Rhino, with the few browser objects it uses) on a URL
     * whose query is [search]: the findu:// links it opens on load and then on a tap of its close control, and the
     * sender it shows.
     */
    private fun runPage(search: String): Pair<List<String>, String> {
        val html = FriendsOnMap.app.assets.open("findu-app-fireworks/index.html").bufferedReader().readText()
        val script = Regex("<script>(.*?)</script>", RegexOption.DOT_MATCHES_ALL).find(html)!!.groupValues[1]
        val cx = org.mozilla.javascript.Context.enter()
        try {
            val scope = cx.initStandardObjects()
            fun run(js: String) = cx.evaluateString(scope, js, "index.html", 1, null)
            run("""var opened = [], elements = {};
                var document = { getElementById: function (id) { return elements[id] || (elements[id] = {}); } };
                var location = { search: ${Gson().toJson(search)}, set href(u) { opened.push(u); } };
                function setTimeout(f) { f(); }""")
            run(script)
            run("elements.close.onclick()")
            return (run("opened.join('\\n')") as String).split("\n") to (run("elements.who.textContent") as String)
        } finally {
            org.mozilla.javascript.Context.exit()
        }
    }

    @Test
    fun selectingAFriendWhoSentFireworksPlaysThemAndTellsTheServer() {
        val me = "13900120001"
        val friend = "13900120002"
        AppHost.befriend(me, friend)
        val myId = AppHost.server.userId(me)
        val friendId = AppHost.server.userId(friend)
        AppHost.post(AppHost.server.login(friend), "friend/fireworks", "fid" to myId)
        val token = AppHost.loginAs(me).token!!
        assertEquals(1, FriendsOnMap.friendRow(token, friendId)["fireworks"].asInt)

        val main = FriendsOnMap.openHome()
        FriendsOnMap.selectInStrip(main, 1)
        val page = FriendsOnMap.fireworks(main)!!
        val url = Uri.parse(page.arguments!!.getString("WEBVIEW_URL")!!)
        assertEquals("file:///android_asset/findu-app-fireworks/index.html", url.buildUpon().clearQuery().build().toString())
        assertEquals(url.getQueryParameter("nickname"), runPage("?" + url.encodedQuery).second)
        assertTrue(AppHost.waitFor { FriendsOnMap.friendRow(token, friendId)["fireworks"].asInt == 0 })
    }

    @Test
    fun fireworksMenuOpensThePageWhoseFirstPlaySendsThem() {
        val me = "13900120003"
        val friend = "13900120004"
        AppHost.befriend(me, friend)
        val myId = AppHost.server.userId(me)
        val friendId = AppHost.server.userId(friend)
        AppHost.loginAs(me)
        val main = FriendsOnMap.openHome()
        // the friend marker's FIREWORKS menu item, as BaiduProvider calls it
        val provider = MainActivity::class.java.getDeclaredField("provider").apply { isAccessible = true }.get(main) as BaiduProvider
        provider.onFireWorksClick!!.invoke(FriendListBean().apply { id = friendId })
        AppHost.idle()
        val page = FriendsOnMap.fireworks(main)!!

        // the page sends them once, plays a burst (the app vibrates) and closes from its control
        val (opened, _) = runPage("")
        assertEquals("findu://firstPlayFireworks", opened.first())
        assertEquals("findu://closeWebview", opened.last())
        assertEquals(1, opened.count { it == "findu://firstPlayFireworks" })
        opened.dropLast(1).forEach { assertTrue(it, pageOpens(page, it)) }
        val vibrator = FriendsOnMap.app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        assertTrue(shadowOf(vibrator).isVibrating)
        val friendToken = AppHost.server.login(friend)
        assertTrue(AppHost.waitFor { FriendsOnMap.friendRow(friendToken, myId)["fireworks"].asInt == 1 })
        assertTrue(pageOpens(page, opened.last()))
        AppHost.idle()
        assertEquals(null, FriendsOnMap.fireworks(main))
    }

    @Test
    fun bridgeUrlsAreCommandsAndOtherUrlsLoad() {
        AppHost.loginAs("13900120005")
        val main = FriendsOnMap.openHome()
        FireworksWebViewDialogFragment.newInstance("file:///android_asset/findu-app-fireworks/index.html", 0)
            .show(main.supportFragmentManager, FireworksWebViewDialogFragment.TAG)
        AppHost.idle()
        val page = FriendsOnMap.fireworks(main)!!

        assertFalse(pageOpens(page, "https://www.example.com/next.html"))
        assertTrue(pageOpens(page, "findu://fireworks?json=" + Uri.encode("""{"localAudioSource":"big-bang"}""")))
        val vibrator = FriendsOnMap.app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        assertTrue(shadowOf(vibrator).isVibrating)
        assertTrue(pageOpens(page, "findu://closeWebview"))
        AppHost.idle()
        assertEquals(null, FriendsOnMap.fireworks(main))
    }
}
