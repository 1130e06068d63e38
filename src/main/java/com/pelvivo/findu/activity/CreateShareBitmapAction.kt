/*
 * Turns a map screenshot into the share image by having the activity build the full share layout
 * and rendering that view.
 */
package com.pelvivo.findu.activity

import android.graphics.Bitmap
import com.pelvivo.findu.utils.BitmapUtil

class CreateShareBitmapAction(
    private val activity: TrackPlaybackActivity,
    private val mapBitmap: Bitmap
) {
    fun run(): Bitmap {
        // 创建完整分享内容的视图
        val shareView = activity.createFullShareView(mapBitmap)

        // 生成分享图片
        return BitmapUtil.convertViewToBitmap(shareView)
    }
}
