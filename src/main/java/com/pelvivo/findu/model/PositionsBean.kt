package com.pelvivo.findu.model

/**
 * 行程中的一个坐标点（GCJ-02）。
 */
data class PositionsBean(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
)
