package com.garmerio.library.media.model;

/**
 * Stand-in for the media selector's MediaItem (library not served): one image or video found on the
 * device, as MediaQuery builds it.
 */
public class MediaItem {
    public String path;
    public String thumbnailPath;
    public int duration;
    /** In KiB. */
    public long fileSize;
    public String displayName;
    public long dateModified;
    public boolean isVideo;

    public static MediaItem newImageItem(String path, long fileSize, String displayName, long dateModified) {
        MediaItem item = new MediaItem();
        item.path = path;
        item.fileSize = fileSize;
        item.displayName = displayName;
        item.dateModified = dateModified;
        return item;
    }

    public static MediaItem newVideoItem(String path, String thumbnailPath, int duration, long fileSize,
                                         String displayName, long dateModified) {
        MediaItem item = newImageItem(path, fileSize, displayName, dateModified);
        item.thumbnailPath = thumbnailPath;
        item.duration = duration;
        item.isVideo = true;
        return item;
    }
}
