/*
 * Static helpers over the external cache folder of PlatformBase.appContext; copyFile streams one
 * file into it in 8 KB chunks.
 */
package sdk.share.v1.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.util.Logger;
import share.sdk.v1.core.platform.PlatformBase;

/**
 * A cache folder other apps can read, where files of the app's private storage are copied before
 * their path is shared.
 */
public class FileCacheUtils {
    /** The app's external cache folder, or null without one. */
    public static String getCacheDir() {
        // Null when no context is set or the external cache is unavailable.
        File dir = PlatformBase.appContext == null ? null : PlatformBase.appContext.getExternalCacheDir();
        return dir == null ? null : dir.getAbsolutePath();
    }

    /** Copies src to dstDir/name; a failure is logged and leaves no copy. */
    public static void copyFile(String src, String dstDir, String name) {
        File dst = new File(dstDir, name);
        // Opening the output truncates any existing dstDir/name; both streams are closed before
        // the catch runs, so the delete below acts on a closed file.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            Logger.error("FileCacheUtils", "copy " + src + " failed", e);
            // Runs even when the source failed to open, so a file already at dstDir/name from an
            // earlier copy is removed too.
            dst.delete();
        }
    }
}
