/*
 * Closes a stream and swallows any Throwable, errors included, so callers need no try block of
 * their own.
 */
package core.sdk.base.common;

import java.io.Closeable;

public class IoUtils {

    /**
     * 关闭流，忽略 null 和关闭时的异常。
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable ignored) {
        }
    }
}
