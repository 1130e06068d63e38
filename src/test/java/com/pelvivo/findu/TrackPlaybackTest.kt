package com.pelvivo.findu

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.location.BDLocation
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.TextureMapView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.pelvivo.findu.activity.TrackPlaybackActivity
import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.db.TripBean
import com.pelvivo.findu.service.ZdnService
import com.pelvivo.findu.utils.TraceProcessor
import com.pelvivo.findu.viewmodels.TrackPlaybackViewModel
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale

/** The device's geocoder (Robolectric's knows no address): a point lies on the street named after its latitude. */
@Implements(Geocoder::class)
class StreetGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.CHINA).apply { setAddressLine(0, "纬%.3f路".format(latitude)) })

    companion object {
        @JvmStatic
        @Implementation
        fun isPresent() = true
    }
}

/** A day's track (loc/getTrip, loc/gcs) on the map stand-in, playback, save and share; trace rules. */
@RunWith(RobolectricTestRunner::class)
class TrackPlaybackTest {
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

    /** What PermissionUtils.hasRecognitionPermissions asks for on SDK 35. */
    private val RECOGNITION = arrayOf(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS)

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Uploads, as utils/BaiduLocationUtils does (loc/recordTrip, data = JSON array of GCJ-02 points, time in s), a
     * 6-minute stop, a 1.1 km walk north in 10 steps of 0.001°, and a second stop of 7 minutes; with [back], the same
     * walk back and a third stop where the day began. Returns the day.
     */
    private fun seedTrip(token: String, back: Boolean): LocalDate {
        val start = Instant.now().minus(if (back) 45L else 30L, ChronoUnit.MINUTES).epochSecond
        val lat = 39.9
        val lng = 116.4
        val points = ArrayList<Map<String, Any>>()
        fun add(la: Double, t: Long, speed: Double) =
            points.add(mapOf("latitude" to la, "longitude" to lng, "speed" to speed, "radius" to 10.0,
                "altitude" to 50.0, "course" to 0.0, "time" to t))
        for (k in 0..6) add(lat, start + 60L * k, 0.0)
        val moved = start + 360
        for (k in 1..10) add(lat + 0.001 * k, moved + 30L * k, 3.7)
        val stopB = moved + 300 + 60
        for (k in 0..6) add(lat + 0.010, stopB + 60L * k, 0.0)
        if (back) {
            for (k in 1..10) add(lat + 0.010 - 0.001 * k, stopB + 360 + 30L * k, 3.7)
            for (k in 1..7) add(lat, stopB + 660 + 60L * k, 0.0)
        }
        AppHost.post(token, "loc/recordTrip", "data" to Gson().toJson(points))
        return Instant.ofEpochSecond(start).atZone(ZoneId.systemDefault()).toLocalDate()
    }

    /** Opens the screen with the Intent TrackPlaybackActivity.start builds (for [friend] when given), on the tab of [day]. */
    private fun openPlayback(userId: Int, day: LocalDate, friend: FriendListBean? = null): TrackPlaybackActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        if (friend == null) TrackPlaybackActivity.start(host, userId) else TrackPlaybackActivity.start(host, friend)
        val intent = AppHost.nextStarted(host)
        val activity = Robolectric.buildActivity(TrackPlaybackActivity::class.java, intent).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(30, tabs.tabCount)
        tabs.getTabAt(ChronoUnit.DAYS.between(day, LocalDate.now()).toInt())!!.select()
        return activity
    }

    private fun mapOf(activity: TrackPlaybackActivity) =
        (activity.findViewById<FrameLayout>(R.id.map_view_container).getChildAt(0) as TextureMapView).map

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun loadedTrack(mobile: String, vararg grants: String, back: Boolean = false): Pair<TrackPlaybackActivity, String> {
        val user = AppHost.loginAs(mobile)
        shadowOf(app).grantPermissions(*grants)
        val day = seedTrip(user.token!!, back)
        if (isToday()) AppHost.post(user.token!!, "loc/gcs", "date" to day.toString(), "step" to "1234")
        val activity = openPlayback(user.id, day)
        assertTrue(AppHost.waitFor { mapOf(activity).overlays.any { it is Polyline } })
        return activity to user.token!!
    }

    @Test
    @Config(shadows = [StreetGeocoder::class])
    fun dayTrackIsDrawnWithStopsDistanceStepsAndPlaysBack() {
        // consent was given at an earlier start, where MyApp initialised the map SDK
        SDKInitializer.setAgreePrivacy(app, true)
        SDKInitializer.initialize(app)
        val (activity, _) = loadedTrack("13900110001", *RECOGNITION)
        val map = mapOf(activity)
        val line = map.overlays.filterIsInstance<Polyline>().single()
        val stops = map.overlays.filterIsInstance<Marker>()
        assertEquals(2, stops.size)
        assertEquals("1.1km", text(activity, R.id.dig_total_distance))
        // the first and the last stop are looked up: start and end show their streets
        assertTrue(AppHost.waitFor { text(activity, R.id.tv_start_position).startsWith("纬39.90") })
        assertTrue(text(activity, R.id.tv_end_position).startsWith("纬39.91"))
        assertFalse(activity.findViewById<View>(R.id.empty_permission).isShown)
        if (isToday()) assertTrue(AppHost.waitFor { text(activity, R.id.dig_total_step_count) == "1234" })

        activity.findViewById<View>(R.id.iv_play_back).performClick()
        assertFalse(line.isVisible)
        assertTrue(stops.none { it.isVisible })
        AppHost.idle(8100)
        assertTrue(line.isVisible)
        assertTrue(stops.all { it.isVisible })

        // the day before has no track: its start and end are blank
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        tabs.getTabAt(tabs.selectedTabPosition + 1)!!.select()
        assertTrue(AppHost.waitFor { mapOf(activity).overlays.none { it is Marker } })
        assertEquals("", text(activity, R.id.tv_start_position))
        assertEquals("", text(activity, R.id.tv_end_position))
    }

    @Test
    @Config(shadows = [StreetGeocoder::class])
    fun aRoundTripShowsWhereItBeganAtStartAndEnd() {
        SDKInitializer.setAgreePrivacy(app, true)
        SDKInitializer.initialize(app)
        val (activity, _) = loadedTrack("13900110005", back = true)
        assertEquals(3, mapOf(activity).overlays.filterIsInstance<Marker>().size)
        assertTrue(AppHost.waitFor { text(activity, R.id.tv_end_position).startsWith("纬39.90") })
        assertTrue(text(activity, R.id.tv_start_position).startsWith("纬39.90"))
    }

    private fun isToday() = Instant.now().minus(30, ChronoUnit.MINUTES).atZone(ZoneId.systemDefault()).toLocalDate() == LocalDate.now()

    @Test
    fun savingPutsTheComposedShareImageInTheGallery() {
        val (activity, _) = loadedTrack(
            "13900110002", *RECOGNITION, Manifest.permission.READ_MEDIA_IMAGES, back = true
        )
        val resolver = shadowOf(activity.contentResolver)
        activity.findViewById<View>(R.id.ll_save_locally).performClick()
        assertTrue(AppHost.waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.picture_save_success) })
        val insert = resolver.insertStatements.single { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        assertTrue(insert.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("share_track_"))
        // the image counts the day's three stops
        val image = activity.createFullShareView(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        assertTrue(image.findViewById<TextView>(R.id.tv_stop_desc).text.startsWith("停留3处"))
    }

    @Test
    fun sharingToWechatWithoutWechatSaysSo() {
        val (activity, _) = loadedTrack("13900110003", *RECOGNITION)
        activity.findViewById<View>(R.id.ll_share_wechat).performClick()
        assertTrue(AppHost.waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.no_install_wx) })
    }

    @Test
    fun aRefusedShareClosesTheLoadingAndSaysWhy() {
        val (_, friendToken) = AppHost.befriend("13900110006", "13900110007")
        val day = seedTrip(friendToken, false)
        AppHost.server.setVip("13900110006", true)
        val me = AppHost.loginAs("13900110006")
        shadowOf(app).grantPermissions(*RECOGNITION)
        val friend = Gson().fromJson(AppHost.get(me.token!!, "friend/list").asJsonArray.single(), FriendListBean::class.java)
        val activity = openPlayback(friend.id, day, friend)
        assertTrue(AppHost.waitFor { mapOf(activity).overlays.any { it is Polyline } })
        // the friend stops showing their places before the share
        AppHost.post(friendToken, "be/setNb", "type" to 1, "data" to "{\"${me.id}\":0}")
        activity.findViewById<View>(R.id.ll_share_wechat).performClick()
        assertTrue(AppHost.waitFor { ShadowToast.getTextOfLatestToast() == "Ta未向你开放位置" })
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun withoutActivityRecognitionNothingIsSharedAndGoAsksThenStartsTheStepCounter() {
        val (activity, _) = loadedTrack("13900110004")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.check_permission).visibility)
        assertEquals(activity.getString(R.string.empty_no_permission_by_self), text(activity, R.id.tv_permission_content))
        activity.findViewById<View>(R.id.ll_save_locally).performClick()
        assertEquals("未开启权限，暂不支持保存本地", ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(R.id.check_permission).findViewById<View>(R.id.tv_go).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACTIVITY_RECOGNITION))
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { 0 }
        )
        val service = shadowOf(app).nextStartedService
        assertEquals(ZdnService::class.java.name, service.component!!.className)
        assertEquals("com.pelvivo.findu.action.ACTIVITY_RECOGNITION", service.action)
    }

    /** parseData on trips as loc/getTrip gives them (after the view model's reversal: oldest first). */
    @Test
    fun parseDataMakesStopsLineDistanceAndStayTime() {
        fun pos(vararg lats: Double) = lats.joinToString(",", "[", "]") { """{"latitude":$it,"longitude":116.4}""" }
        val json = """[
            {"type":0,"positions":${pos(39.9)},"startTime":1000,"endTime":1400},
            {"type":3,"positions":${pos(39.9, 39.905, 39.91)},"startTime":1400,"endTime":1700},
            {"type":0,"positions":${pos(39.91, 39.91, 39.91)},"startTime":1700,"endTime":2300},
            {"type":0,"positions":[],"startTime":2300,"endTime":9000},
            {"type":1,"positions":${pos(39.91, 39.911)},"startTime":9000,"endTime":9100}]"""
        val trips = Gson().fromJson(json, Array<TripBean>::class.java).toList()
        val data = TrackPlaybackViewModel().parseData(trips)
        assertEquals(2, data.stopsData.size)
        assertEquals(5, data.linesData.size)
        assertEquals("1.2km", data.totalDistanceFormat)
        // the stay time is the second stop's span (1700..2300)
        assertEquals("10min", data.totalStopTime)
        assertEquals("0m", TrackPlaybackViewModel().parseData(trips.take(1)).totalDistanceFormat)
    }

    /** TraceProcessor as BaiduLocationUtils feeds it: a stop is kept once after 5 min within 100 m, jumps dropped. */
    @Test
    fun traceProcessorKeepsOneStopPointAndDropsJumps() {
        val now = System.currentTimeMillis()
        val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        fun fix(lat: Double, speed: Float, secondsAgo: Long, type: Int = BDLocation.TypeGpsLocation) = BDLocation().apply {
            latitude = lat; longitude = 116.4; this.speed = speed; radius = 10f; locType = type
            satelliteNumber = 8; time = fmt.format(Date(now - secondsAgo * 1000))
        }
        val p = TraceProcessor()
        p.onStartLocation()
        assertNull(p.process(fix(39.9, 0f, 900, BDLocation.TypeNetWorkLocation)))  // warm-up: GPS only
        assertNull(p.process(fix(39.9, 0f, 900)))            // stay anchor
        assertNull(p.process(fix(39.9005, 0f, 780)))         // 55 m, 2 min in
        assertNotNull(p.process(fix(39.9, 0f, 600)))         // 5 min: the stop point
        assertNull(p.process(fix(39.9, 0f, 500)))            // still staying
        assertNotNull(p.process(fix(39.902, 3f, 10)))        // moving again
        assertNull(p.process(fix(39.95, 10f, 0)))            // 5.3 km in 10 s: a jump
        assertNotNull(p.process(fix(39.9024, 1f, 0)))        // 45 m on: kept
        assertNull(p.process(null))
    }
}
