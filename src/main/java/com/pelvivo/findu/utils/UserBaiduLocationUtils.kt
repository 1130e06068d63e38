package com.pelvivo.findu.utils

import com.google.gson.Gson
import com.pelvivo.findu.constants.Constanst
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.manager.WebSocketManager

/**
 * 把自己当前的位置和状态通过 WebSocket 发给好友：
 * {"user_id": 我的 id, "data": {latitude, longitude (GCJ-02), speed (m/s), power, staytime,
 * isLockScreen, isCharging, platform, avatar, location_enabled}}，服务端转发给能看到我的好友。
 */
object UserBaiduLocationUtils {

    /**
     * 位置、电量、充电、锁屏、定位开关有变化时调用；还没有定位时不发送
     */
    fun sendMessageToFriend() {
        val userManager = UserManager.getInstance()
        if (!userManager.isLogin) return
        val location = BaiduLocationUtils.nowBDLocation
        if (location == null) {
            AppUtils.setLog("UserBaiduLocationUtils: 还没有定位，不发送")
            return
        }
        val userInfo = userManager.userInfo
        val gcj = AppUtils.bd09ToGcj02(location.latitude, location.longitude)
        val data = LinkedHashMap<String, Any>()
        data["latitude"] = gcj.latitude
        data["longitude"] = gcj.longitude
        data["speed"] = location.speed
        data["power"] = Constanst.batteryLevel
        data["staytime"] = BaiduLocationUtils.stayTime
        data["isLockScreen"] = !Constanst.isScreenOn
        data["isCharging"] = Constanst.isCharging
        data["platform"] = "android"
        data["avatar"] = userInfo.avatar
        val locationEnabled = UploadDataUtils.getLocationEnabledValue()
        if (locationEnabled >= 0) {
            data["location_enabled"] = locationEnabled
        }
        val message = LinkedHashMap<String, Any>()
        message["user_id"] = userInfo.id
        message["data"] = data
        WebSocketManager.sendMessage(Gson().toJson(message))
    }
}
