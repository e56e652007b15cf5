/*
 * Scans the device's external MediaStore for videos or images on a new background thread, groups
 * each row by the absolute path of its file's parent directory, and hands the resulting map to a
 * callback on the activity's UI thread. Rows are requested newest-modified first, so each
 * directory's list fills in that order. sortByDate can restore that order on any list of items.
 * The map is built only on the worker thread and is handed over only after the cursor is closed,
 * so the callback receives a finished map.
 */
package com.garmerio.library.media.utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.garmerio.library.media.model.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class MediaQuery {

    /**
     * Receives a map from directory path to the media items found in it; it runs on the UI thread,
     * and not at all if the query yields no cursor.
     */
    public interface GroupCallback {
        void onLoaded(HashMap<String, ArrayList<MediaItem>> m);
    }

    /**
     * Builds one MediaItem per video row; when isCreateThumbnail is true it runs one extra
     * thumbnail query per video, so the scan cost grows with the number of videos. A null callback
     * is allowed: the scan still runs but its result is dropped.
     */
    public static void loadVideos(final Activity activity, final boolean isCreateThumbnail,
                                  final GroupCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HashMap<String, ArrayList<MediaItem>> map = new HashMap<>();
                String[] projection = {
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.DATE_MODIFIED
                };
                String orderBy = MediaStore.Video.Media.DATE_MODIFIED + " desc"; //降序排
                String select = null;
                String[] selectArgs = null;
                Cursor cursor = activity.getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        projection, select, selectArgs, orderBy);
                // With no cursor the thread ends here and the callback is never invoked.
                if (cursor == null) {
                    return;
                }
                while (cursor.moveToNext()) {
                    int videoId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    String videoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video
                            .Media.DATA));
                    int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    // Bytes become kilobytes by integer division, so 1500 bytes gives 1 and
                    // anything under 1024 gives 0.
                    long fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE)) / 1024;
                    long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media
                            .DATE_MODIFIED));
                    // A negative stored size falls back to the file's length on disk, also in
                    // kilobytes; a file that does not exist gives 0.
                    if (fileSize < 0) {
                        String msg = "this video size < 0 " + videoPath;
                        fileSize = new File(videoPath).length() / 1024;
                    }
                    String videoName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media
                            .DISPLAY_NAME));
                    // Stays empty when thumbnails are not requested or when no thumbnail row
                    // qualifies.
                    String thumbnailPath = "";
                    if (isCreateThumbnail) {
                        // 只保留最后一行且文件存在的缩略图路径
                        String[] select2 = new String[]{MediaStore.Video.Thumbnails._ID,
                                MediaStore.Video.Thumbnails.DATA};
                        Cursor thumbnailCursor = activity.getContentResolver().query(
                                MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                                select2,
                                MediaStore.Video.Thumbnails.VIDEO_ID + "=?",
                                new String[]{videoId + ""},
                                null);
                        // Each row overwrites the previous result, so with row A (file exists)
                        // followed by row B (file missing) the result is empty; only the final row
                        // decides.
                        while (thumbnailCursor.moveToNext()) {
                            thumbnailPath = thumbnailCursor.getString(
                                    thumbnailCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA)
                            );
                            if (!new File(thumbnailPath).exists()) {
                                thumbnailPath = "";
                            }
                        }
                        thumbnailCursor.close();
                    }
                    // Grouping by parent directory puts /x/DCIM/a.mp4 and /x/DCIM/b.mp4 in the
                    // same list, in cursor order.
                    String key = new File(videoPath).getParentFile().getAbsolutePath();
                    if (map.containsKey(key)) {
                        map.get(key).add(MediaItem.newVideoItem(videoPath, thumbnailPath, duration, fileSize, videoName,
                                dateModified));
                    } else {
                        ArrayList<MediaItem> list = new ArrayList<>();
                        list.add(MediaItem.newVideoItem(videoPath, thumbnailPath, duration, fileSize, videoName,
                                dateModified));
                        map.put(key, list);
                    }
                }
                cursor.close();
                // Delivery is posted to the UI thread so the receiver can update views directly.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onLoaded(map);
                    }
                });
            }
        }).start();
    }

    /**
     * Same flow as loadVideos for images, without thumbnails or duration.
     */
    public static void loadImages(final Activity activity, final GroupCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HashMap<String, ArrayList<MediaItem>> map = new HashMap<>();
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] projection = new String[]{
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.DATE_MODIFIED
                };
                Cursor cursor = activity.getContentResolver().query(mImageUri, projection, null, null,
                        MediaStore.Images.Media.DATE_MODIFIED + " desc");
                if (cursor == null) {
                    return;
                }
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media
                            .DATA));
                    // Size is read as an int and divided down to kilobytes, so values under 1024
                    // bytes give 0.
                    int fileSize = cursor.getInt(
                            cursor.getColumnIndex(MediaStore.Images.Media.SIZE)) / 1024;
                    String imageName = cursor.getString(
                            cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                    long dateModified = cursor.getLong(
                            cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                    String key = new File(path).getParentFile().getAbsolutePath();
                    if (map.containsKey(key)) {
                        map.get(key).add(MediaItem.newImageItem(path, fileSize, imageName, dateModified));
                    } else {
                        ArrayList<MediaItem> list = new ArrayList<>();
                        list.add(MediaItem.newImageItem(path, fileSize, imageName, dateModified));
                        map.put(key, list);
                    }
                }
                cursor.close();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onLoaded(map);
                    }
                });
            }
        }).start();

    }

    /**
     * Sorts the list in place, newest first: dates 100, 300, 200 become 300, 200, 100. Equal dates
     * compare as 0 and keep their relative order, since Collections.sort is stable.
     */
    public static void sortByDate(ArrayList<MediaItem> mediaItems) {
        Collections.sort(mediaItems, new Comparator<MediaItem>() {
            @Override
            public int compare(MediaItem o1, MediaItem o2) {
                if (o2.dateModified > o1.dateModified) return 1;
                if (o2.dateModified < o1.dateModified) return -1;
                return 0;
            }
        });
    }

}
