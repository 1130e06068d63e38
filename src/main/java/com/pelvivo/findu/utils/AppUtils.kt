package com.pelvivo.findu.utils

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.utils.DistanceUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvivo.findu.MyApp
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 通用工具：坐标转换与距离、格式化、系统设置跳转、网络/电量信息、本地日志等。
 * Java 通过 AppUtils.Companion.xxx 调用。
 */
class AppUtils {
    companion object {
        /** H5 通过 "findu://<command>?json=..." 调用原生 */
        private const val APP_SCHEME = "findu"

        private const val X_PI = Math.PI * 3000.0 / 180.0

        /** 日志目录：filesDir/log，每天一个文件 yyyy-MM-dd.txt */
        private const val LOG_DIR = "log"

        private val logLock = Any()

        /**
         * GCJ-02（服务端坐标）转 BD-09，用于在百度地图上绘制
         */
        fun converterBdCoordinate(lat: Double, lng: Double): LatLng {
            val z = sqrt(lng * lng + lat * lat) + 0.00002 * sin(lat * X_PI)
            val theta = atan2(lat, lng) + 0.000003 * cos(lng * X_PI)
            val bdLng = z * cos(theta) + 0.0065
            val bdLat = z * sin(theta) + 0.006
            return LatLng(bdLat, bdLng)
        }

        /**
         * BD-09（百度定位）转 GCJ-02，上传服务端前使用；保留 6 位小数，与服务端下发的坐标相同
         */
        fun bd09ToGcj02(lat: Double, lng: Double): LatLng {
            val x = lng - 0.0065
            val y = lat - 0.006
            val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
            val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
            val six = { v: Double -> BigDecimal.valueOf(v).setScale(6, RoundingMode.HALF_UP).toDouble() }
            return LatLng(six(z * sin(theta)), six(z * cos(theta)))
        }

        /**
         * 包含所有点的最小矩形，没有点时返回 null
         */
        fun calculateBoundsBaidu(points: List<LatLng>): LatLngBounds? {
            if (points.isEmpty()) return null
            val builder = LatLngBounds.Builder()
            points.forEach { builder.include(it) }
            return builder.build()
        }

        /**
         * 两点间直线距离（米），坐标为百度坐标
         */
        fun calculateLineDistanceByBaidu(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
            return DistanceUtil.getDistance(LatLng(lat1, lng1), LatLng(lat2, lng2))
        }

        /**
         * 折线总长度（米），相邻两点距离之和
         */
        fun calculateTotalDistance(points: List<LatLng>): Double {
            var total = 0.0
            for (i in 1 until points.size) {
                total += DistanceUtil.getDistance(points[i - 1], points[i])
            }
            return total
        }

        /**
         * 速度（km/h），保留一位小数，例如 12.3km/h
         */
        fun formatSpeed(speed: Float): String {
            return String.format(Locale.getDefault(), "%.1fkm/h", speed)
        }

        /**
         * 距离（米）：不足 1000 米显示 "xxxM"，否则 "x.xKM"
         */
        fun formatDistance(distance: Double): String {
            return if (distance < 1000) {
                "${distance.toInt()}M"
            } else {
                String.format(Locale.getDefault(), "%.1fKM", distance / 1000)
            }
        }

        /**
         * 距离（米）：不足 1000 米显示 "xxxm"，否则 "x.xkm"
         */
        fun formatDistanceLowercase(distance: Float): String {
            return if (distance < 1000) {
                "${distance.toInt()}m"
            } else {
                String.format(Locale.getDefault(), "%.1fkm", distance / 1000)
            }
        }

        /**
         * 海拔（米），取整，例如 52m
         */
        fun formatAltitude(altitude: Double): String {
            return "${Math.round(altitude)}m"
        }

        /**
         * 没有地址时用经纬度代替，例如 "39.908823,116.397428"
         */
        fun formatCoordinates(latitude: Double, longitude: Double): String {
            return String.format(Locale.US, "%.6f,%.6f", latitude, longitude)
        }

        /**
         * 秒级时间戳转 "HH:mm"
         */
        fun formatTime(time: Long): String {
            return SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(time * 1000))
        }

        /**
         * 四舍五入保留 5 位小数
         */
        fun roundTo5Decimals(value: Double): Double {
            return BigDecimal.valueOf(value).setScale(5, RoundingMode.HALF_UP).toDouble()
        }

        /**
         * 是否为服务端下发的 6 位小数坐标（末尾的 0 会被省略，所以不超过 6 位都算）；
         * 百度定位坐标的小数位更多
         */
        fun hasSixDecimalPlaces(value: Double): Boolean {
            return BigDecimal.valueOf(value).stripTrailingZeros().scale() <= 6
        }

        /**
         * 短振动一次
         */
        fun vibrator() {
            val vibrator = MyApp.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
            if (!vibrator.hasVibrator()) return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(50)
            }
        }

        /**
         * 大陆手机号：11 位，1 开头，第二位 3-9
         */
        fun isValidPhoneNumber(phone: String?): Boolean {
            if (phone == null) return false
            return Regex("^1[3-9]\\d{9}$").matches(phone)
        }

        /**
         * 隐藏手机号中间四位，例如 138****1234
         */
        fun hidePhoneNumber(phone: String?): String {
            if (phone == null) return ""
            return if (phone.length == 11) {
                phone.substring(0, 3) + "****" + phone.substring(7)
            } else {
                phone
            }
        }

        /**
         * 是否为 H5 调用原生的链接（findu://）
         */
        fun isApp(url: String?): Boolean {
            if (url == null) return false
            return url.startsWith("$APP_SCHEME://", ignoreCase = true)
        }

        /**
         * 解析 JSON 对象字符串为 Map，例如设备型号表 {"<Build.MODEL>": "<名称>"}
         */
        fun parseMapString(json: String?): Map<String, Any> {
            if (TextUtils.isEmpty(json)) return emptyMap()
            val map: Map<String, Any>? =
                Gson().fromJson(json, object : TypeToken<Map<String, Any>>() {}.type)
            return map ?: emptyMap()
        }

        /**
         * 剪切板中的文本，没有时返回 null
         */
        fun getClipboardContent(context: Context): String? {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return null
            val clip = clipboard.primaryClip ?: return null
            if (clip.itemCount == 0) return null
            return clip.getItemAt(0).coerceToText(context)?.toString()
        }

        /**
         * 从文本中取出第一个引号内全部由英文字母（或数字）组成的字符串，例如好友口令；没有返回 null
         */
        fun extractFullyEnglishStringsInQuotes(text: String?): String? {
            if (text.isNullOrEmpty()) return null
            val regex = Regex("[\"“”「『'‘]([A-Za-z0-9]+)[\"“”」』'’]")
            return regex.findAll(text)
                .map { it.groupValues[1] }
                .firstOrNull { it.any { c -> c.isLetter() } }
        }

        /**
         * 当前电量百分比
         */
        fun getCurrentBatteryLevel(context: Context): Int {
            val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager ?: return 100
            return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        }

        /**
         * 是否已忽略电池优化（防休眠已开启）
         */
        fun isBatteryOptimizationEnabled(context: Context): Boolean {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return false
            return powerManager.isIgnoringBatteryOptimizations(context.packageName)
        }

        /**
         * 申请忽略电池优化，失败时打开电池优化列表
         */
        fun requestIgnoreBatteryOptimizations(activity: Activity) {
            try {
                val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                intent.data = Uri.parse("package:" + activity.packageName)
                activity.startActivity(intent)
            } catch (e: Exception) {
                try {
                    activity.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        }

        /**
         * 打开系统设置首页
         */
        fun goSystemSettingPage(activity: Activity) {
            try {
                activity.startActivity(Intent(Settings.ACTION_SETTINGS))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 打开本应用的应用详情（权限）设置页
         */
        fun goApplicationDetailsSettings(context: Context) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", context.packageName, null)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 打开应用市场中本应用的详情页（评分/评论）
         */
        fun openMarketComment(activity: Activity) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 有可用的应用市场时打开本应用的市场页并返回 true；否则返回 false（由调用方自行下载）
         */
        fun canOpenMarket(activity: Activity): Boolean {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val list = activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            if (list.isEmpty()) return false
            return try {
                activity.startActivity(intent)
                true
            } catch (e: Exception) {
                false
            }
        }

        /**
         * 隐藏当前页面的软键盘
         */
        fun hideKeyboard(activity: Activity) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
            val view = activity.currentFocus ?: activity.window.decorView
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * 从其他窗口（如弹窗）中隐藏软键盘
         */
        fun hideKeyboardByOther(activity: Activity) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
            }
        }

        /**
         * 网络运营商名称，例如 中国移动；取不到时为 "未知"
         */
        fun getNetworkInfo(context: Context): String {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            val name = tm?.simOperatorName
            return if (name.isNullOrEmpty()) "未知" else name
        }

        /**
         * 当前是否连接 WIFI
         */
        fun isWifiNetwork(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }

        /**
         * 追加一行日志到当天的日志文件
         */
        fun setLog(msg: String?) {
            try {
                val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
                synchronized(logLock) {
                    File(getTodayLog()).appendText("$time $msg\n")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 当天日志文件的路径
         */
        fun getTodayLog(): String {
            val dir = File(MyApp.getInstance().filesDir, LOG_DIR)
            if (!dir.exists()) dir.mkdirs()
            return File(dir, TimeUtils.getTodayDate() + ".txt").absolutePath
        }

        /**
         * 删除今天以外的日志文件
         */
        fun deleteOtherDayLog() {
            val dir = File(MyApp.getInstance().filesDir, LOG_DIR)
            val today = TimeUtils.getTodayDate() + ".txt"
            synchronized(logLock) {
                dir.listFiles()?.forEach {
                    if (it.name != today) it.delete()
                }
            }
        }
    }
}
