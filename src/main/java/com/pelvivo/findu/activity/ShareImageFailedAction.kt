/*
 * Aborts image generation: it undoes the share-mode screen changes and then tells the user why.
 */
package com.pelvivo.findu.activity

import com.pelvivo.findu.utils.LoadingUtil
import com.pelvivo.findu.utils.ToastUtils

class ShareImageFailedAction(
    private val activity: TrackPlaybackActivity,
    private val e: Exception
) {
    fun run() {
        LoadingUtil.getInstance().dismiss()
        //显示地图上的标注
        activity.baiduMapView.map.showMapPoi(true)
        // A null exception message prints as "null" in this text.
        ToastUtils.show("生成图片失败: ${e.message}")
    }
}
