package com.pelvivo.findu.model

/**
 * loc/gcs 返回的当天步数和卡路里。
 */
data class LocGcsBean(
    var step: Int = 0,
    var calorie: Double = 0.0
)
