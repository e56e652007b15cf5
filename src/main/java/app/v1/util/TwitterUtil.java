package app.v1.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.MimeTypeMap;

/**
 * Whether the Twitter app is on the phone, and the media type of a file to upload.
 */
public class TwitterUtil {
    public static boolean isTwitterInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.twitter.android", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The type its extension gives, such as video/mp4; null for an unknown one. */
    public static String getMimeType(String path) {
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
