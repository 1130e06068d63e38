package com.pelvivo.findu.model

/**
 * 好友通过 WebSocket 推送的实时位置与状态：{"user_id": 123, "data": {...}}。
 */
class WebSocketTripBean {
    var user_id: Int = 0
    var data: DataBean = DataBean()

    class DataBean {
        //GCJ-02
        var latitude: Double = 0.0
        var longitude: Double = 0.0
        //m/s
        var speed: Double = 0.0
        var power: Int = 0
        var staytime: Int = 0
        var isLockScreen: Boolean = false
        var isCharging: Boolean = false
        var platform: String? = null
        var avatar: String = ""
    }
}
