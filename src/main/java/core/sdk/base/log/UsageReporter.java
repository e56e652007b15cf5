/*
 * Both report overloads only write one info line under the tag UsageReporter; the Context is
 * ignored, and detail is appended after a comma.
 */
package core.sdk.base.log;

import android.content.Context;

/**
 * 应用内下载的统计上报：消息 id 加状态码（如 1239 开始下载、1245 下载完成）。
 * 上报的统计服务器不在这里，只记入日志。
 */
public class UsageReporter {
    private static final String TAG = "UsageReporter";

    public static void report(String msgId, int code, Context context) {
        AppLogger.info(TAG, "msgId: " + msgId + ", code: " + code);
    }

    public static void report(String msgId, int code, String detail) {
        AppLogger.info(TAG, "msgId: " + msgId + ", code: " + code + ", " + detail);
    }
}
