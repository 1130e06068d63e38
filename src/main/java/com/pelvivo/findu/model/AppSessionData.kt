package com.pelvivo.findu.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 一个 app 在某小时段内的使用记录，作为 AppUsageHourlyResult.data 上报（phone/recordApp）。
 * Keys match the rows phone/getAppRecord returns (AppUsageHourlyBean); times are epoch seconds and
 * duration is seconds.
 */
@Parcelize
data class AppSessionData(
    var app: String = "",
    var package_name: String = "",
    var logo: String = "",
    var pickup_count: Int = 0,
    var duration: Int = 0,
    var start_time: Long = 0,
    var end_time: Long = 0
) : Parcelable
