package com.pelvivo.findu.utils

import android.app.ActivityManager
import android.content.Context

/**
 * 服务运行状态
 */
object ServiceStateUtils {

    /**
     * 指定的服务是否正在运行
     */
    @JvmStatic
    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        @Suppress("DEPRECATION")
        val services = am.getRunningServices(Int.MAX_VALUE) ?: return false
        return services.any { it.service.className == serviceClass.name }
    }
}
