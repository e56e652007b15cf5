/*
 * Runs one file download for a message and reports its progress. start() either asks a
 * ConnectCheckThread for the file length or, if a length is already known, goes straight to
 * startDownload(). That method either reports a matching file already on disk as finished or runs
 * a single DownloadThread. The checker and the thread call back into this object, which records a
 * state per chunk in chunkStates and changes the shared DownloadEntry's status only once every
 * chunk agrees. Each status change is posted to the Handler with a message code. pause(), resume()
 * and cancel() come from outside and work through the paused and canceled flags.
 */
package app.inapp.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.download.ConnectCheckThread;
import cn.jpush.android.download.DownloadEntry;
import cn.jpush.android.download.DownloadThread;

import core.sdk.base.common.AppUtils;
import core.sdk.base.log.AppLogger;
import app.inapp.core.DownloadScheduler;
import core.sdk.base.log.UsageReporter;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * 应用内下载任务
 */

public class InAppDownloadTask implements ConnectCheckThread.ConnectCallback, DownloadThread.DownloadListener {

    // 任务状态 status: 2 连接中, 3 下载中/等待, 4 已暂停, 6 已取消, 7 已完成, 8 失败
    private final DownloadEntry taskInfo;
    /**
     * Receives every update. msg.obj is this task's own DownloadEntry, so the receiver sees the
     * same object that later callbacks keep changing.
     */
    private final Handler handler;
    /**
     * Set only when start() has to fetch the length. pause() and cancel() interrupt it while it
     * runs. resume() treats a non-null, stopped fetcher with no chunk threads as a length check
     * that a pause cut short.
     */
    private ConnectCheckThread lengthFetcher;
    /**
     * Stays null until startSingleThread() runs. The shown code always makes one element, and its
     * index is the one the listener callbacks pass back.
     */
    private DownloadThread[] chunkTasks; // 分块任务
    /**
     * Runs parallel to chunkTasks and holds the entry's status numbers. Slots start at 0, so a
     * chunk that has not reported yet fails every all-chunks check in the callbacks.
     */
    private int[] chunkStates; // 分块状态
    /**
     * Written on the caller's thread and read by callbacks on worker threads, hence volatile. In
     * onError(String) it decides whether a connect failure counts as a failure or as a pause.
     */
    private volatile boolean paused = false; // 暂停状态
    /**
     * Never cleared in the shown code, so after cancel() a later resume() will not restart a
     * length check.
     */
    private volatile boolean canceled = false;

    /**
     * Starts at 0, so the first onProgress call always passes the one-second throttle.
     */
    private long lastProgressTime = 0; // 上次进度更新时间
    private Context context;

    public InAppDownloadTask(Context context, DownloadEntry info, Handler eventHandler) {
        taskInfo = info;
        handler = eventHandler;
        this.context = context;
    }

    /**
     * 发送任务信息变更事件
     */
    private void notifyUpdate(DownloadEntry info, int msgCode) {
        try {
            // Runs on whichever thread reports, including worker callbacks, and the 10 ms sleep
            // blocks that thread. Any failure, an interrupt during the sleep included, is only
            // logged.
            Message msg = handler.obtainMessage();
            msg.what = msgCode;
            msg.obj = info;
            handler.sendMessage(msg);
            Thread.sleep(10);
        } catch (Throwable throwable) {
            AppLogger.error("InAppDownloadTask", "[notifyUpdate] error, " + throwable.getMessage());
        }
    }


    /**
     * 检测本地是否存在已经下载的apk
     */
    private boolean isApkDownloaded(DownloadEntry info) {
        try {
            if (info != null) {
                String savePath = info.getSavePath();
                File saveFile = new File(savePath);
                if (saveFile.exists()) {
                    // A size match alone is not enough. The entry that onCompleted saved under the
                    // URL's MD5 must also name this same path, so a file of the right size that
                    // was never recorded is downloaded again.
                    if (saveFile.length() == info.totalLength) {
                        String keyURL = AppUtils.md5(info.downloadUrl);
                        DownloadEntry cacheDownloadTask = DownloadTaskStore.load(context).get(keyURL);
                        if (cacheDownloadTask != null) {
                            AppLogger.debug("InAppDownloadTask", "[checkApkDownloadAlready] keyURL(md5): " + keyURL + ", cacheDownloadPath: " + cacheDownloadTask.getSavePath());
                            return savePath.equals(cacheDownloadTask.getSavePath());
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            AppLogger.error("InAppDownloadTask", "[checkApkDownloadAlready] error, " + throwable.getMessage());
        }
        // Also reached on any exception, which makes startDownload fall back to a real download.
        return false;
    }


    /**
     * 单线程下载
     */
    private void startSingleThread() {
        try {
            // Status 3 and code 1 are sent before the thread exists, so the receiver sees
            // "downloading" even if scheduling then throws (that is only logged).
            taskInfo.status = 3;
            notifyUpdate(taskInfo, 1);

            int threadCount = 1;
            chunkTasks = new DownloadThread[threadCount];
            // Index 0 links this thread's callbacks to chunkStates[0]. The range starts at
            // currentLength, so an entry with bytes already counted continues from there rather
            // than from zero.
            chunkTasks[0] = new DownloadThread(taskInfo, 0, taskInfo.currentLength, taskInfo.totalLength, this);
            // Allocated before the thread is scheduled, because every callback writes into this
            // array.
            chunkStates = new int[threadCount];
            DownloadScheduler.execute(context, chunkTasks[0]);
            UsageReporter.report(taskInfo.messageId, 1239, context);
        } catch (Throwable throwable) {
            AppLogger.error("InAppDownloadTask", "[startSingleThreadDownload] download failed, " + throwable.getMessage());
        }
    }

    /**
     * 启动下载
     */
    private void startDownload() {
        try {
            // A file found on disk is announced with code 9 rather than code 4 (used for a fresh
            // completion), and the store is not written again.
            if (isApkDownloaded(taskInfo)) {
                taskInfo.status = 7;
                taskInfo.percent = 100;
                UsageReporter.report(taskInfo.messageId, 1264, context);
                notifyUpdate(taskInfo, 9);
                AppLogger.debug("InAppDownloadTask", "apk file download already, use install directory, path: " + taskInfo.getSavePath());
            } else {
                startSingleThread();
            }
        } catch (Throwable throwable) {
            AppLogger.error("InAppDownloadTask", "[startDownload] error, " + throwable.getMessage());
        }
    }

    /**
     * Called by the ConnectCheckThread once it has the length. The new length and range support
     * overwrite whatever the entry held before the download starts.
     */
    @Override
    public void onConnected(boolean supportRange, int totalLen) {

        AppLogger.debug("InAppDownloadTask", "connect success, start download, fileSize: " + totalLen);
        try {
            UsageReporter.report(taskInfo.messageId, 1261, context);
            taskInfo.totalLength = totalLen;
            taskInfo.isSupportRange = supportRange;
            startDownload();
        } catch (Throwable throwable) {
            AppLogger.error("InAppDownloadTask", "[onConnectSuccess] error, " + throwable.getMessage());
        }

    }

    /**
     * A connect failure is a real failure (status 8, code 5) only when neither flag is set.
     * Otherwise the interrupt from pause() or cancel() caused it: status becomes 4 if paused, even
     * when also canceled, else 6, sent with code 7.
     */
    @Override
    public void onError(String errorMsg) {
        try {
            if (!paused && !canceled) {
                taskInfo.status = 8;
                notifyUpdate(taskInfo, 5);
                AppLogger.error("InAppDownloadTask", "connect failed, error: " + errorMsg);
            } else {
                taskInfo.status = paused ? 4 : 6;
                notifyUpdate(taskInfo, 7);
                AppLogger.debug("InAppDownloadTask", "user pause or cancel download, isPause: " + paused + ", isCanceled: " + canceled);
            }

            UsageReporter.report(taskInfo.messageId, 1260, context);
        } catch (Throwable throwable) {
            AppLogger.error("InAppDownloadTask", "[onConnectFailed] error, " + throwable.getMessage());
        }
    }

    /**
     * Each chunk marks itself done, and the method returns until every slot is 7. Integrity check:
     * with totalLength 1000 and currentLength 990 the entry is reset and failed with code 5. A
     * totalLength of 0 skips the check and counts as success. Only a new URL key is stored, so an
     * earlier record for the same URL, and its path, is kept.
     */
    @Override
    public synchronized void onCompleted(int index) {
        AppLogger.debug("InAppDownloadTask", "download completed");
        try {
            chunkStates[index] = 7;
            for (int i = 0; i < chunkStates.length; i++) {
                if (chunkStates[i] != 7) {
                    return;
                }
            }

            // 验证文件完整性
            if (taskInfo.totalLength > 0 && taskInfo.currentLength != taskInfo.totalLength) {
                taskInfo.status = 8;
                taskInfo.reset();
                notifyUpdate(taskInfo, 5);
                AppLogger.error("InAppDownloadTask", "download completed, file is error, reset it");
                UsageReporter.report(taskInfo.messageId, 1244, context);
                return;
            } else {
                taskInfo.status = 7;
                taskInfo.percent = 100;
                notifyUpdate(taskInfo, 4);
                UsageReporter.report(taskInfo.messageId, 1245, context);
                AppLogger.debug("InAppDownloadTask", "download completed, file is ok");
            }

            // 保存下载成功apk任务信息到缓存
            LinkedHashMap<String, DownloadEntry> tasksCache = DownloadTaskStore.load(context);
            String keyURL = AppUtils.md5(taskInfo.downloadUrl);
            if (!tasksCache.containsKey(keyURL)) {
                tasksCache.put(keyURL, taskInfo);
                DownloadTaskStore.save(context, tasksCache);
            }

        } catch (Throwable throwable) {
            AppLogger.error("InAppDownloadTask", "[onDownloadCompleted] error, " + throwable.getMessage());
        }
    }

    /**
     * Marks the chunk failed. While any chunk is still neither done nor failed, the first such
     * chunk is told to cancelWithError and the final failure is left to its callback. With one
     * chunk, status 8 is sent at once.
     */
    @Override
    public synchronized void onError(int index, String errorMsg) {
        AppLogger.error("InAppDownloadTask", "[onDownloadError] error:" + errorMsg);
        try {
            chunkStates[index] = 8;
            for (int i = 0; i < chunkStates.length; i++) {
                if (chunkStates[i] != 7 && chunkStates[i] != 8) {
                    chunkTasks[i].cancelWithError();
                    return;
                }
            }
            taskInfo.status = 8;
            notifyUpdate(taskInfo, 5);
            UsageReporter.report(taskInfo.messageId, 1244, context);
        } catch (Throwable throwable) {
            AppLogger.error("InAppDownloadTask", "[onDownloadError] process error: " + throwable.getMessage());
        }
    }

    /**
     * Status 4 and code 3 are sent only when every chunk is paused or done, so a mix of running
     * and paused chunks changes nothing.
     */
    @Override
    public synchronized void onPause(int index) {
        try {
            chunkStates[index] = 4;
            for (int i = 0; i < chunkStates.length; i++) {
                if (chunkStates[i] != 7 && chunkStates[i] != 4) {
                    return;
                }
            }
            AppLogger.info("InAppDownloadTask", "download pause, index: " + index);
            // 任务状态更新为暂停
            taskInfo.status = 4;
            notifyUpdate(taskInfo, 3);
        } catch (Throwable throwable) {
            AppLogger.error("InAppDownloadTask", "[onDownloadPaused] error, " + throwable.getMessage());
        }
    }

    /**
     * Once every chunk is canceled or done, the entry is reset, which clears its progress, and
     * code 7 is sent.
     */
    @Override
    public synchronized void onCancel(int index) {
        try {
            chunkStates[index] = 6;
            for (int i = 0; i < chunkStates.length; i++) {
                if (chunkStates[i] != 7 && chunkStates[i] != 6) {
                    return;
                }
            }
            AppLogger.info("InAppDownloadTask", "download cancel, index: " + index);
            // 任务状态更新为取消
            taskInfo.status = 6;
            taskInfo.reset();
            notifyUpdate(taskInfo, 7);
            UsageReporter.report(taskInfo.messageId, 1243, context);
        } catch (Throwable throwable) {
            AppLogger.error("InAppDownloadTask", "[onDownloadCanceled] error, " + throwable.getMessage());
        }
    }

    /**
     * Once every chunk has rolled back, status returns to 3; no thread is started here. Progress
     * is kept (code 2 sent) only if the server supports ranges and the entry allows them.
     * Otherwise the entry is reset to start from zero, with no notification.
     */
    @Override
    public synchronized void onRetry(int index) {
        try {
            // 回滚异常块状态
            chunkStates[index] = 6;
            for (int i = 0; i < chunkStates.length; i++) {
                if (chunkStates[i] != 7 && chunkStates[i] != 6) {
                    return;
                }
            }
            AppLogger.info("InAppDownloadTask", "connect error, try download again, index: " + index);
            // 任务状态更新为等待开始
            taskInfo.status = 3;
            boolean supportBreakPoint = taskInfo.isSupportRange && taskInfo.isUseRange;
            if (!supportBreakPoint) { // 当服务器支持断点续传时，采用进度连续方式，否则断点续传无效，从0开始
                taskInfo.reset();
            } else {
                notifyUpdate(taskInfo, 2);
            }
        } catch (Throwable throwable) {
            AppLogger.error("InAppDownloadTask", "[onDownloadTryAgain] error, " + throwable.getMessage());
        }
    }


    @Override
    public synchronized void onProgress(int index, int progress, boolean connectSupportRange) {
        try {
            // Added before the throttle so every chunk of bytes counts even when no update goes
            // out.
            taskInfo.currentLength += progress;
            long curTime = System.currentTimeMillis();
            if (curTime - lastProgressTime > 1000) { // 限制更新频率
                lastProgressTime = curTime;
                long currentLength = taskInfo.currentLength;
                long totalLength = taskInfo.totalLength;
                // For example, 250 of 1000 bytes gives 25. A totalLength of 0 throws
                // ArithmeticException here, which is caught and logged after the bytes were
                // already added.
                taskInfo.percent = (int) (currentLength * 100 / totalLength);

                // Logged only when a throttled update lands on 0, 20, 40, 60, 80 or 100 percent,
                // so some of those values may never be logged.
                if (taskInfo.percent % 20 == 0) {
                    AppLogger.info("InAppDownloadTask", "download progress update, progress: " + progress + ", percent: " + taskInfo.percent + ", update: " + connectSupportRange);
                }

                if (connectSupportRange) {
                    notifyUpdate(taskInfo, 2);
                }
            }
        } catch (Throwable throwable) {
            AppLogger.error("InAppDownloadTask", "[onProgressChanged] error, " + throwable.getMessage());
        }
    }


    /**
     * 开始下载任务
     */
    public void start() {
        // A known length skips the check. Otherwise the status becomes 2 with code 6, and the
        // ConnectCheckThread reports back through onConnected or onError(String).
        try {
            if (taskInfo.totalLength > 0) {
                AppLogger.debug("InAppDownloadTask", "no need to request content length!");
                startDownload();
            } else {
                AppLogger.debug("InAppDownloadTask", "start download, first to get download file length");
                taskInfo.status = 2;
                notifyUpdate(taskInfo, 6);
                lengthFetcher = new ConnectCheckThread(taskInfo.downloadUrl, this);
                DownloadScheduler.execute(context, lengthFetcher);
            }
        } catch (Throwable throwable) {
            AppLogger.error("InAppDownloadTask", "[start] download start error, " + throwable.getMessage());
        }
    }


    public void pause() {
        try {
            // Set before the interrupt, so the onError(String) that the interrupt triggers sees
            // the flag and reports a pause rather than a failure.
            paused = true;
            if (lengthFetcher != null && lengthFetcher.isRunning()) {
                lengthFetcher.interruptThread();
            }
            DownloadThread[] tasks = chunkTasks;
            if (tasks != null && tasks.length > 0) {
                for (DownloadThread task : tasks) {
                    if (task != null && task.isDownloading()) {
                        task.pause();
                        // Sets the status at once for each downloading thread, but the
                        // notification comes only from onPause once every chunk confirms.
                        taskInfo.status = 4;
                    }
                }
            }
        } catch (Throwable throwable) {
            AppLogger.error("InAppDownloadTask", "[pause] pause download failed, " + throwable.getMessage());
        }
    }

    public void resume() {
        try {
            paused = false;
            // A length check that the pause stopped starts again.
            if (!canceled && chunkTasks == null && lengthFetcher != null && !lengthFetcher.isRunning()) {
                start();
            }
            DownloadThread[] tasks = chunkTasks;
            if (tasks != null && tasks.length > 0) {
                for (DownloadThread task : tasks) {
                    if (task != null && task.isPaused()) {
                        task.resume();
                        // The status returns to 3 without a notification; the next code-2 update
                        // from onProgress or onRetry will carry it.
                        taskInfo.status = 3;
                    }
                }
            }
        } catch (Throwable throwable) {
            AppLogger.error("InAppDownloadTask", "[resume] resume download failed, " + throwable.getMessage());
        }
    }


    public void cancel() {
        try {
            // Set first so the connect failure caused by the interrupt is reported as a cancel,
            // and resume() will not restart the length check.
            canceled = true;
            if (lengthFetcher != null && lengthFetcher.isRunning()) {
                lengthFetcher.interruptThread();
            }

            DownloadThread[] tasks = chunkTasks;
            if (tasks != null && tasks.length > 0) {
                for (DownloadThread task : tasks) {
                    // Paused threads are canceled too. The entry's reset and notification come
                    // later from onCancel.
                    if (task != null && (task.isDownloading() || task.isPaused())) {
                        task.cancel();
                        taskInfo.status = 6;
                    }
                }
            }
        } catch (Throwable throwable) {
            AppLogger.error("InAppDownloadTask", "[cancel] cancel download failed, " + throwable.getMessage());
        }
    }
}
