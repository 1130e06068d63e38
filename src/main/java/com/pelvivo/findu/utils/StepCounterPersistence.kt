/*
 * Keeps step-counter state in MMKV: today's total, the raw sensor reading at the last save, and
 * the date of that save. Before any save, the getters return 0 or an empty string. The object also
 * estimates calories from a step count and the current user's gender.
 */
package com.pelvivo.findu.utils

import com.pelvivo.findu.manager.UserManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StepCounterPersistence {

    /**
     * 获取今日总步数
     */
    fun getTodayTotalSteps(): Float {
        return MMKVUtil.getInstance().getFloat(KEY_TODAY_TOTAL_STEPS, 0.0f)
    }

    /**
     * 获取上次保存时的传感器步数
     */
    fun getLastSensorValue(): Float {
        return MMKVUtil.getInstance().getFloat(KEY_LAST_SENSOR_VALUE, 0.0f)
    }

    /**
     * 获取上次保存日期
     */
    fun getLastSavedDate(): String {
        return MMKVUtil.getInstance().getString(KEY_LAST_SAVED_DATE, "")
    }

    /**
     * 保存步数状态
     * @param todaySteps 今日总步数
     * @param lastSensorValue 当前传感器计数
     * @param date 日期 "yyyy-MM-dd"
     */
    fun saveState(todaySteps: Float, lastSensorValue: Float, date: String) {
        MMKVUtil.getInstance().putFloat(KEY_TODAY_TOTAL_STEPS, todaySteps)
        MMKVUtil.getInstance().putFloat(KEY_LAST_SENSOR_VALUE, lastSensorValue)
        MMKVUtil.getInstance().putString(KEY_LAST_SAVED_DATE, date)
    }

    /**
     * 获取当前日期字符串
     */
    fun getCurrentDate(): String {
        // Uses the device's default locale and time zone, and matches the format saveState
        // documents for its date.
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    }

    const val KEY_TODAY_TOTAL_STEPS = "today_total_steps"
    private const val KEY_LAST_SENSOR_VALUE = "last_sensor_value"
    const val KEY_LAST_SAVED_DATE = "last_saved_date"

    fun calculateCalories(steps: Int): Double {
        val (strideRatio, heightCm, weightKg) =
            when (UserManager.getInstance().userInfo.gender) {
                1 -> Triple(0.514, 169.7, 69.6) // 少年身高，体重
                else -> Triple(0.314, 158.0, 59.0) // 少女 身高，体重
            }
        // 体重 × 行走距离（km）
        return weightKg * (steps * (heightCm * strideRatio / 100.0) / 1000.0)
    }

}
