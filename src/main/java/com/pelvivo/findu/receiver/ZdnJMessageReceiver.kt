/*
 * Receives JPush callbacks. It stores the registration ID, forwards alias results to
 * JPushAliasUtil, turns custom-message extras into a FriendRequest posted on RxBus, and opens
 * MainActivity with the parsed extras when a notification is tapped. The arrived and
 * settings-check overrides only call super.
 */
package com.pelvivo.findu.receiver

import android.content.Context

import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.google.gson.Gson
import com.pelvivo.findu.MyApp
import com.pelvivo.findu.activity.MainActivity
import com.pelvivo.findu.model.FriendRequest
import com.pelvivo.findu.model.FriendRequestBean
import com.pelvivo.findu.utils.JPushAliasUtil
import com.pelvivo.findu.utils.MMKVUtil
import com.pelvivo.findu.utils.RxBus

class ZdnJMessageReceiver : JPushMessageReceiver() {
	override fun onRegister(context: Context, registrationId: String) {
		super.onRegister(context, registrationId)
		// Each new registration ID overwrites the one cached under KEY_REGISTRATION_ID.
		MMKVUtil.getInstance().putString("KEY_REGISTRATION_ID", registrationId)
	}

	override fun onAliasOperatorResult(context: Context, jPushMessage: JPushMessage) {
		super.onAliasOperatorResult(context, jPushMessage)
		JPushAliasUtil.onAliasOperatorResult(jPushMessage)
	}

	override fun onMessage(context: Context, customMessage: CustomMessage) {
		super.onMessage(context, customMessage)
		val data = customMessage.extra
		try {
			// Malformed JSON in the extras is caught below and only printed, so that message is
			// dropped without a FriendRequest being sent.
			val friendBean = Gson().fromJson(data, FriendRequestBean::class.java)
			RxBus.send(FriendRequest(friendBean))
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	override fun onNotifyMessageArrived(context: Context, notificationMessage: NotificationMessage) {
		super.onNotifyMessageArrived(context, notificationMessage)
	}

	override fun onNotifyMessageOpened(context: Context, notificationMessage: NotificationMessage) {
		super.onNotifyMessageOpened(context, notificationMessage)
		JPushInterface.setBadgeNumber(MyApp.getInstance(), -1)
		val notificationExtras = notificationMessage.notificationExtras
		// Unlike onMessage, this parse has no try block; a null extras string makes Gson return
		// null, which is passed on to MainActivity.start as is.
		val friendRequestBean = Gson().fromJson(notificationExtras, FriendRequestBean::class.java)
		MainActivity.start(context, friendRequestBean)
	}

	override fun onNotificationSettingsCheck(context: Context, isOn: Boolean, source: Int) {
		super.onNotificationSettingsCheck(context, isOn, source)
	}
}
