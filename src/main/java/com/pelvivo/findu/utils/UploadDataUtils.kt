package com.pelvivo.findu.utils

import android.os.Build
import android.text.TextUtils
import com.google.gson.Gson
import com.pelvivo.findu.BuildConfig
import com.pelvivo.findu.MyApp
import com.pelvivo.findu.constants.Constanst
import com.pelvivo.findu.enums.UserAction
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.model.NetworkBean
import com.pelvivo.findu.model.UserInfoBean
import com.pelvivo.findu.netsdk.RxNet
import com.pelvivo.findu.netsdk.request.DefaultCallBack

/**
 * 上报数据到服务器（用户行为、权限与定位状态、设备信息、烟花、好友事件、步数）。
 * 除 getDeviceModels 外都需要登录，未登录时不发请求。
 */
class UploadDataUtils {

    companion object {

        /**
         * 记录用户行为 phone/recordWork：type 为 UserAction.type，info 为描述，time 为秒
         */
        fun recordWork(action: UserAction, info: String) {
            if (!UserManager.getInstance().isLogin) return
            val params = HashMap<String, Any>()
            params["type"] = action.type
            params["info"] = info
            params["time"] = System.currentTimeMillis() / 1000
            RxNet.getInstance().post("phone/recordWork", params, Any::class.java, LogCallBack("recordWork ${action.name}"))
        }

        /**
         * 上报当前的定位、屏幕使用、运动权限状态 user/edit，并把返回的开关写回本地用户
         */
        fun updateUserInfo() {
            if (!UserManager.getInstance().isLogin) return
            val context = MyApp.getInstance()
            val params = HashMap<String, String>()
            val registrationId = MMKVUtil.getInstance().getString(Constanst.KEY_REGISTRATION_ID)
            if (!TextUtils.isEmpty(registrationId)) {
                params["pushId"] = registrationId
            }
            val enabled = getLocationEnabledValue()
            if (enabled >= 0) {
                params["location_enabled"] = enabled.toString()
            }
            params["screen_enable"] = if (PermissionUtils.hasUsageStatsPermission(context)) "1" else "0"
            params["sport_enable"] = if (PermissionUtils.hasRecognitionPermissions()) "1" else "0"
            RxNet.getInstance().get("user/edit", params, UserInfoBean::class.java, object : LogCallBack<UserInfoBean>("updateUserInfo") {
                override fun success(data: UserInfoBean?) {
                    data ?: return
                    val userInfo = UserManager.getInstance().userInfo
                    userInfo.screen_enable = data.screen_enable
                    userInfo.sport_enable = data.sport_enable
                    UserManager.getInstance().userInfo = userInfo
                }
            })
        }

        /**
         * 上报定位权限状态 user/edit：没有前台或后台定位权限时 location_enabled 为 2（未授权），
         * 否则为 getLocationEnabledValue()
         */
        fun updateBackgroundPermission() {
            if (!UserManager.getInstance().isLogin) return
            val context = MyApp.getInstance()
            val granted = PermissionUtils.checkForegroundPermission(context) &&
                    PermissionUtils.checkBackgroundLocationPermission(context)
            val enabled = if (granted) getLocationEnabledValue() else LOCATION_NO_PERMISSION
            if (enabled < 0) return
            val params = HashMap<String, String>()
            params["location_enabled"] = enabled.toString()
            RxNet.getInstance().get("user/edit", params, UserInfoBean::class.java, LogCallBack("updateBackgroundPermission"))
        }

        /**
         * 定位开关状态（MMKV KEY_LOCATION_ENABLED，"1" 开 / "0" 关）；还没有记录时返回 -1
         */
        fun getLocationEnabledValue(): Int {
            val value = MMKVUtil.getInstance().getString(Constanst.KEY_LOCATION_ENABLED)
            if (TextUtils.isEmpty(value)) return -1
            return value.toIntOrNull() ?: -1
        }

        /**
         * 获取机型名称表 phone/deviceModels（不需要登录）：
         * 保存为 JSON 到 DEVICE_MODELS，并把 DEVICE_MODELS+日期 记为当天日期，当天不再请求
         */
        fun getDeviceModels() {
            RxNet.getInstance().get("phone/deviceModels", Any::class.java, object : LogCallBack<Any>("getDeviceModels") {
                override fun success(data: Any?) {
                    data ?: return
                    val date = StepCounterPersistence.getCurrentDate()
                    MMKVUtil.getInstance().putString(Constanst.KEY_DEVICE_MODELS, Gson().toJson(data))
                    MMKVUtil.getInstance().putString(Constanst.KEY_DEVICE_MODELS + date, date)
                }
            })
        }

        /**
         * 打开首页时上报设备和状态 initapp
         */
        fun initApp() {
            if (!UserManager.getInstance().isLogin) return
            val context = MyApp.getInstance()
            val params = HashMap<String, Any>()
            params["deviceType"] = "android"
            params["platform"] = "android"
            params["deviceName"] = Build.MODEL
            params["systemVersion"] = Build.VERSION.RELEASE
            params["appVersion"] = BuildConfig.VERSION_NAME
            params["power"] = Constanst.batteryLevel
            params["isCharging"] = Constanst.isCharging
            params["network"] = Gson().toJson(NetworkBean().apply {
                network = AppUtils.getNetworkInfo(context)
                wifi = AppUtils.isWifiNetwork(context)
            })
            params["screen_enable"] = if (PermissionUtils.hasUsageStatsPermission(context)) 1 else 0
            params["sport_enable"] = if (PermissionUtils.hasRecognitionPermissions()) 1 else 0
            val enabled = getLocationEnabledValue()
            if (enabled >= 0) {
                params["location_enabled"] = enabled
            }
            RxNet.getInstance().post("initapp", params, Any::class.java, LogCallBack("initApp"))
        }

        /**
         * 上报当天的步数和卡路里 loc/gcs（date 为 yyyy-MM-dd；只有本地记录的是这一天时才带步数）
         */
        fun getLocGcs(date: String) {
            if (!UserManager.getInstance().isLogin) return
            val params = HashMap<String, Any>()
            params["date"] = date
            if (date == StepCounterPersistence.getLastSavedDate()) {
                val steps = StepCounterPersistence.getTodayTotalSteps().toInt()
                params["step"] = steps
                params["calorie"] = StepCounterPersistence.calculateCalories(steps)
            }
            RxNet.getInstance().post("loc/gcs", params, Any::class.java, LogCallBack("getLocGcs"))
        }

        /**
         * 收到好友的烟花已播放：告诉服务器已看过 count 个 friend/fireworks {fid=发送者, count}
         */
        fun receiveFireworkAndSubmitServer(friendId: Int, count: Int) {
            if (!UserManager.getInstance().isLogin || friendId <= 0) return
            val params = HashMap<String, Any>()
            params["fid"] = friendId
            params["count"] = count
            RxNet.getInstance().post("friend/fireworks", params, Any::class.java, LogCallBack("receiveFirework"))
        }

        /**
         * 给好友放烟花 friend/fireworks {fid=接收者}
         */
        fun receiveFireworkAndSubmitServer(userId: Int) {
            if (!UserManager.getInstance().isLogin || userId <= 0) return
            val params = HashMap<String, Any>()
            params["fid"] = userId
            RxNet.getInstance().post("friend/fireworks", params, Any::class.java, LogCallBack("sendFirework"))
        }

        /**
         * 记录好友事件 friend/events {fid, action, eid, type, comm}
         */
        fun recordEvents(events: FriendEvents) {
            if (!UserManager.getInstance().isLogin) return
            val params = HashMap<String, Any>()
            params["fid"] = events.fid
            events.action?.let { params["action"] = it }
            params["eid"] = events.eid
            params["type"] = events.type
            events.comm?.let { params["comm"] = it }
            RxNet.getInstance().post("friend/events", params, Any::class.java, LogCallBack("recordEvents"))
        }

        /**
         * location_enabled：定位权限未授权
         */
        private const val LOCATION_NO_PERMISSION = 2
    }

    /**
     * 上报结果不影响界面，失败只写日志
     */
    private open class LogCallBack<T>(private val name: String) : DefaultCallBack<T>() {
        override fun failed(code: String?, msg: String?) {
            AppUtils.setLog("UploadDataUtils $name failed: $code $msg")
        }
    }
}
