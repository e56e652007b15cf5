/*
 * Builds, once at class load, one shared folder path under external storage.
 */
package app.storage;

import android.os.Environment;

public class MediaPaths {

    public static String videoAndPictureDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.garnovik.newbluecollar/videoandpicture";
}
