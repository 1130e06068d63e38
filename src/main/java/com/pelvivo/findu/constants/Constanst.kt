/*
 * Gathers app-wide constants: a preference file name, key strings, web page paths, map zoom levels
 * and line widths, and a default map point. Alongside them sit a few mutable flags that are read
 * and written at runtime. Because they are fields of this single object, every writer shares one
 * copy for the whole process.
 */
package com.pelvivo.findu.constants

/**
 * 静态常量
 */
object Constanst {
    /**
     * HOORAY 祝贺
     */
    const val URL_ORIGIAL_FIRE_WORKS = "file:///android_asset/findu-app-fireworks/index.html"
    /**
     * 保存的文件名
     */
    const val U_SHARED_PREFS = "u_shared_prefs"
    const val LAST_DAY_DATA = 30
    /**
     * 设备id
     */
    const val DEVICE_ID  = "APP_DEVICE_ID"
    /**
     * 停止网络定位
     */
    const val KEY_STOP_NETWORK_LOCATION = "STOP_LOCATION_NETWORK"
    /**
     * In several constants the name and the string differ, for example KEY_STOP_NETWORK_LOCATION
     * holds STOP_LOCATION_NETWORK and KEY_PERMISSION_OPEND_CLICK_FLAG holds
     * PERMISSION_OPEN_CLICK_FLAG. Match by the string value when tracing where a key is stored,
     * and keep the value unchanged so entries saved earlier can still be found.
     */
    const val KEY_LOCATION_SERVICE = "LOCATION_SERVICE"
    const val KEY_PRIVACY_POLICY = "AGREE_PRIVACY_POLICY"
    const val KEY_USAGE_STATS_START_TIME = "USAGE_STATS_START_TIME"
    const val KEY_PERMISSION_OPEND_CLICK_FLAG = "PERMISSION_OPEN_CLICK_FLAG"
    //学习引导
    const val KEY_STUDY_GUIDE = "STUDY_GUIDE"
    /**
     * 通知权限
     */
    const val KEY_NOTIFICATION_PERMISSION = "NOTIFICATION_PERMISSION"
    /**
     * 运动权限
     */
    const val KEY_SPORT_PERMISSION = "SPORT_PERMISSION"
    const val KEY_GO_SETTING_PERMISSION = "GO_SETTING_PERMISSION"
    /**
     * 定位权限开启框
     */
    const val KEY_LOCATION_PERMISSION_BASE_SETTING = "KEY_LOCATION_PERMISSION_BASE_SETTING"
    /**
     * 定位服务是否启动-全局
     */
    const val KEY_LOCATION_ENABLED = "KEY_LOCATION_ENABLED"
    /**
     * 屏幕权限
     */
    const val KEY_SCREEN_PERMISSION = "SCREEN_PERMISSION"
    const val KEY_BATTERYOPTIMIZATION_IS_OPEN = "KEY_BATTERYOPTIMIZATION_IS_OPEN"
    /**
     * 朋友code
     */
    @JvmField
    var FRIEND_STR: String = ""
    /**
     * 是否退出登录
     */
    @JvmField
    var isLogout = false
    /**
     * 电池状态
     */
    var isCharging = false
    /**
     * 当前电池电量
     */
    @Volatile
    var batteryLevel: Int = 100
    /**
     * 订单id
     */
    var orderId: String = ""
    /**
     * 屏幕状态
     */
    var isScreenOn = true
    /**
     * 地图默认的缩放值
     */
    const val DEFAULT_ZOOM = 13f
    /**
     * AMAPVIEW_ZOOM is a closer zoom than DEFAULT_ZOOM, 18 against 13, and both are Floats.
     */
    const val AMAPVIEW_ZOOM = 18f
    /**
     * This pair is in decimal degrees, latitude first and then longitude.
     */
    const val BEIJING_LAT = 39.908823
    const val BEIJING_LNG = 116.397428
    /**
     * Widths are Ints, unlike the Float zoom values, and the small variant is 3 narrower.
     */
    const val POLYLINE_WIDHT = 13
    const val POLYLINE_WIDHT_SMALL = 10
    const val KEY_HOME_PAGE_NEWS_LABEL_CLICK = "KEY_NEWS_LABEL_CLICK"
    const val KEY_REGISTRATION_ID = "KEY_REGISTRATION_ID"
    /**
     * 方向
     */
    const val KEY_DIRECTION = "KEY_DIRECTION"
    /**
     * 机型
     */
    const val KEY_DEVICE_MODELS = "DEVICE_MODELS"
    /**
     * wifi 记录
     */
    const val KEY_WIFI_INFO = "KEY_WIFI_INFO"
    /**
     * HOME_LAST_DATE holds "LAST_DATE", which differs from its name, while LAST_OPEN_DATE matches
     * its name.
     */
    const val HOME_LAST_DATE = "LAST_DATE"
    const val LAST_OPEN_DATE = "LAST_OPEN_DATE"
    /**
     * Each URL_ path starts with a slash, so it suits a base with no trailing slash, such as the
     * value from BaseHost.webHost().
     */
    const val URL_TUTORIAL = "/positionTutorial"

    const val URL_PAYMENT = "/payment"
    /**
     * This path and URL_TUTORITAL end with an open query parameter, so the sign or equipment value
     * must be appended directly after the equals sign.
     */
    const val URL_TRACK_PLAYBACK = "/playback?sign="
    const val URL_TUTORITAL = "/tutorialDetail?equipment="
    const val URL_USER_PROTOCOL = "/userAgreement"                              //用户协议
    const val URL_PRIVACY_POLICY = "/privacyPolicy"                             //隐私政策
    const val URL_FEEDBACK = "/feedback"

    const val SHARE_WECHAT_SESSION = 0    //微信好友
    const val NATIVETOH5JS_METHOD = "findu"
}
