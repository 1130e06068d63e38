package com.pelvivo.findu.model

/**
 * phone/getAppRecord 返回的一行：某个 app 在某个小时段的使用情况。
 * start_time and end_time are epoch seconds, duration is seconds, and start_span/end_span are
 * hours (0..24). An id of -1 marks a filler row built on the client.
 */
data class AppUsageHourlyBean(
    var id: Int = 0,
    var app: String = "",
    var package_name: String = "",
    var logo: String = "",
    var pickup_count: Int = 0,
    var duration: Int = 0,
    var start_time: Long = 0,
    var end_time: Long = 0,
    var start_span: Int = 0,
    var end_span: Int = 0
)
