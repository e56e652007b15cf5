/*
 * Downloads the file at url into downloadDir and names it after the URL's last path segment. The
 * result goes to callback.onFinished: true with the absolute path, or false with an empty string.
 * A file already on disk is reused only when its size equals a nonzero Content-Length; otherwise
 * it is deleted and fetched again. run() does blocking network and file I/O, and closes every
 * stream and the connection whatever the outcome.
 */
package app.net;

import android.os.Build;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.jiguang.share.android.helper.DownloadCallback;

import app.util.Logger;

public final class ImageDownloadTask implements Runnable {
    public final DownloadCallback callback;
    public final String downloadDir;
    public final String url;

    public ImageDownloadTask(String url, String downloadDir, DownloadCallback callback) {
        this.url = url;
        this.downloadDir = downloadDir;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        FileOutputStream fos = null;
        InputStream input = null;
        BufferedInputStream bufferedInput = null;
        try {
            conn = (HttpURLConnection) new URL(this.url).openConnection();
            HttpClient.configureConnection(conn, false);
            // Asks for the body uncompressed, so the Content-Length compared at the size check
            // counts the same bytes that end up on disk.
            conn.setRequestProperty("Accept-Encoding", "identity");
            // The property is process-wide, not per connection, and is only set on API levels
            // below 8.
            if (Integer.parseInt(Build.VERSION.SDK) < 8) {
                System.setProperty("http.keepAlive", "false");
            }
            conn.connect();
            int statusCode = conn.getResponseCode();
            Logger.verbose("HttpManager", "downloadImage statusCode:" + statusCode);
            if (statusCode == 200) {
                // getContentLength returns -1 when the server sends no length; -1 never equals a
                // file size, so any existing file is then deleted and downloaded again.
                long length = (long) conn.getContentLength();
                Logger.verbose("HttpManager", "downloadImage imageFileLength:" + length);
                File imageFile = new File(this.downloadDir, this.url.substring(this.url.lastIndexOf("/") + 1));
                if (imageFile.exists()) {
                    // A zero length also forces a new download. A partial file left by a failed
                    // copy differs in size from Content-Length and is deleted on the next run.
                    if (imageFile.length() != length || length == 0) {
                        imageFile.delete();
                    } else {
                        // the file is already complete
                        this.callback.onFinished(true, imageFile.getAbsolutePath());
                        return;
                    }
                } else {
                    File docFile = new File(this.downloadDir);
                    if (!docFile.exists()) {
                        docFile.mkdirs();
                    }
                }
                imageFile.createNewFile();
                input = conn.getInputStream();
                bufferedInput = new BufferedInputStream(input);
                fos = new FileOutputStream(imageFile);
                byte[] buffer = new byte[1024];
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while (true) {
                    int read = bufferedInput.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fos.write(buffer, 0, read);
                }
                fos.flush();
                this.callback.onFinished(true, imageFile.getAbsolutePath());
            } else {
                // Any status other than 200 reports failure without creating a file.
                this.callback.onFinished(false, "");
                return;
            }
        } catch (Exception e) {
            Logger.exception("HttpManager", "", e);
            this.callback.onFinished(false, "");
        } catch (AssertionError e2) {
            Logger.exception("HttpManager", "", e2);
            this.callback.onFinished(false, "");
        } finally {
            // Close failures are swallowed so the remaining streams and the connection are still
            // released.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e3) {
                }
            }
            if (bufferedInput != null) {
                try {
                    bufferedInput.close();
                } catch (IOException e4) {
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e5) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
