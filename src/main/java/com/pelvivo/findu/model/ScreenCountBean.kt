package com.pelvivo.findu.model

/**
 * phone/getScreenCount 返回：按小时的亮屏数据，以及当天第一次解锁时间（秒，0 为无）。
 */
data class ScreenCountBean(
    var spans: List<ScreenDataBean> = emptyList(),
    var wakeUpTime: Long = 0
)
