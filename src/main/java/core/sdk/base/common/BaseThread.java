/*
 * Runnable base that renames the running thread before the subclass's work runs; the new name
 * stays on that thread after runTask returns.
 */
package core.sdk.base.common;

/**
 * 交给 DownloadScheduler 在后台执行的任务：运行时线程名取 threadName，再执行 runTask。
 */
public abstract class BaseThread implements Runnable {
    protected String threadName;

    public abstract void runTask();

    @Override
    public void run() {
        if (threadName != null) {
            Thread.currentThread().setName(threadName);
        }
        runTask();
    }
}
