/*
 * Completion hook for an image download, given success and the file path.
 */
package cn.jiguang.share.android.helper;

/**
 * Told when an image download ends: whether it worked, and the file's path.
 */
public interface DownloadCallback {
    void onFinished(boolean success, String path);
}
