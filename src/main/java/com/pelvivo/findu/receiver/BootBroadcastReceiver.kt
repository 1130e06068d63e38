/*
 * On boot, including the locked direct-boot broadcast, starts ZdnService as a foreground service,
 * but only for a logged-in user. A timed partial wake lock keeps the CPU awake during the start
 * and is released in finally, whether the start succeeds or fails.
 */
package com.pelvivo.findu.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager

import androidx.core.content.ContextCompat

import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.service.ZdnService
import com.pelvivo.findu.utils.AppUtils

class BootBroadcastReceiver : BroadcastReceiver() {
	override fun onReceive(context: Context?, intent: Intent?) {
		if (intent == null) {
			return
		}
		//监听开机广播
		if (intent.action == Intent.ACTION_BOOT_COMPLETED || intent.action == Intent.ACTION_LOCKED_BOOT_COMPLETED) {
			context?.let { ctx ->
				// 1. 申请 60 秒唤醒锁，防止设备在 Service 启动初期阶段重新陷入深度休眠
				val pm = ctx.getSystemService(Context.POWER_SERVICE) as PowerManager
				val wakeLock = pm.newWakeLock(
					PowerManager.PARTIAL_WAKE_LOCK,
					"FindU:BootWakeLock"
				)
				// The 60-second timeout bounds how long the lock can be held, even if the release
				// below is never reached.
				wakeLock.acquire(60 * 1000L) // 持有锁 60 秒
				try {
					// 只有在用户已登录的情况下才启动服务
					if (UserManager.getInstance().isLogin) {
						// 2. 启动前台服务
						val serviceIntent = Intent(ctx, ZdnService::class.java)
						ContextCompat.startForegroundService(ctx, serviceIntent)
						AppUtils.setLog("BootReceiver: Service started with WakeLock")
					}
				} catch (e: Exception) {
					e.printStackTrace()
				} finally {
					// 4. 释放唤醒锁 (有持续时间的锁也可以手动提前释放)
					if (wakeLock.isHeld) {
						wakeLock.release()
					}
				}
			}
		}
	}
}
