// Stand-in for JPush's JPushMessageReceiver (the library can't be had here): a BroadcastReceiver
// that turns the local push stand-in's broadcasts (cn.jpush.android.local.JPushDelivery) into the
// callbacks the app overrides. The callbacks do nothing by default.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.local.JPushDelivery;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    public JPushMessageReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushDelivery.ACTION.equals(intent.getAction())) {
            return;
        }
        String kind = intent.getStringExtra(JPushDelivery.EXTRA_KIND);
        if (kind == null) {
            return;
        }
        switch (kind) {
            case JPushDelivery.KIND_REGISTER:
                onRegister(context, orEmpty(intent.getStringExtra(JPushDelivery.EXTRA_REGISTRATION_ID)));
                break;
            case JPushDelivery.KIND_ALIAS:
                onAliasOperatorResult(context, new JPushMessage(
                        intent.getIntExtra(JPushDelivery.EXTRA_SEQUENCE, 0),
                        intent.getIntExtra(JPushDelivery.EXTRA_ERROR_CODE, 0),
                        intent.getStringExtra(JPushDelivery.EXTRA_ALIAS)));
                break;
            case JPushDelivery.KIND_MESSAGE: {
                CustomMessage message = new CustomMessage();
                message.extra = intent.getStringExtra(JPushDelivery.EXTRA_MESSAGE_EXTRA);
                onMessage(context, message);
                break;
            }
            case JPushDelivery.KIND_NOTIFICATION_ARRIVED:
                onNotifyMessageArrived(context, notification(intent));
                break;
            case JPushDelivery.KIND_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, notification(intent));
                break;
            default:
                break;
        }
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }

    private static NotificationMessage notification(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = intent.getStringExtra(JPushDelivery.EXTRA_NOTIFICATION_EXTRAS);
        return message;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
