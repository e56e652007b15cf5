/*
 * Static logging front over android.util.Log whose every write first checks LogUtil.enabled. Most
 * long-named methods (debug, warn, error, verbose, printError, exception) only forward to d, v, e
 * or w, so the switch is tested there; info tests it itself.
 */
package app.util;

import android.util.Log;

/**
 * 日志，受 LogUtil.enabled 开关控制
 */
public class Logger {

    public static void d(String tag, String msg) {
        if (LogUtil.enabled) {
            // String.valueOf turns a null message into the text null instead of handing null to
            // Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void v(String tag, String msg) {
        if (LogUtil.enabled) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (LogUtil.enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (LogUtil.enabled) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (LogUtil.enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        v(tag, msg);
    }

    public static void printError(String tag, String msg) {
        e(tag, msg);
    }

    /**
     * Only the throwable's toString is appended, so no stack trace is written; a null error shows
     * as null.
     */
    public static void warn(String tag, String msg, Throwable error) {
        w(tag, msg + " " + error);
    }

    public static void error(String tag, String msg, Throwable error) {
        e(tag, msg + " " + error);
    }

    public static void exception(String tag, String msg, Throwable error) {
        error(tag, msg, error);
    }
}
