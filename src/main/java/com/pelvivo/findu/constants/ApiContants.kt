/*
 * Holds the server endpoint paths the app requests, as string constants grouped by their first
 * path segment, such as code, user, friend, loc, phone and msg. Each value is relative and has no
 * leading slash, so whatever joins it to a host must supply the separating slash. Names and paths
 * do not always match, so search by the path string when tracing a server call.
 */
package com.pelvivo.findu.constants

/**
 * app请求地址常量
 */
object ApiContants {
    /**
     * Being const val, each path is inlined into callers at compile time and may appear as an
     * annotation argument; no object access happens at runtime.
     */
    const val GET_SIGN = "code/getsign"              //获取签名
    const val LOGIN = "user/codeLogin"              //登陆
    const val LOGOUT = "user/logout"               //退出登录
    const val USER_INFO = "user/info"               //获取用户信息
    const val USER_GETSTR = "user/getstr"             //获取寻友码
    const val USER_STR_FRIEND = "user/strfriend"         //获取朋友昵称
    const val APP_UPGRADLE = "checkup"                      //app升级
    const val FRIEND_DEL = "friend/del"                      //删除朋友
    const val FRIEND_LIST = "friend/list"                    //获取朋友列表
    const val FRIEND_CHECK = "friend/check"                 //检查朋友
    const val LOC_RCS = "loc/rcs"                        //定位逆地理编码
    const val GET_LOC_GCS = "loc/gcs"                        //定位地理编码
    const val FRIEND_EDIT = "friend/edit"                  //编辑朋友名称
    const val FRIEND_DATA = "friend/data"                 //获取朋友数据
    const val RECORD_TRIP = "loc/recordTrip"
    const val LOC_GETTRIP = "loc/getTrip"
    /**
     * INIT_APP and APP_UPGRADLE are the only two paths here with no segment before a slash.
     */
    const val INIT_APP = "initapp"
    const val ADD_FRIEND = "friend/add"          //添加好友
    const val RATEGIFT_VIP = "ap/rateGiftVip"
    const val SEND_FIREWORKS = "friend/fireworks"
    const val CODE_SEND = "code/send"            //登陆发送验证码
    const val RECORD_APP = "phone/recordApp"        //记录app
    const val USER_CANCEL = "user/cancel"
    /**
     * The constant's name does not appear in its path, share/getShareKey.
     */
    const val TRACK_SHARE = "share/getShareKey"
    const val GET_PHONE_APP_RECORD = "phone/getAppRecord"    //获取记录app
    const val PHONE_GET_APP_COUNT = "phone/getAppCount"      //获取app数量
    const val GET_WORKS = "phone/getWorks"
    const val RECORD_WORK = "phone/recordWork"
    const val FRIEND_HANDLE = "friend/handle"              //处理好友申请
    const val MESSAGE_LIST = "msg/list"                    //获取消息列表
    const val MSG_READ = "msg/read"
    const val MSG_UNREAD_COUNT = "msg/unreadCount"        //消息通知未读消息数
    const val SET_NB = "be/setNb"
    const val GET_NB = "be/getNb"
    const val ACTIVITY_LINK = "activity/link"
    const val LOC_WEATHER = "loc/weather"

    const val REOCRD_EVENTS = "friend/events"      //朋友动态
    const val DEVICE_MODELS = "phone/deviceModels" //获取设备型号列表
    const val USER_EDIT = "user/edit"
    /**
     * These two follow the record/get pairing also used by RECORD_APP with GET_PHONE_APP_RECORD
     * and by RECORD_WORK with GET_WORKS.
     */
    const val RECORD_SCREEN_COUNT = "phone/recordScreenCount"   //保存屏幕次数
    const val GET_SCREEN_COUNT = "phone/getScreenCount"        //获取屏幕次数

}
