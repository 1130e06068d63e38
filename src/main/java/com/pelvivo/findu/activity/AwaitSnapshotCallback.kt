/*
 * Bridges the map's snapshot callback to a suspended coroutine. The waiting continuation is
 * resumed with the raw map image, with the map merged into the page content, or with null.
 */
package com.pelvivo.findu.activity

import android.graphics.Bitmap
import android.view.View
import com.baidu.mapapi.map.BaiduMap
import com.pelvivo.findu.utils.BitmapUtil
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AwaitSnapshotCallback(private val continuation: CancellableContinuation<Bitmap?>, private val isMapOnly: Boolean, private val activity: TrackPlaybackActivity) : BaiduMap.SnapshotReadyCallback {
    override fun onSnapshotReady(bitmap: Bitmap?) {
        // 确保协程仍处于活动状态
        if (continuation.isActive) {
            // A null bitmap still resumes with null, so the waiting caller sees the failure
            // instead of staying suspended.
            if (bitmap != null) {
                if (!isMapOnly) {
                    // 合成期间隐藏地图容器
                    activity.binding.mapViewContainer.visibility = View.INVISIBLE
                    // The map container is made visible again before resuming, so the caller gets
                    // the merged image with the screen already restored.
                    val resultBitmap = BitmapUtil.combineLayers(activity.binding.rlContentContainer, bitmap, activity.binding.mapViewContainer)
                    activity.binding.mapViewContainer.visibility = View.VISIBLE
                    continuation.resume(resultBitmap)
                } else continuation.resume(bitmap)
            } else
                continuation.resume(null) // 处理失败情况
        }
    }
}
