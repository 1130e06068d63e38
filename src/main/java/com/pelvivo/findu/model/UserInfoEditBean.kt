package com.pelvivo.findu.model

/**
 * 获取用户信息的model
 */
data class UserInfoEditBean(
        var pushId: String,
        var terminalId: String,
        var nickname: String,
        var avatar: String,
        var gender: Int,
        var age: Int,
        val location_enabled: Int,
        var birthday: String?,
        var screen_enable: Int,
        var sport_enable: Int
)
{
        //无参构造器，字段取空默认值
        constructor() : this("","","","",0,0,0,null,0,0)
}
