/*
 * Ends the share flow by hiding the loading indicator and turning map POI labels back on.
 */
package com.pelvivo.findu.activity

import com.pelvivo.findu.utils.LoadingUtil

class ShareDismissAction(private val activity: TrackPlaybackActivity) {
    fun run() {
        LoadingUtil.getInstance().dismiss()
        //显示地图上的标注
        activity.baiduMapView.map.showMapPoi(true)
    }
}
