/*
 * Aborts sharing after the map screenshot fails, restoring the loading and POI state before the
 * toast.
 */
package com.pelvivo.findu.activity

import com.pelvivo.findu.utils.LoadingUtil
import com.pelvivo.findu.utils.ToastUtils

class ShareMapFailedAction(private val activity: TrackPlaybackActivity) {
    fun run() {
        LoadingUtil.getInstance().dismiss()
        //显示地图上的标注
        activity.baiduMapView.map.showMapPoi(true)
        ToastUtils.show("地图截图失败")
    }
}
