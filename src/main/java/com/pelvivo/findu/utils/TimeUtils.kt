package com.pelvivo.findu.utils

import android.icu.util.ChineseCalendar
import android.icu.util.Calendar as IcuCalendar
import com.pelvivo.findu.model.DateBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 时间/日期工具。服务端时间戳与 DateBean 的起止时间都是秒，注意各方法参数的单位。
 */
object TimeUtils {

    /**
     * 最近 count 天的日期列表，第 0 个是今天，最后一个是最早的一天。
     * startTimeInMillis/endTimeInMillis 为当天 00:00:00 和 23:59:59 的秒级时间戳。
     */
    @JvmStatic
    fun getDateList(count: Int): List<DateBean> {
        val list = ArrayList<DateBean>()
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val format = SimpleDateFormat("MM-dd", Locale.getDefault())
        for (i in 0 until count) {
            val start = calendar.timeInMillis / 1000
            val dateStr = when (i) {
                0 -> "今天"
                1 -> "昨天"
                else -> format.format(calendar.time)
            }
            // 下一天 00:00 前一秒
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            val end = calendar.timeInMillis / 1000 - 1
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            list.add(DateBean(dateStr, start, end))
            calendar.add(Calendar.DAY_OF_MONTH, -1)
        }
        return list
    }

    /**
     * 今天的日期 "yyyy-MM-dd"
     */
    fun getTodayDate(): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    }

    /**
     * 毫秒时间戳转 "yyyy-MM-dd"
     */
    fun dateymd(timeMillis: Long): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(timeMillis))
    }

    /**
     * 秒级时间戳转 "yyyy/MM/dd"
     */
    fun getNowFormatYMD(timeSeconds: Long): String {
        return SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(timeSeconds * 1000))
    }

    /**
     * 毫秒时间戳转 "HH:mm"
     */
    fun getNowFormatHHmm(timeMillis: Long): String {
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timeMillis))
    }

    /**
     * 秒级时间戳转 "yyyy-MM-dd"
     */
    fun format(timeSeconds: Long): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(timeSeconds * 1000))
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒时间戳，解析失败返回 0
     */
    fun getTimeStamp(time: String?): Long {
        if (time.isNullOrEmpty()) return 0L
        return try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time)?.time ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * 秒数转 "x小时y分" / "y分" / "z秒"
     */
    fun formatSeconds(seconds: Int): String {
        if (seconds < 60) return "${seconds.coerceAtLeast(0)}秒"
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        return if (hours > 0) "${hours}小时${minutes}分" else "${minutes}分"
    }

    /**
     * 秒数转 "xhymin" / "ymin"
     */
    fun formatSeconds2(seconds: Int): String {
        val s = seconds.coerceAtLeast(0)
        val hours = s / 3600
        val minutes = s % 3600 / 60
        return if (hours > 0) "${hours}h${minutes}min" else "${minutes}min"
    }

    /**
     * 秒数转小时（仪表盘用）
     */
    fun secondsToHours(seconds: Int): Float {
        return seconds / 3600f
    }

    /**
     * 时长（秒）转 "x小时y分钟" / "y分钟"
     */
    fun formatDurationOfStay(seconds: Int): String {
        val s = seconds.coerceAtLeast(0)
        val hours = s / 3600
        val minutes = s % 3600 / 60
        return if (hours > 0) "${hours}小时${minutes}分钟" else "${minutes}分钟"
    }

    /**
     * 两个秒级时间戳之间的时长，格式同 formatDurationOfStay
     */
    fun formatDuration(startTime: Long, endTime: Long): String {
        return formatDurationOfStay((endTime - startTime).toInt())
    }

    /**
     * 白天：6:00 - 18:00
     */
    fun isDaytime(): Boolean {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        return hour in 6..17
    }

    /**
     * 情人节 2 月 14 日
     */
    fun isValentinesDay(calendar: Calendar): Boolean {
        return calendar.get(Calendar.MONTH) == Calendar.FEBRUARY && calendar.get(Calendar.DAY_OF_MONTH) == 14
    }

    /**
     * 七夕：农历七月初七
     */
    fun isQixiFestival(): Boolean {
        val lunar = ChineseCalendar(Date())
        return lunar.get(IcuCalendar.IS_LEAP_MONTH) == 0 &&
                lunar.get(IcuCalendar.MONTH) == 6 &&
                lunar.get(IcuCalendar.DAY_OF_MONTH) == 7
    }

    /**
     * 除夕：农历正月初一的前一天
     */
    fun isLunarNewYearsEve(calendar: Calendar): Boolean {
        val next = calendar.clone() as Calendar
        next.add(Calendar.DAY_OF_MONTH, 1)
        val lunar = ChineseCalendar(next.time)
        return lunar.get(IcuCalendar.IS_LEAP_MONTH) == 0 &&
                lunar.get(IcuCalendar.MONTH) == 0 &&
                lunar.get(IcuCalendar.DAY_OF_MONTH) == 1
    }
}
