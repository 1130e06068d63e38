// Part of the JPush stand-in (the library can't be had here): delivers what the push service
// would deliver, as an explicit broadcast to the app's own receivers for ACTION (the manifest
// declares it with the app package as category). JPushMessageReceiver.onReceive reads it back.
// Tests and the local run call the deliver* methods to push a message or a notification.
package cn.jpush.android.local;

import android.content.Context;
import android.content.Intent;

public final class JPushDelivery {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVER_MESSAGE";

    /** Which callback the broadcast is for: one of the KIND_* values. */
    public static final String EXTRA_KIND = "cn.jpush.android.local.KIND";
    public static final String KIND_REGISTER = "register";
    public static final String KIND_ALIAS = "alias";
    public static final String KIND_MESSAGE = "message";
    public static final String KIND_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    public static final String EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE";
    public static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    /** CustomMessage.extra (JSON) for KIND_MESSAGE. */
    public static final String EXTRA_MESSAGE_EXTRA = "cn.jpush.android.EXTRA";
    /** NotificationMessage.notificationExtras (JSON) for the notification kinds. */
    public static final String EXTRA_NOTIFICATION_EXTRAS = "cn.jpush.android.NOTIFICATION_EXTRAS";

    private JPushDelivery() {
    }

    public static void deliverRegister(Context context, String registrationId) {
        send(context, intent(context, KIND_REGISTER).putExtra(EXTRA_REGISTRATION_ID, registrationId));
    }

    public static void deliverAliasResult(Context context, int sequence, int errorCode, String alias) {
        send(context, intent(context, KIND_ALIAS)
                .putExtra(EXTRA_SEQUENCE, sequence)
                .putExtra(EXTRA_ERROR_CODE, errorCode)
                .putExtra(EXTRA_ALIAS, alias));
    }

    public static void deliverMessage(Context context, String extrasJson) {
        send(context, intent(context, KIND_MESSAGE).putExtra(EXTRA_MESSAGE_EXTRA, extrasJson));
    }

    public static void deliverNotificationArrived(Context context, String extrasJson) {
        send(context, intent(context, KIND_NOTIFICATION_ARRIVED).putExtra(EXTRA_NOTIFICATION_EXTRAS, extrasJson));
    }

    public static void deliverNotificationOpened(Context context, String extrasJson) {
        send(context, intent(context, KIND_NOTIFICATION_OPENED).putExtra(EXTRA_NOTIFICATION_EXTRAS, extrasJson));
    }

    private static Intent intent(Context context, String kind) {
        String pkg = context.getPackageName();
        return new Intent(ACTION).addCategory(pkg).setPackage(pkg).putExtra(EXTRA_KIND, kind);
    }

    private static void send(Context context, Intent intent) {
        context.sendBroadcast(intent);
    }
}
