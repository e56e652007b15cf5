/*
 * Picks an encoding format from a file name's extension, decodes an image file into a bitmap, and
 * encodes a bitmap to PNG bytes.
 */
package share.sdk.v1.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Reads an image file for re-encoding, in the format its name says; encodes a bitmap.
 */
public class BitmapFileUtil {
    /** PNG for .png files, WEBP for .webp, JPEG otherwise. */
    public static Bitmap.CompressFormat getCompressFormat(String path) {
        // The name is lower-cased first, so "A.PNG" gives PNG, while "a.jpg" or a name without an
        // extension gives JPEG.
        String lower = path.toLowerCase();
        if (lower.endsWith(".png")) {
            return Bitmap.CompressFormat.PNG;
        }
        return lower.endsWith(".webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
    }

    /** The bitmap as PNG bytes. */
    public static byte[] toByteArray(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }

    public static Bitmap decodeBitmap(String path) {
        // Null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }
}
