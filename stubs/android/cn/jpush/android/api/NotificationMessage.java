// Stand-in for JPush's NotificationMessage (the library can't be had here): a notification whose
// extras JSON the app reads.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
