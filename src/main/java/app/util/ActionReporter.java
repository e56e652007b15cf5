/*
 * Writes one debug line with the platform's registered name, the action number and the result.
 * Nothing else is sent or stored.
 */
package app.util;

import android.content.Context;

import cn.jiguang.share.android.utils.ActionResult;

import share.sdk.v1.core.platform.PlatformBase;

/**
 * Reports how a platform action ended. The SDK's statistics service is not here, so the report
 * goes to the log.
 */
public class ActionReporter {
    public static void report(Context context, PlatformBase platform, ActionResult result, int action) {
        Logger.d("ActionReporter", platform.getRegisteredName() + " action " + action + ": " + result);
    }
}
