/*
 * Turns ACTION_BATTERY_CHANGED broadcasts into a percentage and a charging flag, and mirrors both
 * into Constanst and LiveDataHolder. It sends an update to friends on a charge change or a swing
 * of at least 5 points, and records charging and low-battery events. The companion fields keep
 * their values across broadcasts within the process, so the send throttle and the once-per-drop
 * low-battery report both depend on them.
 */
package com.pelvivo.findu.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager

import com.pelvivo.findu.constants.Constanst
import com.pelvivo.findu.enums.UserAction
import com.pelvivo.findu.utils.LiveDataHolder
import com.pelvivo.findu.utils.UploadDataUtils
import com.pelvivo.findu.utils.UserBaiduLocationUtils

import kotlin.math.abs

/**
 * 广播接收器，监听电池电量
 */
class BatteryLevelReceiver : BroadcastReceiver() {

	companion object {
		private var hasReportedLowBattery = false
		/**
		 * Starts at -100 so that the first broadcast always differs by at least 5 points and
		 * triggers a send.
		 */
		private var lastSentLevel = -100
	}

	override fun onReceive(context: Context?, intent: Intent?) {
		if (intent == null) return
		when (intent.action) {
			Intent.ACTION_BATTERY_CHANGED -> {
				// 1. [判断充电状态] 
				val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
				// A full battery is treated as charging alongside BATTERY_STATUS_CHARGING.
				val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
				// 2. [获取电量信息] 
				val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
				val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
				// Scales the raw level to 0–100; for example, level 45 with scale 50 gives 90.
				val batteryLevel = (level * 100 / scale.toFloat()).toInt()
				// 3. [检测状态变化并发送消息] 
				val isChargeStateChanged = Constanst.isCharging != isCharging
				if (isChargeStateChanged || Constanst.batteryLevel != batteryLevel) {
					Constanst.batteryLevel = batteryLevel
					LiveDataHolder.batterData.value = batteryLevel
				}
				if (isChargeStateChanged) {
					Constanst.isCharging = isCharging
					LiveDataHolder.isCharging.value = isCharging
				}
				// Throttles friend messages: with lastSentLevel at 80, a level of 76 sends
				// nothing, while 75 sends and becomes the new baseline.
				if (isChargeStateChanged || abs(batteryLevel - lastSentLevel) >= 5) {
					UserBaiduLocationUtils.sendMessageToFriend()
					lastSentLevel = batteryLevel
				}
				// 4. [记录充电事件] 
				if (isChargeStateChanged) {
					if (isCharging) {
						UploadDataUtils.recordWork(UserAction.START_CHARGING, "当前电量${batteryLevel}%")
					} else {
						UploadDataUtils.recordWork(UserAction.END_CHARGING, "当前电量${batteryLevel}%")
					}
				}
				// 5. [统计低电量次数]
				if (batteryLevel < 20) {
					if (!hasReportedLowBattery) {
						// 当电量首次低于 20% 时，记录一次
						UploadDataUtils.recordWork(UserAction.BATTERY_REMINDER, "提醒好友快去充电")
						hasReportedLowBattery = true
					}
				} else {
					// 电量高于 20% 后，复位标志位，这样下次低电量时又会记录一次
					hasReportedLowBattery = false
				}
			}
		}
	}
}
