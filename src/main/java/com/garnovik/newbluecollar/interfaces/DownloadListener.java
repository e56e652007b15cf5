/*
 * Callbacks that report a download's start, progress, finished file path and error message.
 */
package com.garnovik.newbluecollar.interfaces;

public interface DownloadListener {
    void onStart();

    void onProgress(int progress);

    void onComplete(String path);

    void onError(String error);
}
