package com.pelvivo.findu.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * 图片加载辅助
 */
object ImageLoaderUtils {

    /**
     * Glide 请求前检查：所属页面已关闭或销毁时返回 false
     */
    @JvmStatic
    fun assertValidRequest(context: Context?): Boolean {
        var ctx = context ?: return false
        while (ctx !is Activity && ctx is ContextWrapper && ctx.baseContext != null) {
            ctx = ctx.baseContext
        }
        if (ctx is Activity) {
            return !(ctx.isFinishing || ctx.isDestroyed)
        }
        return true
    }
}
