/*
 * Holds static pass-through wrappers for Android APIs added in later platform releases, so
 * version-gated code can reach them from one class. None of the methods checks the SDK level, so
 * callers must do that before calling.
 */
package com.pelvivo.findu;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.NotificationChannel;
import android.view.WindowManager;

import com.pelvivo.findu.service.ZdnService;

public final class ApiCompatHelper {
    /**
     * 创建通知渠道
     * 需要 API 26 (O)
     */
    public static NotificationChannel createNotificationChannel(String channelId, CharSequence name, int importance) {
        return new NotificationChannel(channelId, name, importance);
    }

    /**
     * 设置刘海屏显示模式
     * 需要 API 28 (P)
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams lp, int value) {
        lp.layoutInDisplayCutoutMode = value;
    }

    /**
     * 带前台服务类型启动前台服务
     * 需要 API 29 (Q)
     */
    public static void startForeground(ZdnService service, int notificationId, Notification notification, int type) {
        service.startForeground(notificationId, notification, type);
    }
    /**
     * 判断是否为 ForegroundServiceStartNotAllowedException
     * 需要 API 31 (S)
     */
    public static boolean isForegroundServiceStartNotAllowed(Object exception) {
        // Accepts Object, so any caught value can be tested; a null argument yields false.
        return exception instanceof ForegroundServiceStartNotAllowedException;
    }
}
