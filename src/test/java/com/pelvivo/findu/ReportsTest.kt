package com.pelvivo.findu

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.os.Process
import android.telephony.TelephonyManager
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.google.gson.Gson
import com.pelvivo.findu.activity.AppUsageStatesListActivity
import com.pelvivo.findu.activity.AppUsageStatesListAllActivity
import com.pelvivo.findu.activity.DeviceUsageReportActivity
import com.pelvivo.findu.activity.FriendHomePageActivity
import com.pelvivo.findu.activity.MainActivity
import com.pelvivo.findu.activity.MyPageActivity
import com.pelvivo.findu.activity.SensitiveBehaviorListActivity
import com.pelvivo.findu.activity.WebViewActivity
import com.pelvivo.findu.constants.Constanst
import com.pelvivo.findu.db.AppUsageHourlyResult
import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.enums.UserAction
import com.pelvivo.findu.fragment.AppUsageStatesAllFragment
import com.pelvivo.findu.fragment.AppUsageStatesFragment
import com.pelvivo.findu.fragment.HomePageAppUsageReportFragment
import com.pelvivo.findu.fragment.HomePageMobileUsageReportFragment
import com.pelvivo.findu.fragment.SensitiveBehaviorFragment
import com.pelvivo.findu.fragment.SensitiveBehaviorListFragment
import com.pelvivo.findu.model.AppSessionData
import com.pelvivo.findu.model.AppUsageLongestOfDayResult
import com.pelvivo.findu.model.SensitiveInfoBean
import com.pelvivo.findu.model.TimeLineItem
import com.pelvivo.findu.model.TimeLineType
import com.pelvivo.findu.utils.DBUtils
import com.pelvivo.findu.utils.MMKVUtil
import com.pelvivo.findu.utils.UploadDataUtils
import com.pelvivo.findu.constants.WebKeys
import com.chad.library.adapter4.BaseQuickAdapter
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
import java.util.Calendar

/**
 * Seeds the backend stand-in the way the app records data (manager/UsageStatsWorker, utils/UploadDataUtils: form
 * POSTs with the user's token), and walks the app from its home screen to the report screens.
 */
internal object UsageSeed {
    /** Today at [hour]:[minute], epoch seconds. */
    fun today(hour: Int, minute: Int = 0): Long = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis / 1000

    /** phone/recordScreenCount as UsageStatsWorker.upload sends it: hour -> (unlocks, seconds on, first unlock). */
    fun recordScreen(token: String, hours: Map<Int, Triple<Int, Long, Long>>) {
        val rows = hours.map { (h, v) ->
            linkedMapOf<String, Any>("startSpan" to h, "endSpan" to h + 1, "screenCount" to v.first,
                "screenDuration" to v.second, "firstTime" to v.third, "timestamp" to today(h))
        }
        AppHost.post(token, "phone/recordScreenCount", "data" to Gson().toJson(rows))
    }

    /** phone/recordApp as UsageStatsWorker.upload sends it: AppUsageHourlyResult rows with their AppSessionData. */
    fun recordApp(token: String, hour: Int, vararg sessions: AppSessionData) {
        val row = AppUsageHourlyResult().apply {
            startSpan = hour
            endSpan = hour + 1
            timestamp = today(hour)
            data = ArrayList(sessions.toList())
        }
        AppHost.post(token, "phone/recordApp", "data" to Gson().toJson(listOf(row)))
    }

    fun session(app: String, pkg: String, hour: Int, pickups: Int, seconds: Int) =
        AppSessionData(app = app, package_name = pkg, pickup_count = pickups, duration = seconds,
            start_time = today(hour, 1), end_time = today(hour, 1) + seconds)

    /** phone/recordWork as UploadDataUtils.recordWork sends it. */
    fun recordWork(token: String, action: UserAction, info: String, time: Long) =
        AppHost.post(token, "phone/recordWork", "type" to action.type, "info" to info, "time" to time)

    /** The user has granted usage access in the system settings. */
    fun grantUsageAccess() {
        val context = RuntimeEnvironment.getApplication()
        val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName, AppOpsManager.MODE_ALLOWED)
    }

    /** Consent given, online, and [mobile] logged in; the home screen as the app opens it. */
    fun openMain(mobile: String): MainActivity {
        MMKVUtil.getInstance().putBoolean(Constanst.KEY_PRIVACY_POLICY, true)
        Home.goOnline()
        AppHost.loginAs(mobile)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { AppHost.idle(500) }
    }

    /** Starts the activity [from] last started, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val next = AppHost.nextStarted(from)!!
        assertEquals(type.name, next.component!!.className)
        return Robolectric.buildActivity(type, next).setup().get().also { AppHost.idle(300) }
    }

    /** Home → my page (ivbtn_me), once the home screen has kept [friends] friends of friend/list in the app's database, which my page lists. */
    fun openMyPage(mobile: String, friends: Int = 0): MyPageActivity {
        val main = openMain(mobile)
        assertTrue(AppHost.waitFor { DBUtils.queryFriendListAll().size >= friends })
        main.findViewById<View>(R.id.ivbtn_me).performClick()
        return follow(main, MyPageActivity::class.java)
    }

    /** Home → my page → the first friend in the friends strip. */
    fun openFriendPage(mobile: String): FriendHomePageActivity {
        val my = openMyPage(mobile, 1)
        val list = my.findViewById<RecyclerView>(R.id.rv_friends)
        assertTrue(AppHost.waitFor { list.adapter!!.itemCount > 0 })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 400)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return follow(my, FriendHomePageActivity::class.java)
    }

    inline fun <reified F : Fragment> fragment(activity: FragmentActivity): F =
        activity.supportFragmentManager.fragments.filterIsInstance<F>().first()

    fun text(root: View, id: Int): String = root.findViewById<android.widget.TextView>(id).text.toString()

    fun shown(root: View, id: Int): Boolean = root.findViewById<View>(id).visibility == View.VISIBLE

    /** The payment page the VIP gates open. */
    fun assertPaymentPage(from: Activity) {
        val next = AppHost.nextStarted(from)!!
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        assertTrue(next.getStringExtra(WebKeys.URL.name)!!.endsWith("/payment"))
    }

    /** The (x, y) values the app gave a bar chart (the stand-in keeps them in its data sets). */
    fun bars(chart: BarChart): List<Pair<Float, Float>> {
        val data = chart.data ?: return emptyList()
        val sets = field(data, "dataSets") as List<*>
        return (field(sets.single()!!, "entries") as List<*>).map {
            (field(it!!, "x", com.github.mikephil.charting.data.Entry::class.java) as Float) to (it as com.github.mikephil.charting.data.Entry).y
        }
    }

    fun barColors(chart: BarChart): List<Int> {
        val sets = field(chart.data!!, "dataSets") as List<*>
        @Suppress("UNCHECKED_CAST")
        return field(sets.single()!!, "colors") as List<Int>
    }

    private fun field(o: Any, name: String, type: Class<*> = o.javaClass): Any? =
        type.getDeclaredField(name).apply { isAccessible = true }.get(o)

    @Suppress("UNCHECKED_CAST")
    fun <T> items(list: RecyclerView): List<T> = (list.adapter as BaseQuickAdapter<T, *>).items
}

/** Device usage report, app usage report, sensitive behaviour, and the VIP and 502/503 gates. */
@RunWith(RobolectricTestRunner::class)
class ReportsTest {
    companion object {
        /** The app reads the host when the application is created, before the test class is: start it first. */
        @JvmStatic
        @BeforeClass
        fun startHost() {
            AppHost.start()
        }
    }

    @Before
    fun setUp() = AppHost.loggedOut()

    private val server get() = AppHost.server

    /** The card on my page shows today's screen use, and the report draws it per hour in its two charts. */
    @Test
    fun deviceUsageReportShowsTodaysScreenUse() {
        val mobile = "13912000001"
        val token = AppHost.loginAs(mobile).token
        server.setVip(mobile, true)
        UsageSeed.recordScreen(token, mapOf(
            0 to Triple(2, 300L, UsageSeed.today(0, 10)),
            7 to Triple(5, 2700L, UsageSeed.today(7, 5)),
            23 to Triple(1, 1500L, UsageSeed.today(23, 30))))
        UsageSeed.grantUsageAccess()
        val my = UsageSeed.openMyPage(mobile)
        val card = UsageSeed.fragment<HomePageMobileUsageReportFragment>(my).requireView()
        assertTrue(AppHost.waitFor { UsageSeed.text(card, R.id.tv_digital_usage_count) == "8" })
        assertEquals("1h15min", UsageSeed.text(card, R.id.tv_screen_usage_time))
        assertEquals("45min", UsageSeed.text(card, R.id.tv_continues_usage_time))
        assertEquals("00:10", UsageSeed.text(card, R.id.tv_wake_up_time))
        assertFalse(UsageSeed.shown(card, R.id.mask_no_vip))

        card.performClick()
        val report = UsageSeed.follow(my, DeviceUsageReportActivity::class.java)
        val time = UsageSeed.bars(report.findViewById(R.id.usage_screen_time_chart))
        val count = UsageSeed.bars(report.findViewById(R.id.device_usage_count_chart))
        assertEquals(24, time.size)
        assertEquals(0.4f to 5.5f, time[0])
        assertEquals(7.4f to 45.5f, time[7])
        assertEquals(23.4f to 25.5f, time[23])
        assertEquals(0f, time[12].second)
        assertEquals(listOf(2f, 5f, 1f), listOf(count[0].second, count[7].second, count[23].second))
        assertTrue(AppHost.screenTexts(report).containsAll(listOf("1小时15分钟", "8次", "00:10")))
    }

    /** The screen-count spans: span = hour + 1 lands in its hour's slot; bar colours follow the minutes of use. */
    @Test
    fun screenCountSpansFillTheirHoursAndColourTheBars() {
        val mobile = "13912000002"
        val token = AppHost.loginAs(mobile).token
        server.setVip(mobile, true)
        UsageSeed.recordScreen(token, mapOf(
            3 to Triple(1, 600L, 0L), 4 to Triple(1, 1200L, 0L), 5 to Triple(3, 2400L, UsageSeed.today(5, 2))))
        UsageSeed.grantUsageAccess()
        val main = UsageSeed.openMain(mobile)
        // The own marker's RECORD menu opens the report with no data: it asks phone/getScreenCount itself.
        DeviceUsageReportActivity.startActivity(main, AppHost.server.userId(mobile), null, null)
        val report = UsageSeed.follow(main, DeviceUsageReportActivity::class.java)
        val chart = report.findViewById<BarChart>(R.id.usage_screen_time_chart)
        assertTrue(AppHost.waitFor { UsageSeed.bars(chart).isNotEmpty() })
        val bars = UsageSeed.bars(chart)
        assertEquals(listOf(0f, 10.5f, 20.5f, 40.5f, 0f), (2..6).map { bars[it].second })
        val colors = UsageSeed.barColors(chart)
        assertEquals(android.graphics.Color.TRANSPARENT, colors[2])
        assertEquals(android.graphics.Color.parseColor("#6BDF84"), colors[3])
        assertEquals(android.graphics.Color.parseColor("#FFCF67"), colors[4])
        assertEquals(android.graphics.Color.parseColor("#FF6E6D"), colors[5])
        assertTrue(AppHost.screenTexts(report).containsAll(listOf("1小时10分钟", "5次", "05:02")))
    }

    /** The card counts today's apps; the day list ranks them and lays them on the hourly timeline; "all" lists every app. */
    @Test
    fun appUsageReportRanksTodaysApps() {
        val mobile = "13912000003"
        val token = AppHost.loginAs(mobile).token
        server.setVip(mobile, true)
        UsageSeed.recordApp(token, 8, UsageSeed.session("地图", "com.example.map", 8, 1, 1800),
            UsageSeed.session("聊天", "com.example.chat", 8, 6, 600))
        UsageSeed.recordApp(token, 10, UsageSeed.session("聊天", "com.example.chat", 10, 3, 300))
        UsageSeed.grantUsageAccess()
        val my = UsageSeed.openMyPage(mobile)
        val card = UsageSeed.fragment<HomePageAppUsageReportFragment>(my).requireView()
        assertTrue(AppHost.waitFor { UsageSeed.text(card, R.id.tv_digital_today_usage) == "2" })
        assertEquals("30min", UsageSeed.text(card, R.id.tv_digital_longest_used))
        assertEquals("9次", UsageSeed.text(card, R.id.tv_digital_most_count_used))

        card.performClick()
        val list = UsageSeed.follow(my, AppUsageStatesListActivity::class.java)
        val day = UsageSeed.fragment<AppUsageStatesFragment>(list)
        val ranking = day.requireView().findViewById<RecyclerView>(R.id.longest_used_app_rv)
        assertTrue(AppHost.waitFor { UsageSeed.items<AppUsageLongestOfDayResult>(ranking).firstOrNull()?.appName == "地图" })
        assertEquals(listOf("地图", "聊天"), UsageSeed.items<AppUsageLongestOfDayResult>(ranking).map { it.appName })
        val timeline = day.requireView().findViewById<RecyclerView>(R.id.used_record_rv)
        assertTrue(AppHost.waitFor { UsageSeed.items<TimeLineItem>(timeline).isNotEmpty() })

        day.requireView().findViewById<View>(R.id.view_all).performClick()
        val all = UsageSeed.follow(list, AppUsageStatesListAllActivity::class.java)
        val allList = UsageSeed.fragment<AppUsageStatesAllFragment>(all).requireView().findViewById<RecyclerView>(R.id.longest_used_app_rv)
        assertTrue(AppHost.waitFor { UsageSeed.items<AppUsageLongestOfDayResult>(allList).size == 2 })
        assertEquals(listOf(1800, 900), UsageSeed.items<AppUsageLongestOfDayResult>(allList).map { it.totalTime })
    }

    /** The ranking by duration or by launches, and the timeline: an hour node per hour, apps under their span's end, gaps empty. */
    @Test
    fun appUsageRankingTogglesAndHourlySplit() {
        val mobile = "13912000004"
        val token = AppHost.loginAs(mobile).token
        server.setVip(mobile, true)
        UsageSeed.recordApp(token, 8, UsageSeed.session("地图", "com.example.map", 8, 1, 1800),
            UsageSeed.session("聊天", "com.example.chat", 8, 6, 600))
        UsageSeed.recordApp(token, 10, UsageSeed.session("聊天", "com.example.chat", 10, 3, 300))
        UsageSeed.grantUsageAccess()
        val main = UsageSeed.openMain(mobile)
        AppUsageStatesListActivity.start(main, AppHost.server.userId(mobile))
        val day = UsageSeed.fragment<AppUsageStatesFragment>(UsageSeed.follow(main, AppUsageStatesListActivity::class.java)).requireView()
        val ranking = day.findViewById<RecyclerView>(R.id.longest_used_app_rv)
        val timeline = day.findViewById<RecyclerView>(R.id.used_record_rv)
        assertTrue(AppHost.waitFor { UsageSeed.items<TimeLineItem>(timeline).isNotEmpty() })
        assertEquals(listOf("地图" to 1800, "聊天" to 900), UsageSeed.items<AppUsageLongestOfDayResult>(ranking).map { it.appName to it.totalTime })
        day.findViewById<View>(R.id.toggle_count).performClick()
        assertEquals(listOf("聊天" to 9, "地图" to 1), UsageSeed.items<AppUsageLongestOfDayResult>(ranking).map { it.appName to it.launchCount })

        val rows = UsageSeed.items<TimeLineItem>(timeline)
        assertEquals((11 downTo 0).map { if (it > 9) "$it:00" else "0$it:00" }, rows.filter { it.type == TimeLineType.TIME_NODE }.map { it.time })
        val content = rows.withIndex().filter { it.value.type == TimeLineType.CONTENT_NODE }
        // content sits right after the time node of its span's end: 10-11 under 11:00, 8-9 under 09:00; 9-10 is a gap
        assertEquals(listOf("11:00", "09:00"), content.map { rows[it.index - 1].time })
        assertEquals(listOf(setOf("聊天"), setOf("地图", "聊天")), content.map { c -> c.value.usagesItem.map { it.app }.toSet() })
    }

    /** A friend's sensitive behaviour on the friend's page (newest first), and the day list it opens. */
    @Test
    fun sensitiveBehaviourShowsTheFriendsDay() {
        val viewer = "13912000005"
        val friend = "13912000006"
        val (_, friendToken) = AppHost.befriend(viewer, friend)
        UsageSeed.recordWork(friendToken, UserAction.START_CHARGING, "开始充电", UsageSeed.today(0, 5))
        UsageSeed.recordWork(friendToken, UserAction.APP_KILL, "应用被关闭", UsageSeed.today(0, 20))
        server.setVip(viewer, true)
        val page = UsageSeed.openFriendPage(viewer)
        val card = UsageSeed.fragment<SensitiveBehaviorFragment>(page).requireView()
        val rows = card.findViewById<RecyclerView>(R.id.recycle_view)
        assertTrue(AppHost.waitFor { UsageSeed.items<SensitiveInfoBean>(rows).size == 2 })
        assertEquals(listOf("应用被关闭", "开始充电"), UsageSeed.items<SensitiveInfoBean>(rows).map { it.work_info.info })
        AppHost.idle(100)
        assertEquals(2, rows.childCount) // both rows laid out on the card
        assertFalse(UsageSeed.shown(card, R.id.mask_no_vip))

        card.performClick()
        val list = UsageSeed.follow(page, SensitiveBehaviorListActivity::class.java)
        val day = UsageSeed.fragment<SensitiveBehaviorListFragment>(list).requireView().findViewById<RecyclerView>(R.id.zdn_recycle_view)
        assertTrue(AppHost.waitFor { UsageSeed.items<SensitiveInfoBean>(day).size == 2 })
        assertEquals(UserAction.APP_KILL.type, UsageSeed.items<SensitiveInfoBean>(day).first().type)
    }

    /** An unpaid viewer: the friend's cards are masked, the sensitive card drops its data, taps lead to payment; the server answers 503. */
    @Test
    fun unpaidViewerGetsMasksPaymentAnd503() {
        val viewer = "13912000007"
        val friend = "13912000008"
        val (_, friendToken) = AppHost.befriend(viewer, friend)
        UsageSeed.recordWork(friendToken, UserAction.START_CHARGING, "开始充电", UsageSeed.today(0, 5))
        val page = UsageSeed.openFriendPage(viewer)
        val sensitive = UsageSeed.fragment<SensitiveBehaviorFragment>(page).requireView()
        val usage = UsageSeed.fragment<HomePageMobileUsageReportFragment>(page).requireView()
        val apps = UsageSeed.fragment<HomePageAppUsageReportFragment>(page).requireView()
        AppHost.idle(500)
        for (card in listOf(sensitive, usage, apps)) assertTrue(UsageSeed.shown(card, R.id.mask_no_vip))
        assertTrue(UsageSeed.items<SensitiveInfoBean>(sensitive.findViewById(R.id.recycle_view)).isEmpty())
        for (card in listOf(sensitive, usage, apps)) {
            card.performClick()
            UsageSeed.assertPaymentPage(page)
        }
        // The friend marker's RECORD menu opens the list without a client gate: the server refuses a non-VIP.
        SensitiveBehaviorListActivity.start(page, AppHost.server.userId(friend))
        val list = UsageSeed.follow(page, SensitiveBehaviorListActivity::class.java)
        assertTrue(AppHost.waitFor { AppHost.screenTexts(list).contains("开通会员后可查看") })
    }

    /** A friend's device usage report shows the network that the friend's app reported (initapp, as its home screen sends it). */
    @Test
    fun friendsReportShowsTheNetworkTheirAppReported() {
        val viewer = "13912000011"
        val friend = "13912000012"
        val (viewerToken, _) = AppHost.befriend(viewer, friend)
        AppHost.loginAs(friend)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)).setSimOperatorName("中国移动")
        // the friend's phone lets the app read screen use and activity, so their app shares both
        UsageSeed.grantUsageAccess()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS)
        UploadDataUtils.initApp()
        assertTrue(AppHost.waitFor {
            AppHost.get(viewerToken, "friend/list").asJsonArray.any { it.asJsonObject["network"]?.isJsonObject == true }
        })
        server.setVip(viewer, true)
        val page = UsageSeed.openFriendPage(viewer)
        AppHost.idle(500)
        UsageSeed.fragment<HomePageMobileUsageReportFragment>(page).requireView().performClick()
        val report = UsageSeed.follow(page, DeviceUsageReportActivity::class.java)
        assertEquals("中国移动", UsageSeed.text(report.window.decorView, R.id.tv_network_status))

        // opened before the card holds the friend's figures, the report asks for them and draws them; the friend has
        // unlocked in no hour yet
        UsageSeed.recordScreen(server.login(friend), mapOf(9 to Triple(4, 600L, 0L)))
        val bean = report.intent.getParcelableExtra("KEY_FRIEND_BEAN_DATA", FriendListBean::class.java)
        DeviceUsageReportActivity.startActivity(page, bean!!.id, null, bean)
        val asked = UsageSeed.follow(page, DeviceUsageReportActivity::class.java)
        assertTrue(AppHost.waitFor { UsageSeed.bars(asked.findViewById(R.id.device_usage_count_chart)).getOrNull(9)?.second == 4f })
        assertEquals("--:--", UsageSeed.text(asked.window.decorView, R.id.tv_usage_first_time))
    }

    /** A VIP viewer whose friend hides a report (be/setNb): the report pages show the server's 502 message. */
    @Test
    fun hiddenReportsShowTheServers502Message() {
        val viewer = "13912000009"
        val friend = "13912000010"
        val (_, friendToken) = AppHost.befriend(viewer, friend)
        val viewerId = AppHost.server.userId(viewer)
        AppHost.post(friendToken, "user/edit", "gender" to 0, "screen_enable" to 1, "sport_enable" to 1)
        AppHost.post(friendToken, "be/setNb", "type" to 2, "data" to "{\"$viewerId\":0}")
        AppHost.post(friendToken, "be/setNb", "type" to 4, "data" to "{\"$viewerId\":0}")
        server.setVip(viewer, true)
        val page = UsageSeed.openFriendPage(viewer)
        AppHost.idle(500)
        UsageSeed.fragment<HomePageMobileUsageReportFragment>(page).requireView().performClick()
        val report = UsageSeed.follow(page, DeviceUsageReportActivity::class.java)
        assertTrue(AppHost.waitFor { AppHost.screenTexts(report).contains("Ta未向你开放手机使用报告") })
        assertFalse(UsageSeed.shown(report.window.decorView, R.id.rl_screen_chart))

        UsageSeed.fragment<HomePageAppUsageReportFragment>(page).requireView().performClick()
        val list = UsageSeed.follow(page, AppUsageStatesListActivity::class.java)
        assertTrue(AppHost.waitFor { AppHost.screenTexts(list).contains("Ta未向你开放App使用报告") })
    }
}
