package com.pelvivo.findu.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat

/**
 * 状态栏工具：颜色与图标深浅
 */
object StatusBarUtil {

    /**
     * 设置状态栏颜色（颜色资源 id）。透明色时内容延伸到状态栏下面，由页面自行加上状态栏高度的边距。
     */
    @JvmStatic
    fun setColorNoTranslucent(activity: Activity, colorRes: Int) {
        val color = ContextCompat.getColor(activity, colorRes)
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        val decorView = window.decorView
        @Suppress("DEPRECATION")
        var flags = decorView.systemUiVisibility
        @Suppress("DEPRECATION")
        flags = if (Color.alpha(color) == 0) {
            flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            flags and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.inv()
        }
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = flags
    }

    /**
     * 浅色模式：状态栏图标/文字为深色
     */
    @JvmStatic
    fun setLightMode(activity: Activity) {
        val decorView = activity.window.decorView
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * 深色模式：状态栏图标/文字为白色
     */
    @JvmStatic
    fun setDarkMode(activity: Activity) {
        val decorView = activity.window.decorView
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    /**
     * 状态栏高度（px）
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }
}
