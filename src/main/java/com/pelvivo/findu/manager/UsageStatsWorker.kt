package com.pelvivo.findu.manager

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.pelvivo.findu.constants.Constanst
import com.pelvivo.findu.db.AppUsageHourlyResult
import com.pelvivo.findu.model.AppSessionData
import com.pelvivo.findu.netsdk.RxNet
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.MMKVUtil
import com.pelvivo.findu.utils.PermissionUtils
import com.pelvivo.findu.utils.StepCounterPersistence
import com.pelvivo.findu.utils.UploadDataUtils
import java.util.Calendar

/**
 * 使用统计上报（WorkerManagerUtils.scheduleUsageStatsWorker）：
 * 有运动权限时上报今天的步数（UploadDataUtils.getLocGcs）；
 * 有使用情况权限时从 UsageStatsManager 统计每小时的 app 使用和亮屏/解锁，上报
 * phone/recordApp 与 phone/recordScreenCount（data 为 JSON 数组，时间为秒）。
 * 统计从 MMKV USAGE_STATS_START_TIME 所在的整点开始；成功后记为当前整点，当前这一小时下次再报一遍（服务端按小时覆盖）。
 */
class UsageStatsWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    companion object {
        private const val HOUR = 60 * 60 * 1000L

        /**
         * 最多往回统计到昨天 0 点
         */
        private const val MAX_DAYS_BACK = 1

        /**
         * 同一个 app 退到后台后这么短时间内又回到前台，算同一次使用（切换页面）
         */
        private const val SESSION_MERGE_GAP = 2000L

        private const val STATUS_SUCCESS = 200
    }

    override fun doWork(): Result {
        if (!UserManager.getInstance().isLogin) return Result.success()
        if (PermissionUtils.hasRecognitionPermissions()) {
            UploadDataUtils.getLocGcs(StepCounterPersistence.getCurrentDate())
        }
        if (!PermissionUtils.hasUsageStatsPermission(applicationContext)) return Result.success()

        val now = System.currentTimeMillis()
        val currentHour = startOfHour(now)
        val earliest = startOfDay(now) - MAX_DAYS_BACK * 24 * HOUR
        var start = MMKVUtil.getInstance().getLong(Constanst.KEY_USAGE_STATS_START_TIME)
        if (start <= 0) start = startOfDay(now)
        start = startOfHour(maxOf(start, earliest))
        if (start > currentHour) start = currentHour

        return try {
            val rows = collect(start, now)
            if (rows.isEmpty() || upload(rows)) {
                MMKVUtil.getInstance().putLong(Constanst.KEY_USAGE_STATS_START_TIME, currentHour)
                Result.success()
            } else {
                Result.retry()
            }
        } catch (e: Exception) {
            AppUtils.setLog("UsageStatsWorker: ${e.message}")
            Result.retry()
        }
    }

    /**
     * 同一小时的统计
     */
    private class HourBucket(val hourStart: Long) {
        val apps = LinkedHashMap<String, AppSessionData>()
        var screenCount = 0
        var screenDuration = 0L
        var firstTime = 0L
    }

    /**
     * 统计 [start, end) 内每小时的 app 使用和亮屏/解锁
     */
    private fun collect(start: Long, end: Long): List<AppUsageHourlyResult> {
        val usageStatsManager =
            applicationContext.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager ?: return emptyList()
        val events = usageStatsManager.queryEvents(start, end) ?: return emptyList()
        val buckets = sortedMapOf<Long, HourBucket>()
        fun bucket(time: Long) = buckets.getOrPut(startOfHour(time)) { HourBucket(startOfHour(time)) }

        // 前台中的 app：包名 -> 开始时间；刚退到后台的 app：包名 -> (开始, 结束)
        val foreground = HashMap<String, Long>()
        val lastSession = HashMap<String, LongArray>()
        var screenOnSince = -1L
        var screenSeen = false

        fun endSession(pkg: String, sessionStart: Long, sessionEnd: Long) {
            addSession(pkg, sessionStart, sessionEnd, ::bucket)
        }

        val event = UsageEvents.Event()
        while (events.hasNextEvent()) {
            events.getNextEvent(event)
            val pkg = event.packageName ?: continue
            val time = event.timeStamp
            when (event.eventType) {
                UsageEvents.Event.ACTIVITY_RESUMED -> {
                    if (!foreground.containsKey(pkg)) {
                        val last = lastSession[pkg]
                        if (last != null && time - last[1] <= SESSION_MERGE_GAP) {
                            // 切换页面：接着上一次使用
                            lastSession.remove(pkg)
                            foreground[pkg] = last[0]
                        } else {
                            last?.let { endSession(pkg, it[0], it[1]); lastSession.remove(pkg) }
                            foreground[pkg] = time
                        }
                    }
                }
                UsageEvents.Event.ACTIVITY_PAUSED, UsageEvents.Event.ACTIVITY_STOPPED -> {
                    val sessionStart = foreground.remove(pkg)
                        // 统计开始前就在前台
                        ?: if (lastSession.containsKey(pkg)) null else start
                    if (sessionStart != null) {
                        lastSession[pkg]?.let { endSession(pkg, it[0], it[1]) }
                        lastSession[pkg] = longArrayOf(sessionStart, time)
                    }
                }
                UsageEvents.Event.SCREEN_INTERACTIVE -> {
                    screenSeen = true
                    if (screenOnSince < 0) screenOnSince = time
                }
                UsageEvents.Event.SCREEN_NON_INTERACTIVE -> {
                    // 统计开始前就亮着屏
                    val on = if (screenOnSince >= 0) screenOnSince else if (!screenSeen) start else -1L
                    screenSeen = true
                    if (on >= 0) addScreenOn(on, time, ::bucket)
                    screenOnSince = -1L
                }
                UsageEvents.Event.KEYGUARD_HIDDEN -> {
                    val b = bucket(time)
                    b.screenCount++
                    if (b.firstTime == 0L) b.firstTime = time / 1000
                }
            }
        }
        // 还没结束的使用和亮屏算到现在
        lastSession.forEach { (pkg, s) -> endSession(pkg, s[0], s[1]) }
        foreground.forEach { (pkg, s) -> endSession(pkg, s, end) }
        if (screenOnSince >= 0) addScreenOn(screenOnSince, end, ::bucket)

        val userId = UserManager.getInstance().userId
        return buckets.values.map { b ->
            val hour = Calendar.getInstance().apply { timeInMillis = b.hourStart }.get(Calendar.HOUR_OF_DAY)
            AppUsageHourlyResult().apply {
                uid = userId
                startSpan = hour
                endSpan = hour + 1
                timestamp = b.hourStart / 1000
                firstTime = b.firstTime
                screenCount = b.screenCount
                screenDuration = b.screenDuration
                data = ArrayList(b.apps.values)
            }
        }
    }

    /**
     * 一次使用按小时拆开；打开次数记在开始的那一小时
     */
    private fun addSession(pkg: String, sessionStart: Long, sessionEnd: Long, bucket: (Long) -> HourBucket) {
        if (sessionEnd <= sessionStart) return
        var from = sessionStart
        var first = true
        while (from < sessionEnd) {
            val to = minOf(sessionEnd, startOfHour(from) + HOUR)
            val app = bucket(from).apps.getOrPut(pkg) {
                AppSessionData(app = appLabel(pkg), package_name = pkg, start_time = from / 1000)
            }
            if (first) app.pickup_count++
            app.duration += ((to - from) / 1000).toInt()
            app.end_time = to / 1000
            first = false
            from = to
        }
    }

    private fun addScreenOn(on: Long, off: Long, bucket: (Long) -> HourBucket) {
        var from = on
        while (from < off) {
            val to = minOf(off, startOfHour(from) + HOUR)
            bucket(from).screenDuration += (to - from) / 1000
            from = to
        }
    }

    private fun appLabel(pkg: String): String {
        return try {
            val pm = applicationContext.packageManager
            pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            pkg
        }
    }

    /**
     * 两个接口都成功才算成功
     */
    private fun upload(rows: List<AppUsageHourlyResult>): Boolean {
        val gson = Gson()
        val appRows = rows.filter { it.data.isNotEmpty() }
        if (appRows.isNotEmpty() && !post("phone/recordApp", gson.toJson(appRows))) return false
        val screenRows = rows.filter { it.screenCount > 0 || it.screenDuration > 0 }.map {
            linkedMapOf<String, Any>(
                "startSpan" to it.startSpan,
                "endSpan" to it.endSpan,
                "screenCount" to it.screenCount,
                "screenDuration" to it.screenDuration,
                "firstTime" to it.firstTime,
                "timestamp" to it.timestamp
            )
        }
        if (screenRows.isNotEmpty() && !post("phone/recordScreenCount", gson.toJson(screenRows))) return false
        return true
    }

    /**
     * 同步 POST（Worker 本身在后台线程），返回 status 是否为 200
     */
    private fun post(url: String, json: String): Boolean {
        val params = HashMap<String, Any>()
        params["data"] = json
        val body = RxNet.getInstance().syncPost(url, params)
        if (TextUtils.isEmpty(body)) {
            AppUtils.setLog("UsageStatsWorker: $url 无返回")
            return false
        }
        val status = try {
            JsonParser.parseString(body).asJsonObject.get("status")?.asInt ?: 0
        } catch (e: Exception) {
            0
        }
        if (status != STATUS_SUCCESS) {
            AppUtils.setLog("UsageStatsWorker: $url 失败 $body")
        }
        return status == STATUS_SUCCESS
    }

    private fun startOfHour(time: Long): Long {
        return Calendar.getInstance().apply {
            timeInMillis = time
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    private fun startOfDay(time: Long): Long {
        return Calendar.getInstance().apply {
            timeInMillis = time
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }
}
