/*
 * Logs a failed request and tells whether it was a cancellation; HTTP errors log their status
 * code, everything else logs its toString.
 */
package app.util;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 网络请求错误的统一处理：记录日志，并告诉调用方错误是否来自请求被取消
 */
public class HttpErrorHandler {

    /**
     * @return true when the request was cancelled by the app, so callers show no error of their own
     */
    public static boolean handleError(Throwable e) {
        if (e instanceof HttpException) {
            LogUtil.debug("HttpErrorHandler", "HTTP " + ((HttpException) e).code() + ": " + e.getMessage());
        } else {
            LogUtil.debug("HttpErrorHandler", String.valueOf(e));
        }
        // Only an IOException whose message equals Canceled in any letter case counts; a null
        // message yields false, and an HttpException never matches.
        return e instanceof IOException && "Canceled".equalsIgnoreCase(e.getMessage());
    }

    public static void handle(Throwable e) {
        handleError(e);
    }
}
