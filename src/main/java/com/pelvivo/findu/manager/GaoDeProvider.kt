package com.pelvivo.findu.manager

import android.graphics.Bitmap

/**
 * 高德地图提供者。现在只用百度地图（LocationProviderFacory 总是创建 BaiduProvider），
 * 这里只保留地图提供者共用的头像加载回调。
 */
class GaoDeProvider {

    /**
     * 头像加载完成；加载失败或没有头像时 bitmap 为 null
     */
    interface AvatarLoadCallback {
        fun onAvatarLoaded(bitmap: Bitmap?)
    }
}
