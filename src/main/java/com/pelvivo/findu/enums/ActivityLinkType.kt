/*
 * Maps link-type strings to constants; fromValue is case-sensitive and returns HOME for any
 * unmatched string.
 */
package com.pelvivo.findu.enums

/**
 * 活动跳转类型
 */
enum class ActivityLinkType(val value: String) {

    HOME("home"),

    MY_INFO("myInfo");

    companion object {
        fun fromValue(type: String): ActivityLinkType {
            return entries.find { it.value == type } ?: HOME
        }
    }
}
