package cn.jpush.android.api;

/**
 * Stand-in for JPush's custom (pass-through) message (a push service, not served): its text.
 */
public class CustomMessage {
    public String message;
}
