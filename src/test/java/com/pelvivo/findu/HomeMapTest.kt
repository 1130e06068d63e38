package com.pelvivo.findu

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.TextureMapView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelvivo.findu.activity.MainActivity
import com.pelvivo.findu.activity.SplashActivity
import com.pelvivo.findu.adapter.MainFriendAorizontalAdapter
import com.pelvivo.findu.fragment.HomeTripFragment
import com.pelvivo.findu.constants.Constanst
import com.pelvivo.findu.manager.WebSocketManager
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.BaiduLocationUtils
import com.pelvivo.findu.utils.DBUtils
import com.pelvivo.findu.utils.MMKVUtil
import com.pelvivo.findu.utils.PermissionUtils
import com.pelvivo.findu.utils.TraceProcessor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.LocalDate
import java.time.ZoneId

/**
 * What the home-map and tracking tests share: trips recorded as the app records them, a fresh process, the device's location, the home
 * screen reached from the splash, and the map's overlays.
 */
internal object Home {
    val app: Context get() = RuntimeEnvironment.getApplication()

    /** Uploads GCJ-02 points (lat, lng, epoch seconds) for the user of [token], as loc/recordTrip takes them. */
    fun recordTrip(token: String, points: List<Triple<Double, Double, Long>>) {
        val data = points.joinToString(",", "[", "]") { (lat, lng, t) -> """{"latitude":$lat,"longitude":$lng,"time":$t}""" }
        AppHost.post(token, "loc/recordTrip", "data" to data)
    }

    /** Epoch seconds of [hour]:[minute] today. */
    fun today(hour: Int, minute: Int = 0): Long =
        LocalDate.now().atTime(hour, minute).atZone(ZoneId.systemDefault()).toEpochSecond()

    /**
     * A new app process: the process-wide singletons that one Robolectric JVM keeps from test to test (the
     * location client bound to an earlier application, the trace filter's last point, the socket) start over.
     */
    fun newProcess() {
        WebSocketManager.close()
        BaiduLocationUtils.stopLocation()
        setStatic(BaiduLocationUtils::class.java, "locationClient", null)
        setStatic(BaiduLocationUtils::class.java, "nowBDLocation", null)
        setStatic(BaiduLocationUtils::class.java, "stayStart", null)
        val trace = BaiduLocationUtils::class.java.getDeclaredField("traceProcessor").apply { isAccessible = true }.get(null)
        for (name in listOf("mLastValidPoint", "mSuspectedStayStart")) {
            TraceProcessor::class.java.getDeclaredField(name).apply { isAccessible = true }.set(trace, null)
        }
        TraceProcessor::class.java.getDeclaredField("mIsStaying").apply { isAccessible = true }.setBoolean(trace, false)
        setStatic(BaiduLocationUtils::class.java, "lastUploadTime", 0L)
    }

    private fun setStatic(cls: Class<*>, name: String, value: Any?) {
        cls.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
    }

    /** The device is online (Robolectric's default network reports no internet capability). */
    fun goOnline() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Location permission granted, and the base-permission flag written by the app's own check. */
    fun grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        PermissionUtils.checkForegroundPermission(app)
    }

    /** The device reports a GPS fix at [lat], [lng] (the map's coordinates). */
    fun moveDevice(lat: Double, lng: Double, speed: Float = 0f, timeMs: Long = System.currentTimeMillis()) {
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            accuracy = 10f
            this.speed = speed
            time = timeMs
            extras = Bundle().apply { putInt("satellites", 8) }
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
    }

    /** Consent given earlier and the guide seen; the splash leads a logged-in user on to the home screen. */
    fun openHome(): MainActivity {
        // The first query of a JVM loads the native SQLite library; FriendViewModel posts the cached friend list
        // before the server's, and a cache post as slow as the server's reply could replace it. A device has
        // opened its database long before.
        DBUtils.queryFriendListAll()
        MMKVUtil.getInstance().putBoolean(Constanst.KEY_PRIVACY_POLICY, true)
        MMKVUtil.getInstance().putBoolean(Constanst.KEY_STUDY_GUIDE, true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppHost.idle(3500)
        val next = AppHost.nextStarted(splash)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    fun map(main: MainActivity): BaiduMap = main.findViewById<TextureMapView>(R.id.view_map_id).map

    /** The live marker the provider keeps for [userId] (the one whose extra info names the user). */
    fun marker(main: MainActivity, userId: Int): Marker? = map(main).overlays.filterIsInstance<Marker>()
        .firstOrNull { !it.isRemoved && it.extraInfo?.getInt("USER_ID", -1) == userId }

    fun near(expected: com.baidu.mapapi.model.LatLng, actual: com.baidu.mapapi.model.LatLng?) =
        actual != null && Math.abs(expected.latitude - actual.latitude) < 1e-5 && Math.abs(expected.longitude - actual.longitude) < 1e-5

    fun strip(main: MainActivity): RecyclerView = main.findViewById(R.id.rv_friend)

    fun sheetText(main: MainActivity, id: Int): TextView = main.findViewById(id)

    /** The user taps [userId]'s avatar in the strip. */
    fun select(main: MainActivity, userId: Int) {
        val position = (strip(main).adapter as MainFriendAorizontalAdapter).items.indexOfFirst { it.id == userId }
        assertTrue(AppHost.waitFor { strip(main).findViewHolderForAdapterPosition(position) != null })
        strip(main).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppHost.idle(500)
    }

    /** The day page the sheet shows (the one resumed in its pager). */
    fun dayPage(main: MainActivity): View =
        main.supportFragmentManager.fragments.filterIsInstance<HomeTripFragment>().single { it.isResumed }.requireView()

    /** The user drags the bottom sheet open. */
    fun expandSheet(main: MainActivity) {
        BottomSheetBehavior.from(main.findViewById<LinearLayout>(R.id.bottom_sheet_layout)).state = BottomSheetBehavior.STATE_EXPANDED
        AppHost.idle(1000)
    }
}

/**
 * Home map: own fix and marker, friends' markers and strip, a selected friend's status, distance and weather,
 * unread badge. Day trips in the bottom sheet: stops and moves listed and drawn; the server's 503 and 502 layers.
 */
@RunWith(RobolectricTestRunner::class)
class HomeMapTest {
    companion object {
        /** The server's address must be set before the first application of the run is created. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppHost.start()
        }
    }

    @Before
    fun setUp() {
        AppHost.loggedOut()
        Home.newProcess()
        Home.goOnline()
    }

    @Test
    @Config(shadows = [StreetGeocoder::class])
    fun homeShowsMeAndFriendsOnTheMap() {
        val me = "13700000401"
        val friend = "13700000402"
        AppHost.befriend(me, friend)
        val friendId = AppHost.server.userId(friend)
        // the friend is in Shanghai (GCJ-02), far from me in Beijing
        Home.recordTrip(AppHost.server.login(friend), listOf(Triple(31.230416, 121.473701, System.currentTimeMillis() / 1000)))
        val user = AppHost.loginAs(me)
        Home.grantLocation()
        // consent was given at an earlier start, where MyApp initialised the map SDK
        SDKInitializer.setAgreePrivacy(Home.app, true)
        SDKInitializer.initialize(Home.app)

        val main = Home.openHome()
        // a fix as precise as a device gives it
        Home.moveDevice(39.90882345, 116.39742812)
        assertTrue(AppHost.waitFor(30000) { Home.marker(main, user.id) != null && Home.marker(main, friendId) != null })
        AppHost.idle(2500)
        assertTrue(Home.near(com.baidu.mapapi.model.LatLng(39.908823, 116.397428), Home.marker(main, user.id)!!.position))
        assertTrue(Home.near(AppUtils.converterBdCoordinate(31.230416, 121.473701), Home.marker(main, friendId)!!.position))
        // me and the friend in the strip; the agreed request is one unread message
        assertEquals(2, Home.strip(main).adapter!!.itemCount)
        val badge = Home.sheetText(main, R.id.tv_msg_num)
        assertTrue(AppHost.waitFor(30000) { badge.isShown && badge.text == "1" })

        AppHost.waitFor { Home.strip(main).findViewHolderForAdapterPosition(1) != null }
        Home.strip(main).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppHost.idle(1000)
        val distance = Home.sheetText(main, R.id.tv_distance)
        assertTrue(distance.isShown && distance.text.endsWith("KM"))
        val temp = Home.sheetText(main, R.id.tv_temp)
        assertTrue(AppHost.waitFor { temp.isShown && temp.text.endsWith("°") })
        assertEquals(View.GONE, main.findViewById<View>(R.id.ll_close_enable_permission).visibility)

        // a tap on the friend's marker hides mine; picking me in the strip shows it again
        val markerTaps = BaiduMap::class.java.getDeclaredField("markerClickListener").apply { isAccessible = true }
        (markerTaps.get(Home.map(main)) as BaiduMap.OnMarkerClickListener).onMarkerClick(Home.marker(main, friendId))
        assertFalse(Home.marker(main, user.id)!!.isVisible)
        Home.select(main, user.id)
        assertTrue(Home.marker(main, user.id)!!.isVisible)
        assertTrue(AppHost.waitFor { Home.sheetText(main, R.id.tv_address).text.startsWith("纬39.90") })

        // a tap on the map beside the GPS notice reaches the map; the notice opens from its own icon
        val decor = main.window.decorView as ViewGroup
        val gps = main.findViewById<View>(R.id.iv_gps_signal)
        Friends.tapAt(decor, 200 * decor.resources.displayMetrics.density, Rect().also { gps.getGlobalVisibleRect(it) }.exactCenterY())
        assertNull(main.supportFragmentManager.findFragmentByTag("locationNotice"))
        Friends.tap(decor, gps)
        assertNotNull(main.supportFragmentManager.findFragmentByTag("locationNotice"))
    }

    @Test
    fun expandingTheSheetShowsTheDaysStopsAndMoves() {
        val user = AppHost.loginAs("13700000411")
        // 00:00-00:10 at A (6 points), north 400 m every 2 min to B (00:20), 00:20-00:30 at B (3 points)
        val step = 0.0036
        val points = (0..5).map { Triple(39.9, 116.4, Home.today(0, it * 2)) } +
            (1..4).map { Triple(39.9 + it * step, 116.4, Home.today(0, 10 + it * 2)) } +
            listOf(20, 25, 30).map { Triple(39.9 + 5 * step, 116.4, Home.today(0, it)) }
        Home.recordTrip(user.token, points)

        val main = Home.openHome()
        val menu = main.findViewById<View>(R.id.rl_menu)
        val menuY = menu.y
        Home.expandSheet(main)
        assertTrue(menu.y < menuY)
        val list = Home.dayPage(main).findViewById<RecyclerView>(R.id.recycle_view)
        assertTrue(AppHost.waitFor(30000) { list.isShown && list.adapter?.itemCount == 3 })
        // newest first: stop 2 (B), the move at 12 km/h, stop 1 (A)
        val rows = (0 until 3).map { i ->
            list.scrollToPosition(i)
            AppHost.idle()
            AppHost.visibleTexts(list.findViewHolderForAdapterPosition(i)!!.itemView)
        }
        assertTrue(rows.toString(), "停留点2" in rows[0] && rows[1].any { it.endsWith("均速12.0km/h") } && "停留点1" in rows[2])
        // the line: every point of the long stop (more than 5) and of the move; the short stop is a marker only
        assertTrue(AppHost.waitFor { Home.map(main).overlays.any { it is Polyline && !it.isRemoved } })
        assertEquals(12, Home.map(main).overlays.filterIsInstance<Polyline>().single { !it.isRemoved }.points.size)
        // the menu above the sheet comes back to its place when the sheet closes
        BottomSheetBehavior.from(main.findViewById<LinearLayout>(R.id.bottom_sheet_layout)).state = BottomSheetBehavior.STATE_COLLAPSED
        AppHost.idle(1000)
        assertEquals(menuY, menu.y, 1f)
    }

    @Test
    fun friendsDayShowsTheActivateLayerForNoVipAndTheMessageForNoPermission() {
        val me = "13700000421"
        val sharing = "13700000422"
        val hiding = "13700000423"
        AppHost.befriend(me, sharing)
        AppHost.befriend(me, hiding)
        val user = AppHost.loginAs(me)
        AppHost.get(AppHost.server.login(hiding), "be/setNb", "type" to 1, "data" to """{"${user.id}":0}""")

        val main = Home.openHome()
        Home.expandSheet(main)
        assertTrue(AppHost.waitFor(30000) { (Home.strip(main).adapter?.itemCount ?: 0) == 3 })
        Home.select(main, AppHost.server.userId(sharing))
        assertTrue(AppHost.waitFor { Home.dayPage(main).findViewById<View>(R.id.include_layer_activate_now).isShown })

        Home.select(main, AppHost.server.userId(hiding))
        assertTrue(AppHost.waitFor { Home.dayPage(main).findViewById<TextView>(R.id.tv_no_data).let { it.isShown && it.text == "Ta未向你开放位置" } })
        assertEquals(View.GONE, Home.dayPage(main).findViewById<View>(R.id.include_layer_activate_now).visibility)
    }
}
