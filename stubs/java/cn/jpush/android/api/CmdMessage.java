package cn.jpush.android.api;

/**
 * Stand-in for JPush's command result (a push service, not served): the app only logs it.
 */
public class CmdMessage {
}
