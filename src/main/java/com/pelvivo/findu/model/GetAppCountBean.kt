package com.pelvivo.findu.model

/**
 * phone/getAppCount 返回：今天和昨天的 app 数量，最近使用、使用最久、打开次数最多的 app。
 * newApp, maxTime and maxTotal are read without null checks, so they default to empty objects.
 */
data class GetAppCountBean(
    val todayCount: Int = 0,
    val yesterdayCount: Int = 0,
    val newApp: NewApp = NewApp(),
    val maxTime: MaxTime = MaxTime(),
    val maxTotal: MaxTotal = MaxTotal()
) {
    /**
     * 最近使用的 app，endTime 为秒。
     */
    data class NewApp(
        val endTime: Long = 0,
        val packageName: String? = null,
        val logo: String? = null
    )

    /**
     * 单次使用最久的 app，duration 为秒。
     */
    data class MaxTime(
        val duration: Long = 0,
        val packageName: String? = null,
        val logo: String? = null
    )

    /**
     * 打开次数最多的 app。
     */
    data class MaxTotal(
        val total: Int = 0,
        val packageName: String? = null,
        val logo: String? = null
    )
}
