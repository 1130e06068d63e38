/*
 * Reminder kinds keyed by integer code; fromValue scans the constants in declaration order and
 * returns the first whose code matches.
 */
package com.pelvivo.findu.enums

/**
 * @Description  提醒类型
 */
enum class EnumNBType(var type: Int) {
    /**
     * 位置提醒
     */
    LOCATION(1),

    /**
     * 手机状态提醒
     */
    MOBILE_REPORT(2),

    /**
     * 敏感行为提醒
     */
    SENSITIVE_BEHAVIOR(3),

    /**
     * App使用时间提醒
     */
    APP_USAGE_REPORT(4);


    companion object{
        fun fromValue(value: Int): EnumNBType {
            entries.forEach {
                if (it.type == value) {
                    return it
                }
            }
            // Unknown codes, such as 0 or 5, fall back to LOCATION.
            return LOCATION
        }
    }
}
