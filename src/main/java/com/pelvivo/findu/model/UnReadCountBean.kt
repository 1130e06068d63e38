/*
 * Wraps a single unread count, which defaults to zero.
 */
package com.pelvivo.findu.model

data class UnReadCountBean(
    val count:Int = 0
)
