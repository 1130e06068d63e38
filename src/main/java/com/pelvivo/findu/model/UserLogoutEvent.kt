/*
 * An event that reports whether a user logout succeeded.
 */
package com.pelvivo.findu.model

data class UserLogoutEvent(val success: Boolean) : BaseEvent()
