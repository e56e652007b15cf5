/*
 * Runs in-app download tasks on one shared cached thread pool, which starts threads when needed
 * and reuses idle ones, with no limit on how many run at once.
 */
package app.inapp.core;

import android.content.Context;

import core.sdk.base.common.BaseThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 应用内下载的后台线程池：连接检查和下载线程都在这里执行。
 */
public class DownloadScheduler {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Context context, BaseThread task) {
        EXECUTOR.execute(task);
    }
}
