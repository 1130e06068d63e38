/*
 * When the app has been updated, restarts ZdnService as a foreground service if the foreground
 * permission check passes and the service is not already running.
 */
package com.pelvivo.findu.receiver

import android.app.ForegroundServiceStartNotAllowedException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.content.ContextCompat

import com.pelvivo.findu.MyApp
import com.pelvivo.findu.service.ZdnService
import com.pelvivo.findu.utils.PermissionUtils
import com.pelvivo.findu.utils.ServiceStateUtils

/**
 * 接收 APP 更新/安装完成的广播
 */
class AppUpdateReceiver : BroadcastReceiver() {
	override fun onReceive(context: Context, intent: Intent?) {
		if (intent?.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
			if (PermissionUtils.checkForegroundPermission(context)) {
				if (!ServiceStateUtils.isServiceRunning(MyApp.getInstance().applicationContext, ZdnService::class.java)) {
					val serviceIntent = Intent(context, ZdnService::class.java)
					try {
						ContextCompat.startForegroundService(context, serviceIntent)
						return
					} catch (e: Exception) {
						// ForegroundServiceStartNotAllowedException exists only from API 31, so
						// the SDK check must come before the type test. Only that case falls back
						// to a plain startService; any other failure is just printed.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && e is ForegroundServiceStartNotAllowedException) {
							context.startService(serviceIntent)
						} else {
							e.printStackTrace()
						}
					}
				}
			}

		}
	}
}
