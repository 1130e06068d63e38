package com.pelvivo.findu.model

/**
 * 某人某天的轨迹线点和停留点，按 “好友id_日期” 缓存在首页。
 */
class SavePolylineLatAndLongBean {
    var polyLineList: List<MyLatLng> = ArrayList()
    var stopMarkersList: List<MyLatLng> = ArrayList()
}
