// Stand-in for JPush's JPushInterface (the library can't be had here): a local push service.
// init keeps the app context and makes a registration id (random, kept in the app's
// SharedPreferences); alias and badge are recorded; alias operations are answered on the main
// looper through the broadcast the app's JPushMessageReceiver declares (see JPushDelivery).
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.UUID;

import cn.jpush.android.local.JPushDelivery;

public final class JPushInterface {
    private static final String PREFS = "jpush_local";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static Context appContext;
    private static String registrationId;
    private static String alias;
    private static int badgeNumber;
    private static boolean debugMode;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void init(Context context) {
        if (registrationId != null) {
            return;
        }
        appContext = context.getApplicationContext();
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        registrationId = id;
        // Registration is reported to the app's receiver once per process, as the service does
        // after it connects.
        final String reported = id;
        new Handler(Looper.getMainLooper()).post(() -> JPushDelivery.deliverRegister(appContext, reported));
    }

    public static synchronized String getRegistrationID(Context context) {
        return registrationId == null ? "" : registrationId;
    }

    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = number;
    }

    public static void goToAppNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        answerAlias(context, sequence, newAlias);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        answerAlias(context, sequence, null);
    }

    private static void answerAlias(Context context, int sequence, String answeredAlias) {
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(
                () -> JPushDelivery.deliverAliasResult(app, sequence, 0, answeredAlias));
    }
}
