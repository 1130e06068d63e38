/*
 * Reacts to location-provider changes by reading whether location is enabled. It caches the result
 * in MMKV, writes it into the user info, uploads it and posts it to
 * LiveDataHolder.gpsStatusChange. The shared timestamp drops broadcasts that arrive within one
 * second of the last handled one, and all the work after the check runs on an IO thread.
 */
package com.pelvivo.findu.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Process
import android.os.SystemClock

import androidx.core.location.LocationManagerCompat

import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.LiveDataHolder
import com.pelvivo.findu.utils.MMKVUtil
import com.pelvivo.findu.utils.ThreadUtils
import com.pelvivo.findu.utils.UploadDataUtils

/**
 * GPS 状态接收器【已启用防抖机制】
 * 1. 防抖：1秒内只处理一次广播。
 */
class GpsStatusReceiver : BroadcastReceiver() {
	companion object {
		// 上次处理广播的时间戳
		private var lastTriggerTime: Long = 0
		// 防抖阈值 (毫秒)
		private const val DEBOUNCE_TIME = 1000L
	}

	override fun onReceive(context: Context, intent: Intent) {
		if (LocationManager.PROVIDERS_CHANGED_ACTION == intent.action) {
			// 1. [防抖检查] 
			val currentTime = SystemClock.elapsedRealtime()
			if (currentTime - lastTriggerTime < DEBOUNCE_TIME) {
				return // [防抖拦截] 
			}
			lastTriggerTime = currentTime
			// 2. [转移至后台线程执行实际业务] 
			ThreadUtils.doOnIOThread {
				val isEnabled = LocationManagerCompat.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
				// 3. [记录 SP 缓存] 
				MMKVUtil.getInstance().putBoolean("LOCATION_SERVICE", isEnabled)
				AppUtils.setLog("GpsStatusReceiver: 后台准备上报 GPS 状态: $isEnabled (PID=${Process.myPid()})")
				// 4. [更新本地数据] 
				val userInfo = UserManager.getInstance().userInfo
				MMKVUtil.getInstance().putString("KEY_LOCATION_ENABLED", (if (isEnabled) 1 else 0).toString())
				userInfo.location_enabled = if (isEnabled) 1 else 0
				UserManager.getInstance().userInfo = userInfo
				// 5. [上报服务器] 
				UploadDataUtils.updateUserInfo()
				// 6. [发出事件总线] 
				LiveDataHolder.gpsStatusChange.postValue(isEnabled)
			}
		}
	}
}
