package com.pelvivo.findu.utils

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * 尺寸与屏幕信息
 */
object Dimensions {

    /**
     * dp 转 px
     */
    @JvmStatic
    fun dip2px(dp: Float): Int {
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    /**
     * 应用可用区域宽度（px）
     */
    @JvmStatic
    fun getWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    /**
     * 应用可用区域高度（px）
     */
    @JvmStatic
    fun getHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * 屏幕真实宽度（px，含系统栏）
     */
    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        return getRealMetrics(context).widthPixels
    }

    /**
     * 屏幕真实高度（px，含系统栏）
     */
    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        return getRealMetrics(context).heightPixels
    }

    /**
     * 状态栏高度（px）
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        return StatusBarUtil.getStatusBarHeight(context)
    }

    @Suppress("DEPRECATION")
    private fun getRealMetrics(context: Context): DisplayMetrics {
        val metrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        if (wm == null) {
            metrics.setTo(context.resources.displayMetrics)
        } else {
            wm.defaultDisplay.getRealMetrics(metrics)
        }
        return metrics
    }
}
