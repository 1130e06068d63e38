/*
 * User actions, each with an integer type and a display text; fromId looks the type up in a map
 * built once from all constants.
 */
package com.pelvivo.findu.enums

enum class UserAction(val type: Int, val description: String) {

    START_CHARGING(1, "开始充电"),
    END_CHARGING(2, "结束充电"),
    BATTERY_REMINDER(3, "电量低于20%"),
    NETWORK_INFO(4, "刚刚连接了WIFI"),
    WAKE_UP_TIME(5, "起床时间"),
    SCREEN_UNLOCKED(6, "屏幕解锁"),
    SCREEN_LOCKED(7, "屏幕锁定"),
    LOGIN(8, "登录成功"),
    LOCATION_PERMISSION_CHANGE(9, "Ta刚刚关闭权限"),
    LEFT_HOME(10, "离开家"),
    RETURNED_HOME(11, "回到家"),
    STAY(12, "停留"),
    SEND_GIFT(13, "Ta收到了烟花"),
    LOGOUT(14, "退出账号"),
    PERMISSION_CLOSE(15, "Ta刚刚关闭权限"),
    PERMISSION_OPEN(16, "Ta刚刚开启权限"),
    APP_KILL(17, "Ta强制停止了App的运行");


    companion object {

        private val idMap: Map<Int, UserAction> = UserAction.values().associateBy { it.type }

        /**
         * Returns null for an unknown id such as 0, not a default.
         */
        fun fromId(id: Int) = idMap[id]
    }
}
