package cn.jpush.android.api;

/**
 * Stand-in for JPush's notification message (a push service, not served): the extras (JSON) the
 * notification carries.
 */
public class NotificationMessage {
    public String notificationExtras;
}
