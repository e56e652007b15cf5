package share.sdk.v1.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Reads an image file for re-encoding, in the format its name says.
 */
public class BitmapFileUtil {
    /** PNG for .png files, WEBP for .webp, JPEG otherwise. */
    public static Bitmap.CompressFormat getCompressFormat(String path) {
        String lower = path.toLowerCase();
        if (lower.endsWith(".png")) {
            return Bitmap.CompressFormat.PNG;
        }
        return lower.endsWith(".webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
    }

    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
