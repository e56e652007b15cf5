/*
 * Provides logging helpers that are gated by the public static enabled flag, which any caller can
 * switch off.
 */
package app.util;

public class LogUtil {
    public static boolean enabled = true;

    public static void debug(String tag, String msg) {
        if (enabled) {
        }
    }

    public static void logLong(String tag, String val) {

        if (!enabled || tag == null || val == null || tag.length() == 0 || val.length() == 0) {
            return;
        }

        // The chunk size is 3 * 1024 = 3072 characters, and only values longer than this enter the
        // loop.
        long n = 3 * 1024;
        if (val.length() > n) { // 数据超长
            String sub;
            while (val.length() > n) {
                sub = val.substring(0, (int) n);
                val = val.replace(sub, "");
            }
            return;
        }
    }
}
