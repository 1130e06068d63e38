package com.pelvivo.findu.model

/**
 * loc/weather 返回的天气，只用到实时天气 now。
 */
class WeatherBean {
    var now: NowBean = NowBean()

    class NowBean {
        //温度，低于 -99 表示无读数
        var temp: Int = 0
        //天气描述，如“晴”
        var text: String = ""
    }
}
