/*
 * Two Twitter helpers: a package check through AppUtils and a MIME lookup through MimeTypeMap.
 */
package app.v1.util;

import android.content.Context;
import android.webkit.MimeTypeMap;

import core.sdk.base.common.AppUtils;

/**
 * Whether the Twitter app is on the phone, and the media type of a file to upload.
 */
public class TwitterUtil {
    public static boolean isTwitterInstalled(Context context) {
        return AppUtils.isAppInstalled(context, "com.twitter.android");
    }

    /** The type its extension gives, such as video/mp4; null for an unknown one. */
    public static String getMimeType(String path) {
        // With no dot, lastIndexOf gives -1, so the whole path becomes the extension;
        // "/sdcard/Clip.MP4" yields mp4. A null path throws.
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
