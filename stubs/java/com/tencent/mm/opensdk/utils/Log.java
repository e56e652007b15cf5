package com.tencent.mm.opensdk.utils;

/**
 * Stand-in for the WeChat open SDK's log helper (com.tencent.mm.opensdk:wechat-sdk-android is served, but its
 * classes carry no stack map frames and fail the JVM's verifier under Robolectric): writes to android.util.Log.
 */
public final class Log {

    private Log() {
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
