/*
 * Checks a download URL before downloading: it sends a GET, requires status 200, reads the
 * Content-Length and whether Accept-Ranges is "bytes", and reports one result through
 * ConnectCallback, either onConnected with the range flag and size or onError with a reason.
 * runTask does the work on the calling thread and records that thread so interruptThread can
 * interrupt it while the check runs. running turns true when runTask starts and false once it
 * finishes, around the callback.
 */
package cn.jpush.android.download;

import core.sdk.base.common.BaseThread;
import core.sdk.base.log.AppLogger;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConnectCheckThread extends BaseThread {

    private static final String TAG = "InAppConnectThread";
    /**
     * Holds only the constructor's URL, so runTask makes a single request.
     */
    private List<String> urls;
    private String currentUrl;
    private final ConnectCallback callback;
    private volatile boolean running;
    private volatile Thread workerThread;

    public interface ConnectCallback {
        void onConnected(boolean isSupportRange, int fileSize);
        void onError(String reason);
    }

    public ConnectCheckThread(String url, ConnectCallback callback) {
        currentUrl = url;
        this.callback = callback;
        urls = new ArrayList<String>() { { add(url); } };
        this.threadName = "InAppConnectThread";
    }

    @Override
    public void runTask() {
        running = true;
        workerThread = Thread.currentThread();
        HttpURLConnection conn = null;
        boolean status = false;
        // Sum of Content-Length over the checked URLs; getContentLength returns -1 when the header
        // is absent, so an unknown size comes out as -1 for a single URL.
        int fileSize = 0;
        int statusCode = 0;
        boolean isSupportRange = false;
        try {
            for (String url : urls) {
                this.currentUrl = url;
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);

                statusCode = conn.getResponseCode();
                int contentLength = conn.getContentLength();

                // Any status other than 200, including 206, ends the loop, and the callback later
                // gets onError with this code.
                if (statusCode != 200) {
                    status = false;
                    AppLogger.w(TAG, "InAppConnectThread==>run()#####" + url + "*****server error: " + statusCode);
                    break;
                }

                // ACCEPT_RANGES如果可以获取到该值就表示已经开启服务端断点续传功能
                String acceptRanges = conn.getHeaderField("Accept-Ranges");
                if ("bytes".equals(acceptRanges)) {
                    isSupportRange = true;
                }

                status = true;
                fileSize += contentLength;

                AppLogger.i(TAG, "downloadUrl: " + url + ", connect success, " + "fileSize: " + fileSize
                        + ", isSupportRange: " + isSupportRange);
            }

            if (callback != null) {
                if (!status) {
                    callback.onError("server error: " + statusCode);
                } else {
                    callback.onConnected(isSupportRange, fileSize);
                }
            }

            running = false;
        } catch (Throwable ex) {
            AppLogger.w(TAG, "connect url: " + currentUrl + ", exception: " + ex.getMessage());
            running = false;
            if (callback != null) {
                callback.onError(ex.getMessage());
            }
        } finally {
            workerThread = null;
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void interruptThread() {
        Thread worker = workerThread;
        if (worker != null) {
            worker.interrupt();
        }
    }
}
