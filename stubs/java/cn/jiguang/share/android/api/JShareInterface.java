package cn.jiguang.share.android.api;

import android.content.Context;

/**
 * Stand-in for the JShare SDK's entry point (a share service, not served): initialising does nothing.
 */
public class JShareInterface {
    public static void init(Context context) {
    }
}
