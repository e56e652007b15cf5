/*
 * Reads an image file's EXIF orientation and turns the decoded bitmap upright. loadRotatedBitmap
 * chains the steps: readPictureDegree gives the angle, the file is decoded at full size, and
 * rotateBitmap applies the angle.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class PictureRotation {
    private static final String TAG = "ImageUtil";

    /**
     * Only the three rotate tags map to 90, 180 or 270. Mirrored or missing orientations, and any
     * IOException while reading the file, yield 0.
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface ei = new ExifInterface(path); // 选择的图片绝对路径
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // 这里才是真正的图片旋转的角度
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    degree = 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }

    public static Bitmap loadRotatedBitmap(String path, Context context) {// 自定义调整，对于图片旋转相关的问题
        int degree = readPictureDegree(path);// 获取图片的旋转角度，正常照片返回的是0
        Bitmap bitmap = BitmapFactory.decodeFile(path);// 按原始比例，原始尺寸解析返回的bitmap
        // A file that cannot be decoded returns null without any rotation.
        if (bitmap == null) {
            return null;
        }
        return rotateBitmap(degree, bitmap);
    }

    /**
     * The caller gives up bm: when a new bitmap is made, bm is recycled and must not be used
     * again. If the copy fails with OutOfMemoryError, bm is returned unrotated.
     */
    public static Bitmap rotateBitmap(int degrees, Bitmap bm) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees); // 按照对应属性进行旋转
        Bitmap rotatedBitmap = null;
        try { // 因为旋转可能会导致OOM
            rotatedBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
                    bm.getHeight(), matrix, true);
        } catch (OutOfMemoryError ex) {
        }
        if (rotatedBitmap == null) {
            rotatedBitmap = bm;
        }
        // The check compares identity because createBitmap may return the source itself, for
        // example for a 0-degree rotation of an immutable bitmap; recycling it in that case would
        // break the result.
        if (bm != rotatedBitmap) { // 旋转得到了新图，回收原图
            bm.recycle();
        }
        return rotatedBitmap;
    }
}
