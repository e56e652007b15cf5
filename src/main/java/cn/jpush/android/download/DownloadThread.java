/*
 * Downloads one URL into the entry's save path and reports to a DownloadListener, tagging every
 * callback with the index given at construction. When the entry both supports and wants ranges, it
 * asks for bytes from a start offset to endPos and expects 206, writing at that offset; otherwise
 * it expects 200 and writes the whole body from the start of the file. pause, resume, cancel and
 * cancelWithError only set volatile flags, the last two also interrupting the worker, and the
 * download loop checks the flags between reads. A failed attempt waits and retries, and state
 * records the latest phase for isDownloading and isPaused.
 */
package cn.jpush.android.download;

import core.sdk.base.common.BaseThread;
import core.sdk.base.common.IoUtils;
import core.sdk.base.log.AppLogger;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * http client 下载线程
 */
public class DownloadThread extends BaseThread {

    private static final String TAG = "InAppDownloadThread";

    private int index;
    private String downloadUrl;
    private String filePath;
    private DownloadListener listener;
    /**
     * Written only by the download thread: 3 while an attempt runs, 4 when paused, 6 on cancel, 7
     * on completion and 8 on error, matching the log lines next to each assignment.
     */
    private int state;
    private int totalLength;
    private int endPos;
    private boolean useRange;
    private String fileName;

    private volatile boolean paused;
    private volatile boolean cancelled;
    private volatile boolean errored;
    private volatile Thread workerThread;

    public interface DownloadListener {
        void onProgress(int index, int progressDelta, boolean isRefreshProgress);
        void onCompleted(int index);
        void onError(int index, String errReason);
        void onPause(int index);
        void onCancel(int index);
        void onRetry(int index);
    }

    public DownloadThread(DownloadEntry entity, int index, int totalLength, int endPos, DownloadListener callback) {
        this.threadName = "InAppDownloadThread";
        this.downloadUrl = entity.downloadUrl;
        this.index = index;
        this.totalLength = totalLength;
        this.endPos = endPos;
        this.fileName = entity.generateFileName();
        this.filePath = entity.getSavePath();
        this.listener = callback;
        // Range mode needs both flags; with only isUseRange set the thread still fetches the whole
        // file with a plain GET.
        this.useRange = entity.isUseRange && entity.isSupportRange;
    }

    @Override
    public void run() {
        try {
            // Clearing workerThread after the task ends keeps cancel and cancelWithError from
            // interrupting the thread once it no longer runs this download.
            super.run();
        } finally {
            workerThread = null;
        }
    }

    @Override
    public void runTask() {
        workerThread = Thread.currentThread();
        int startPos = 0;
        if (useRange) {
            // The totalLength argument is the resume offset, not a size: with 4096 and endPos 9999
            // the request asks for bytes=4096-9999 and the file is written from offset 4096.
            startPos = totalLength;
        }

        int endPos = this.endPos;
        int length;
        int retryCount = 0;
        int lastFailedPos = 0;
        // Each pass is one attempt. Only completion, a cancel and the stop and server-error paths
        // return. Pause and error signals noticed after the body ends, and other thrown failures,
        // fall through to the retry wait. That gives at most six attempts, 5 s apart.
        while (true) {
            try {
                File partFile = new File(filePath);
                state = 3;
                HttpURLConnection conn = null;
                RandomAccessFile raf = null;
                InputStream is = null;
                try {
                    AppLogger.i(TAG, "start downloadUrl: " + downloadUrl);
                    // 发送一个请求到所下载网络文件的服务器
                    conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    conn.setRequestProperty("Charset", "UTF-8");
                    // An uncompressed body keeps the bytes read equal to the bytes of the file, so
                    // offsets and progress deltas match the file.
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    int seekPos = 0;
                    // 获取远程连接的部分，并在请求中设置开始位置和结束位置
                    if (useRange) {   // 使用Range来进行断点续传
                        conn.setRequestProperty("Range", "bytes="
                                + startPos + "-" + endPos);
                        AppLogger.d(TAG, "use range download, startPos: " + startPos + ", endPos: " + endPos);
                        seekPos = startPos;
                    }
                    conn.connect();
                    // In rwd mode each write reaches the storage device before returning; opening
                    // does not truncate, so a range attempt keeps the bytes already written below
                    // seekPos.
                    raf = new RandomAccessFile(partFile, "rwd");
                    raf.seek(seekPos);

                    // 服务器返回的响应码
                    int responseCode = conn.getResponseCode();
                    conn.getContentLength();
                    if (responseCode == 206) {
                        byte buffer[] = new byte[1024 * 10];
                        is = conn.getInputStream();
                        while ((length = is.read(buffer)) != -1) {

                            // A flag noticed after a read drops that chunk unwritten and leaves
                            // length other than -1 for the check below.
                            if (paused || cancelled || errored) {
                                break;
                            }

                            // Writing and then counting keeps startPos equal to the offset of the
                            // next byte, so a retry after a thrown failure resumes the Range
                            // there.
                            raf.write(buffer, 0, length);
                            startPos += length;  // 需要把上次下载的包含进来，才有累计的效果
                            if (listener != null) {
                                listener.onProgress(index, length, true);
                            }
                        }

                        // 读取未结束即被中断
                        if (length != -1) {
                            AppLogger.w(TAG, "user interrupt apk download task");
                            // A pause keeps the part file for a later range resume; a cancel or an
                            // error deletes it, and both of those are reported through onCancel.
                            if (!paused && partFile.exists()) {
                                partFile.delete();
                            }
                            if (paused) {
                                state = 4;
                            }
                            if (listener != null) {
                                if (paused) {
                                    listener.onPause(index);
                                } else {
                                    listener.onCancel(index);
                                }
                            }

                            return;
                        }
                    } else if (responseCode == 200) {
                        byte buffer[] = new byte[1024 * 10];
                        is = conn.getInputStream();
                        while ((length = is.read(buffer)) != -1) {

                            // Pause is not checked here; the wait loop below holds the open
                            // connection until resume, cancel or error.
                            if (cancelled || errored) {
                                break;
                            }

                            raf.write(buffer, 0, length);
                            startPos += length;

                            boolean isRefreshProgress = true;
                            // 在进行进度回调时，判断当前重试已经已经进行到上次重试失败的位置，避免进度跳变
                            if (retryCount > 0 && startPos < lastFailedPos) {
                                isRefreshProgress = false;
                            }

                            if (listener != null) {
                                listener.onProgress(index, length, isRefreshProgress);
                            }

                            // Polls every 30 ms while paused; an interrupt from cancel or
                            // cancelWithError only wakes the sleep, the flag checks end the wait,
                            // and the flag is then handled after the next read.
                            while (paused) {
                                state = 4;
                                try {
                                    Thread.sleep(30);
                                    if (cancelled) {
                                        break;
                                    }
                                    if (errored) {
                                        break;
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // 读取未结束即被中断
                        if (length != -1) {
                            AppLogger.w(TAG, "user interrupt apk download task");
                            // Here the break can only come from cancel or error, so the partial
                            // file is deleted and reported as a cancel.
                            if (partFile.exists()) {
                                partFile.delete();
                            }
                            if (listener != null) {
                                listener.onCancel(index);
                            }

                            return;
                        }
                    } else {
                        AppLogger.w(TAG, "download with server error, code: " + responseCode);
                        state = 8;
                        if (listener != null) {
                            listener.onError(index, "server error:" + responseCode);
                        }

                        return;
                    }

                    // Reached only when the body ended with read returning -1; a flag set after
                    // that last read still decides the outcome.
                    if (paused) {
                        AppLogger.i(TAG, "download thread -> pause");
                        state = 4;
                        if (listener != null) {
                            listener.onPause(index);
                        }
                    } else if (cancelled) {
                        AppLogger.i(TAG, "download thread -> cancel");
                        state = 6;
                        if (listener != null) {
                            listener.onCancel(index);
                        }
                        return;
                    } else if (errored) {
                        AppLogger.i(TAG, "download thread -> error");
                        state = 8;
                        if (listener != null) {
                            listener.onError(index, "cancel manually by error");
                        }
                    } else {
                        AppLogger.i(TAG, "download thread -> completed");
                        state = 7;
                        if (listener != null) {
                            listener.onCompleted(index);
                        }

                        return;
                    }
                } catch (Throwable e) {
                    AppLogger.w(TAG, "download apk, url: " + downloadUrl + " failed, " + e.getMessage());
                    // Only a full-body attempt deletes its file and restarts from zero; a range
                    // attempt keeps the file and the advanced startPos so the retry continues
                    // where the writes stopped.
                    if (!useRange && partFile.exists()) {
                        partFile.delete();
                        lastFailedPos = startPos;
                        startPos = 0;
                    }

                    // Pause and cancel that surface as exceptions are reported here. Cancel ends
                    // the task; pause still goes on to the retry wait.
                    if (paused) {
                        AppLogger.w(TAG, "user pause download task");
                        state = 4;
                        if (listener != null) {
                            listener.onPause(index);
                        }
                    } else if (cancelled) {
                        AppLogger.w(TAG, "user cancel download task");
                        state = 6;
                        if (listener != null) {
                            listener.onCancel(index);
                        }
                        return;
                    }
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    if (is != null) {
                        IoUtils.close(is);
                    }
                    if (raf != null) {
                        IoUtils.close(raf);
                    }
                }
            } catch (AssertionError e) {
                AppLogger.e(TAG, "Catch AssertionError to avoid http close crash - " + e.toString());
            } catch (Exception e) {
                AppLogger.i(TAG, "http client execute error:" + e.getMessage());
            }

            // 5次重试之后仍然失败，回调错误
            if (retryCount >= 5) {
                AppLogger.w(TAG, "try times: " + retryCount + " download apk failed.");
                state = 8;
                if (listener != null) {
                    listener.onError(index, "try " + retryCount + " times steal failed");
                }

                return;
            }
            retryCount++;
            // An interrupt from cancel cuts this wait short; onRetry follows on every path out of
            // the wait, before the next attempt.
            try {
                Thread.sleep(5000L);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            if (listener != null) {
                listener.onRetry(index);
            }
        }
    }

    /**
     * Sets the flag only: a range download stops at its next read and returns after onPause, while
     * a full-body download sleeps in place.
     */
    public void pause() {
        AppLogger.i(TAG, "[pause], index: " + index);
        paused = true;
    }

    /**
     * Lets a full-body download waiting in its pause loop continue; it has no effect on a range
     * download that has already returned.
     */
    public void resume() {
        AppLogger.i(TAG, "[resume], index: " + index);
        paused = false;
    }

    /**
     * The interrupt wakes a pause or retry sleep; otherwise the flag is seen after the next read
     * returns.
     */
    public void cancel() {
        AppLogger.i(TAG, "[cancel], index: " + index);
        cancelled = true;
        Thread worker = workerThread;
        if (worker != null) {
            worker.interrupt();
        }
    }

    /**
     * Like cancel, except when the body has already been read to the end: then it is reported
     * through onError and the retry wait follows.
     */
    public void cancelWithError() {
        AppLogger.i(TAG, "[cancelByError], index: " + index);
        errored = true;
        Thread worker = workerThread;
        if (worker != null) {
            worker.interrupt();
        }
    }

    public boolean isDownloading() {
        return state == 3;
    }

    public boolean isPaused() {
        return state == 4;
    }
}
