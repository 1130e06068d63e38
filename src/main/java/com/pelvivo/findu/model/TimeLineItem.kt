/*
 * Pairs an optional time label and node type with grouped hourly usage entries.
 */
package com.pelvivo.findu.model

data class TimeLineItem(
    val time: String?,
    val type: TimeLineType,
    val usagesItem: List<AppUsageHourlyBean>,
)
