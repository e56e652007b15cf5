package cn.jiguang.share.android.api;

import android.content.Context;

/**
 * Stand-in for the JShare SDK's entry point (a share service, not served): initialising and
 * sharing do nothing here; the listener hears nothing.
 */
public class JShareInterface {
    public static void init(Context context) {
    }

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
    }
}
