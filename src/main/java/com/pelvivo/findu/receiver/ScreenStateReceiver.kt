/*
 * Handles screen-off and user-unlock broadcasts by updating Constanst.isScreenOn and sending
 * friends an update on an IO thread each time. On unlock it also checks the cached location, sport
 * and notification flags in MMKV. It re-syncs them from the system only when one is not "1", then
 * reports each flag that changed from missing to "1". A restored location flag also invokes the
 * optional callback passed to the constructor.
 */
package com.pelvivo.findu.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import com.pelvivo.findu.constants.Constanst
import com.pelvivo.findu.enums.UserAction
import com.pelvivo.findu.utils.AppUtils
import com.pelvivo.findu.utils.MMKVUtil
import com.pelvivo.findu.utils.PermissionUtils
import com.pelvivo.findu.utils.ThreadUtils
import com.pelvivo.findu.utils.UploadDataUtils
import com.pelvivo.findu.utils.UserBaiduLocationUtils

/**
 * 监听 屏幕锁上和亮屏
 */
class ScreenStateReceiver(private val onLocationPermissionRecovered: (() -> Unit)? = null) : BroadcastReceiver() {
	private var lastTime = 0L
	override fun onReceive(context: Context?, intent: Intent?) {
		if (intent == null) {
			return
		}
		when (intent.action) {
			// 锁屏
			Intent.ACTION_SCREEN_OFF -> {
				Constanst.isScreenOn = false
				ThreadUtils.doOnIOThread {
					UserBaiduLocationUtils.sendMessageToFriend()
				}
			}
			// 解锁（这里就是亮屏状态）
			Intent.ACTION_USER_PRESENT -> {
				Constanst.isScreenOn = true
				// 先缓存一份 context application context 不会内存泄露
				val contextCache = context?.applicationContext
				ThreadUtils.doOnIOThread {
					UserBaiduLocationUtils.sendMessageToFriend()

					// 亮屏时对比本地记录的权限状态，如果本地是缺失，则调用 syncPermissionStatus 进行实时刷新和上报
					if (contextCache != null) {
						checkPermissionDiffAndHandle(contextCache)
					}
				}
			}
		}
	}

	/**
	 * 检查权限缺失与上报判定
	 */
	private fun checkPermissionDiffAndHandle(context: Context) {
		val mmkvUtil = MMKVUtil.getInstance()

		// 1. 抓取旧缓存状态
		val oldLoc = mmkvUtil.getString("KEY_LOCATION_ENABLED")
		val oldSport = mmkvUtil.getString("SPORT_PERMISSION")
		val oldNoti = mmkvUtil.getString("NOTIFICATION_PERMISSION")

		// 2. 判断旧缓存齐不齐（如果旧的齐全，就不需要再去 Sync 比较了）
		var hasMissing = false

		// 2.1 后台权限判定
		var isLocReady = oldLoc == "1"
		// On Android 10 and above, location counts as ready only when the sport flag is also "1".
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
			isLocReady = isLocReady && (oldSport == "1")
		}

		if (!isLocReady || oldNoti != "1") {
			hasMissing = true
		}

		// 3. 如果本地缓存有缺失，才进行深度同步
		if (hasMissing) {
			AppUtils.setLog("ScreenStateReceiver: 本地缓存显示缺权限(Loc:$oldLoc, Sport:$oldSport)，正在同步系统状态...")
			// The sync has to complete before the re-read below, because the new values are read
			// back from the same MMKV keys.
			PermissionUtils.syncPermissionStatus(context)

			// 4. 拿到最新同步的一手数据，再次比对，去判定有没有真的从缺变齐
			val newLoc = mmkvUtil.getString("KEY_LOCATION_ENABLED")
			val newSport = mmkvUtil.getString("SPORT_PERMISSION")
			val newNoti = mmkvUtil.getString("NOTIFICATION_PERMISSION")

			// 4.1 后台权限是否恢复
			if (oldLoc != "1" && newLoc == "1") {
				AppUtils.setLog("ScreenStateReceiver: 定位权限已恢复 -> 通知 Service 重启定位")
				UploadDataUtils.updateBackgroundPermission()
				// 重启后台定位
				onLocationPermissionRecovered?.invoke()
			}

			// 4.2 运动健康权限是否恢复
			if (oldSport != "1" && newSport == "1") {
				AppUtils.setLog("ScreenStateReceiver: 运动权限已恢复 -> 上报")
				UploadDataUtils.updateUserInfo()
			}

			// 4.3 通知权限是否恢复
			if (oldNoti != "1" && newNoti == "1") {
				AppUtils.setLog("ScreenStateReceiver: 通知权限已恢复 -> 上报")
				UploadDataUtils.recordWork(UserAction.PERMISSION_OPEN, "通知权限已开启")
			}
		}
	}
}
