/*
 * Turns bitmaps and image files into byte arrays no larger than a size limit. It compresses at
 * full quality and, while the output is too big, shrinks the bitmap and compresses again.
 * toThumbBytes and compressFileDefault use a 32768-byte (32 KiB) limit, while readFileBytes
 * returns a file's bytes unchanged.
 */
package share.wechat;

import android.graphics.Bitmap;
import android.text.TextUtils;

import share.sdk.v1.core.util.BitmapFileUtil;
import app.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageUtil {
    /**
     * Dividing both sides by sqrt(n) shrinks the pixel area by about n: with n = 4, a 400 × 300
     * bitmap becomes 200 × 150.
     */
    private static Bitmap scaleBitmap(Bitmap originBitmap, double n) {
        int originWidth = originBitmap.getWidth();
        int originHeight = originBitmap.getHeight();
        n = Math.sqrt(n);
        int destWidth = (int) (originWidth / n);
        int destHeight = (int) (originHeight / n);
        Bitmap destBitmap = Bitmap.createScaledBitmap(originBitmap, destWidth, destHeight, true);
        return destBitmap;
    }

    public static byte[] toThumbBytes(Bitmap thumbBmp) throws IOException {
        return ImageUtil.compressBitmap(thumbBmp, 32768);
    }

    /**
     * Always encodes as PNG, whatever the bitmap's source. A null or recycled bitmap throws
     * RuntimeException, not IOException.
     */
    public static byte[] compressBitmap(Bitmap thumbBmp, long sizeLimit) throws IOException {

        if (thumbBmp == null) {
            throw new RuntimeException("checkArgs fail, thumbData is null");
        }
        if (thumbBmp.isRecycled()) {
            throw new RuntimeException("checkArgs fail, thumbData is recycled");
        }

        return ImageUtil.compressToLimit(thumbBmp, Bitmap.CompressFormat.PNG, sizeLimit);
    }

    private static byte[] compressToLimit(Bitmap thumbBmp, Bitmap.CompressFormat f, long sizeLimit) throws IOException {
        if (thumbBmp == null) {
            throw new RuntimeException("checkArgs fail, thumbData is null");
        }

        if (thumbBmp.isRecycled()) {
            throw new RuntimeException("checkArgs fail, thumbData is recycled");
        }
        int quality = 100;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        thumbBmp.compress(f, quality, output);
        output.flush();
        output.close();

        byte[] result = output.toByteArray();
        // Quality stays 100 on every pass, so only scaling reduces size. Each pass scales by the
        // current overshoot: 131072 bytes against 32768 gives a ratio of 4 and halves width and
        // height, and the loop repeats until the result fits.
        while (result.length > sizeLimit) {
            thumbBmp = ImageUtil.scaleBitmap(thumbBmp, (double) result.length / sizeLimit);
            output = new ByteArrayOutputStream();
            thumbBmp.compress(f, quality, output);// (0 - 100)压缩文件
            output.flush();
            output.close();
            result = output.toByteArray();
        }
        return result;

    }

    public static byte[] readFileBytes(String path) {

        try {
            FileInputStream fileInputStream = new FileInputStream(path);
            ByteArrayOutputStream ous = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];

            int len;
            // read returns -1 at end of file, which ends the loop. Any failure is logged and null
            // is returned instead of throwing.
            while ((len = fileInputStream.read(buffer)) > 0) {
                ous.write(buffer, 0, len);
            }
            ous.flush();
            fileInputStream.close();
            ous.close();
            return ous.toByteArray();
        } catch (Throwable throwable) {
            Logger.debug("WXImageUtil", "fileToByte error:" + throwable.getMessage());
        }
        return null;
    }

    public static byte[] compressFileWithLimit(String path, long sizeLimit) throws IOException {

        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        // An empty path gives null, and a missing file throws FileNotFoundException. The output
        // format follows BitmapFileUtil's choice for the path, and if decoding yields null, the
        // check in compressToLimit throws RuntimeException.
        if (!file.exists()) {
            throw new FileNotFoundException();
        }
        Bitmap.CompressFormat compressFormat = BitmapFileUtil.getCompressFormat(path);
        Bitmap bmp = BitmapFileUtil.decodeBitmap(path);
        return ImageUtil.compressToLimit(bmp, compressFormat, sizeLimit);
    }

    public static byte[] compressFileDefault(String path) throws IOException {
        return ImageUtil.compressFileWithLimit(path, 32768);
    }

}
