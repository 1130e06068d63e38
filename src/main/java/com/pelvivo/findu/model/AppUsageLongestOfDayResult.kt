package com.pelvivo.findu.model

/**
 * 一天内某个 app 的汇总：打开次数和总时长（秒）。
 */
data class AppUsageLongestOfDayResult(
    var appName: String = "",
    var appPackageName: String = "",
    var launchCount: Int = 0,
    var totalTime: Int = 0,
    var logo: String = ""
)
