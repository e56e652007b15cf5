package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush SDK's entry point (a push service, not served): it keeps the settings the
 * app makes and sends nothing.
 */
public class JPushInterface {
    private static boolean debugMode;
    private static String alias;

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }
}
