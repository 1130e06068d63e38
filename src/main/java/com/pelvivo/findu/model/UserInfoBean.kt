package com.pelvivo.findu.model

/**
 * 当前登录用户的信息（user/codeLogin、user/info、user/edit 返回的 data）。
 * Field names are the JSON keys, as plain Gson parses them. The fields from address on are kept
 * locally and are not sent by the server.
 */
data class UserInfoBean(
    var id: Int = 0,
    var token: String = "",
    var mobile: String = "",
    var nickname: String = "",
    var avatar: String = "",
    var gender: Int = 0,
    var age: Int = 0,
    var birthday: String? = null,
    var wechat_openid: String = "",
    var wechat_unid: String = "",
    var membership_start_time: Long = 0,
    var membership_end_time: Long = 0,
    var membership_status: Int = 0,
    var user_status: Int = 0,
    var vip_status: Int = 0,
    var vip_end_time: Long = 0,
    /**
     * -1 是老用户；其他值（如 0）是新用户。
     */
    @get:JvmName("getIsOld")
    @set:JvmName("setIsOld")
    var isOld: Int = 0,
    //首页活动入口的链接，空则不显示
    var activity: String = "",
    var location_enabled: Int = 0,
    var screen_enable: Int = 0,
    var sport_enable: Int = 0,
    var push_id: String = "",
    var terminal_id: String = "",
    var terminal_sid: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var altitude: Double = 0.0,
    var course: Double = 0.0,
    var direction: Double = 0.0,
    var speed: Float = 0f,
    var signal: Int = 0,
    var power: Int = 0,
    var staytime: Int = 0,
    var anom: Int = 0,
    var address: String = "",
    var isCharging: Boolean = false,
    var weather_text: String = "",
    var weather_temp: Int = 0,
    var weather_updatetime: Long = 0
) {
    /**
     * Only vip_status 1 counts as VIP, as in FriendListBean.isVip(). It has no backing field, so
     * Gson neither reads nor writes it.
     */
    val isVip: Boolean
        get() = vip_status == 1
}
