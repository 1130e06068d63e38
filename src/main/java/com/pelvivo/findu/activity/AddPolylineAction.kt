/*
 * Fits the camera to the whole track: it computes bounds for the points and does the map work on
 * the main dispatcher. If no bounds come back, the map is left untouched.
 */
package com.pelvivo.findu.activity

import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.Dimensions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddPolylineAction(
    private val lineList: List<LatLng>,
    private val activity: TrackPlaybackActivity
) {
    suspend fun run() {
        // 计算轨迹边界
        val bounds = AppUtils.calculateBoundsBaidu(lineList)
        
        // 在UI线程执行地图更新
        bounds?.let {
            withContext(Dispatchers.Main) {
                val padding = Dimensions.dip2px(20f)
                val labelPadding = Dimensions.dip2px(30f)
                val sidePadding = Dimensions.dip2px(20f)
                val bottomPadding = Dimensions.dip2px(90f)
                // The update is kept on the activity as well as animated. Margins are in dp,
                // converted to pixels; the 90dp value reserves the widest edge.
                activity.statusUpdate = MapStatusUpdateFactory.newLatLngBounds(
                    it,
                    padding, labelPadding,
                    sidePadding, bottomPadding
                )
                activity.baiduMapView.map.animateMapStatus(activity.statusUpdate, 500)
                val mapStatus = activity.baiduMapView.map.mapStatus
                // Worked example: zoom 15 gives 0.01 / 30 ≈ 0.000333. A higher zoom yields a
                // smaller factor.
                activity.mapZoomFactor = 0.01 / (mapStatus.zoom + mapStatus.zoom)
                activity.reset3DCenter()
            }
        }
    }
}
