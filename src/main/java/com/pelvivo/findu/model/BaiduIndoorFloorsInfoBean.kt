package com.pelvivo.findu.model

import com.baidu.mapapi.map.MapBaseIndoorMapInfo

/**
 * 百度室内地图状态：是否显示室内图，以及楼层信息。
 */
class BaiduIndoorFloorsInfoBean {
    var isShowIndoorMapInfo: Boolean = false
    var indoorMapInfo: MapBaseIndoorMapInfo? = null
}
