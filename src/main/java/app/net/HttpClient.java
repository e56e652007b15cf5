/*
 * Provides static helpers and one instance method that send HTTP requests over HttpURLConnection
 * and hand back bytes, strings or status codes. httpGet and httpPostFile open a fresh connection
 * on each attempt, clean it up after each attempt, and sleep on the calling thread between
 * retries. getString, postMultipart, postForm and postJson each make a single attempt and decode
 * the response through readBytes. request, postParams and postWithPart create a new
 * HttpRequestClient for each call and pass their arguments straight to it, while downloadImage
 * hands its work to an ImageDownloadTask on a new thread. The only state shared between calls is
 * the http.keepAlive system property, which is set on API levels below 8.
 */
package app.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.jiguang.share.android.helper.DownloadCallback;

import sdk.share.network.HttpConnectionFactory;
import sdk.share.platform.common.request.HttpConfig;
import sdk.share.platform.common.request.HttpRequestClient;
import sdk.share.platform.common.request.NameValuePair;
import share.sdk.v1.core.util.BundleParser;
import app.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.UUID;

import javax.net.ssl.SSLPeerUnverifiedException;

public class HttpClient {
    /**
     * Reads the stream in 1 KB chunks until read returns -1, then closes it and returns everything
     * collected. The result is never null; an empty body gives a zero-length array. If read
     * throws, the stream is left open and the exception reaches the caller.
     */
    private static byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];

        while (true) {
            int bytesRead = inputStream.read(buffer);
            if (bytesRead == -1) {
                inputStream.close();
                return outputStream.toByteArray();
            }
            outputStream.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Applies shared settings to a connection opened elsewhere; a null connection is logged and
     * ignored. When post is true it also enables input and output and sets the method to POST. A
     * ProtocolException there is only printed, and the caching, header and timeout settings below
     * are still applied.
     */
    public static void configureConnection(HttpURLConnection httpURLConnection, boolean post) {
        if (httpURLConnection == null) {
            Logger.warn("HttpManager", "httpURLConnection is null");
            return;
        }

        if (post) {
            try {
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoInput(true);
                httpURLConnection.setRequestMethod("POST");
            } catch (ProtocolException e) {
                e.printStackTrace();
            }
        }

        // Turns off caching, sends a fixed browser-style User-Agent and UTF-8 Accept-Charset, and
        // sets both connect and read timeouts to 30000 ms.
        httpURLConnection.setUseCaches(false);
        httpURLConnection.setRequestProperty("User-Agent",
                "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 6 Build/LYZ28E) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/48.0.2564.23 Mobile Safari/537.36");
        httpURLConnection.setRequestProperty("Accept-Charset", "UTF-8");
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(30000);
    }

    public static String request(Context context, String url, String body, boolean flag, HttpConfig httpConfig) throws Throwable {
        return new HttpRequestClient().request(context, url, body, flag, httpConfig);
    }

    /**
     * synchronized covers only the check and the thread start, not the download itself. An empty
     * or null url, or a null path, reports failure with an empty message on the caller's thread.
     * Otherwise the trimmed url is passed to an ImageDownloadTask running on a new thread.
     */
    public static synchronized void downloadImage(String url, String path, DownloadCallback callback) {
        Logger.verbose("HttpManager", "action:downloadImage - url:" + url);
        if (TextUtils.isEmpty(url) || path == null) {
            callback.onFinished(false, "");
            return;
        }
        new Thread(new ImageDownloadTask(url.trim(), path, callback)).start();
    }

    public static <T> String postParams(String url, ArrayList<NameValuePair<String>> params, ArrayList<NameValuePair<String>> headers, HttpConfig httpConfig) throws Throwable {
        return new HttpRequestClient().postParams(url, params, headers, httpConfig);
    }

    /**
     * Returns the body only for a 200 response whose length is at least the advertised
     * Content-Length, and otherwise returns null. retries outside 1..10 becomes 1, and delay
     * outside 200..60000 ms becomes 2000. For example, httpGet(u, 0, 100) runs with retries 1 and
     * a delay of 2000, so it makes at most two attempts.
     */
    public static byte[] httpGet(String url, int retries, long delay) {
        if (retries < 1 || retries > 10) {
            retries = 1;
        }
        long retryDelay = (delay < 200 || delay > 60000) ? 2000 : delay;
        Logger.debug("HttpManager", "action:httpGet - " + url);
        int attempt = 0;
        InputStream inputStream = null;
        HttpURLConnection httpURLConnection = null;
        while (true) {
            boolean failed = false;
            int responseCode = -1;
            int contentLength = 0;
            byte[] bytes = null;
            try {
                try {
                    // Each attempt opens a new connection. The identity encoding keeps the byte
                    // count comparable with Content-Length, and Connection: Close stops the socket
                    // from being reused.
                    httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                    httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
                    httpURLConnection.addRequestProperty("Connection", "Close");
                    // Build.VERSION.SDK is a string, so it is parsed before the comparison.
                    // Setting the property turns off keep-alive for every later URL connection in
                    // the process, not just this one.
                    if (Integer.parseInt(Build.VERSION.SDK) < 8) {
                        System.setProperty("http.keepAlive", "false");
                    }
                    // getResponseCode sends the request, and the body is only read when the status
                    // is 200.
                    responseCode = httpURLConnection.getResponseCode();
                    Logger.verbose("HttpManager", "statusCode:" + responseCode);
                    if (responseCode == 200) {
                        // getContentLength returns -1 when the header is absent. In that case the
                        // length check below (bytes.length < -1) never rejects, and whatever was
                        // read is returned.
                        contentLength = httpURLConnection.getContentLength();
                        inputStream = httpURLConnection.getInputStream();
                        if (inputStream != null) {
                            bytes = BundleParser.toByteArray(inputStream);
                        }
                    }
                } catch (SSLPeerUnverifiedException e) {
                    // Setting failed makes the loop skip the result handling and go on to the
                    // retry step.
                    failed = true;
                    Logger.info("HttpManager", "Catch SSLPeerUnverifiedException, http client execute error!");
                } catch (Exception e) {
                    failed = true;
                    Logger.error("HttpManager", "http client execute error", e);
                }
            } catch (Throwable th) {
                // Reached only for Errors that the inner handlers do not catch. The connection is
                // cleaned up and the error is rethrown, which ends any remaining retries.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                throw th;
            }
            // Runs after every attempt, whatever its result; a failure to close the stream is
            // ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            // A 200 that completes without an exception ends the loop here, whatever the body
            // checks decide. Any other status goes to the retry step instead.
            if (!failed && responseCode == 200) {
                if (200 == responseCode) {
                    try {
                        // With a Content-Length of 1000 and 800 bytes received, the second check
                        // returns null without a retry. If bytes is still null, reading its length
                        // throws a NullPointerException, which the catch turns into null.
                        if (contentLength == 0) {
                            Logger.debug("HttpManager", "Unexpected: downloaded bytes content length is 0");
                            return null;
                        }
                        if (bytes.length < contentLength) {
                            Logger.debug("HttpManager", "Download bytes failed. Got bytes len < header content length.");
                            return null;
                        }
                        return bytes;
                    } catch (Exception e) {
                        Logger.error("HttpManager", "parse response error", e);
                        return null;
                    }
                }
                if (400 == responseCode) {
                    Logger.debug("HttpManager", "server response failure - " + url);
                    return null;
                }
                if (404 == responseCode) {
                    Logger.debug("HttpManager", "Request path does not exist: 404 - " + url);
                    return null;
                }
                Logger.debug("HttpManager", "Other wrong response status - " + responseCode + ", url:" + url);
                return null;
            }
            // Retry with a delay that grows with each attempt
            if (attempt >= retries) {
                // retries counts retries, so there are at most retries + 1 attempts. For retries 2
                // and a delay of 2000, the waits are 2000 ms and then 4000 ms, and the third
                // failure returns null.
                return null;
            }
            attempt += 1;
            long sleepTime = attempt * retryDelay;
            try {
                // An interrupt ends the sleep early, is swallowed, and the loop goes on with the
                // next attempt.
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Makes one GET with a 10 s connect timeout and returns the body decoded as UTF-8. On
     * HttpURLConnection an error status makes getInputStream throw, so such responses, like any
     * other exception, are printed and produce null.
     */
    public static String getString(String url) {
        try {
            URL requestUrl = new URL(url);
            HttpURLConnection httpURLConnection = (HttpURLConnection) requestUrl.openConnection();
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.addRequestProperty("Connection", "Close");
            httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            httpURLConnection.setRequestMethod("GET");
            byte[] bytes = readBytes(httpURLConnection.getInputStream());
            if (bytes != null) {
                return new String(bytes, "utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> String postWithPart(String url, ArrayList<NameValuePair<String>> params, NameValuePair<T> part, ArrayList<NameValuePair<String>> headers, HttpConfig httpConfig) {
        return new HttpRequestClient().postWithPart(url, params, part, headers, httpConfig);
    }

    /**
     * The request body is exactly body.getBytes() in the platform default charset, sent with a
     * multipart Content-Type whose boundary is a new UUID. The file argument is not read here.
     */
    public static String postMultipart(String url, File file, String body) {
        try {
            URL requestUrl = new URL(url);
            HttpURLConnection httpURLConnection = (HttpURLConnection) requestUrl.openConnection();
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.addRequestProperty("Connection", "Close");
            httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
            httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + UUID.randomUUID().toString());
            httpURLConnection.setRequestMethod("POST");
            byte[] data = body.getBytes();
            // Fixed-length streaming has to be set before connect(). Writing a different number of
            // bytes than data.length makes the connection throw, so the length is taken from the
            // same array that is written.
            httpURLConnection.setFixedLengthStreamingMode(data.length);
            httpURLConnection.connect();
            OutputStream outputStream = httpURLConnection.getOutputStream();
            outputStream.write(data);
            // Reading the input stream completes the request and waits for the response; any
            // failure falls through to the catch and produces null.
            byte[] bytes = readBytes(httpURLConnection.getInputStream());
            if (bytes != null) {
                return new String(bytes, "utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Follows the same steps as postMultipart, but sends body as form-urlencoded; the caller must
     * pass a body that is already encoded.
     */
    public static String postForm(String url, String body) {
        try {
            URL requestUrl = new URL(url);
            HttpURLConnection httpURLConnection = (HttpURLConnection) requestUrl.openConnection();
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.addRequestProperty("Connection", "Close");
            httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
            httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            httpURLConnection.setRequestMethod("POST");
            byte[] data = body.getBytes();
            httpURLConnection.setFixedLengthStreamingMode(data.length);
            httpURLConnection.connect();
            OutputStream outputStream = httpURLConnection.getOutputStream();
            outputStream.write(data);
            byte[] bytes = readBytes(httpURLConnection.getInputStream());
            if (bytes != null) {
                return new String(bytes, "utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a POST with no body, since output is never enabled. getInputStream opens the
     * connection, and the JSON reply is returned as a UTF-8 string, or null on any exception.
     */
    public static String postJson(String url) {
        try {
            URL requestUrl = new URL(url);
            HttpURLConnection httpURLConnection = (HttpURLConnection) requestUrl.openConnection();
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.addRequestProperty("Connection", "Close");
            httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            httpURLConnection.setRequestMethod("POST");
            byte[] bytes = readBytes(httpURLConnection.getInputStream());
            if (bytes != null) {
                return new String(bytes, "utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the final status code, or -1 once it gives up. A 302 is followed by calling itself
     * with the Location header, no file and redirects - 1, and it recurses only while redirects >=
     * 0. For example, starting at 1 allows two follow-up requests; a third 302 returns -1. The
     * recursive call passes delay 0, which becomes 2000.
     */
    public int httpPostFile(Context context, String url, int redirects, long delay, boolean followRedirects, File file, String fieldName) {
        Logger.verbose("HttpManager", "Action - httpPostFile ");
        Logger.verbose("HttpManager", "urls:" + url + "\n file:" + (file != null ? file.getAbsolutePath() : file) + " keyset:" + fieldName + "  filename:" + (file != null ? file.getName() : file) + " isTemporaryRedirect:" + followRedirects);
        long retryDelay = (delay < 200 || delay > 60000) ? 2000 : delay;
        // The boundary is generated once per call and reused across retries of the same upload.
        String uuid = UUID.randomUUID().toString();
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        int responseCode = -1;
        int attempt = 0;
        while (true) {
            boolean failed = false;
            int redirectResult = -1;
            try {
                try {
                    // The connection is obtained from HttpConnectionFactory using the given
                    // context, then given 30 s timeouts and set up for a POST with no caching.
                    httpURLConnection = HttpConnectionFactory.open(context, url);
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(30000);
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setUseCaches(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("Charset", "UTF-8");
                    httpURLConnection.addRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 6 Build/LYZ28E) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/48.0.2564.23 Mobile Safari/537.36");
                    if (Integer.parseInt(Build.VERSION.SDK) < 8) {
                        System.setProperty("http.keepAlive", "false");
                    }
                    // When followRedirects is true, HttpURLConnection may follow the 302 itself,
                    // so the manual 302 branch below is reached mainly when it is false.
                    httpURLConnection.setInstanceFollowRedirects(followRedirects);
                    Logger.verbose("HttpManager", "file:" + file);
                    // Writes one multipart part: the opening boundary, the disposition line with
                    // fieldName and the file name, an octet-stream type line, and a blank line.
                    // Then come the file bytes in 1 KB chunks, a CRLF and the closing boundary.
                    // With no file, nothing is written and the POST goes out with an empty body.
                    if (file != null) {
                        httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + uuid);
                        DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                        dataOutputStream.write((new StringBuffer().append("--").append(uuid).append("\r\n").append(new StringBuilder().append("Content-Disposition:\u00a0form-data;\u00a0name=\"").append(fieldName).append("\";\u00a0filename=\"").append(file.getName()).append("\"").append("\r\n").toString()).append(new StringBuilder().append("Content-Type:\u00a0application/octet-stream;\u00a0charset=UTF-8").append("\r\n").toString()).append("\r\n").toString().getBytes()));
                        InputStream fileInputStream = new FileInputStream(file);
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = fileInputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            dataOutputStream.write(buffer, 0, read);
                        }
                        fileInputStream.close();
                        dataOutputStream.write("\r\n".getBytes());
                        dataOutputStream.write(("--" + uuid + "--" + "\r\n").getBytes());
                        dataOutputStream.flush();
                        dataOutputStream.close();
                    }
                    responseCode = httpURLConnection.getResponseCode();
                    Logger.verbose("HttpManager", "rspCode:" + responseCode);
                    // A 302 is not retried here; the result of the recursive call is kept in
                    // redirectResult and returned below.
                    if (responseCode == 302) {
                        String headerField = httpURLConnection.getHeaderField("Location");
                        Logger.verbose("HttpManager", "location:" + headerField);
                        if (redirects >= 0) {
                            redirectResult = httpPostFile(context, headerField, redirects - 1, 0L, followRedirects, null, null);
                        }
                    } else if (responseCode == 200) {
                        // The 200 body is read and decoded only to consume it, and the string is
                        // thrown away. Only the status code reaches the caller.
                        inputStream = httpURLConnection.getInputStream();
                        new String(BundleParser.toByteArray(inputStream), "UTF-8");
                    }
                } catch (SSLPeerUnverifiedException e) {
                    failed = true;
                    Logger.warn("HttpManager", "Catch SSLPeerUnverifiedException, http client execute error!");
                } catch (Exception e) {
                    failed = true;
                    Logger.error("HttpManager", "http client execute error", e);
                } catch (AssertionError e) {
                    failed = true;
                    Logger.warn("HttpManager", "Catch AssertionError to avoid http close crash - " + e.toString());
                }
            } catch (Throwable th) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                throw th;
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            // A successful attempt ends the loop only on 302, returning the redirect result, or on
            // 200, returning 200. Any other status goes to the retry checks.
            if (!failed) {
                if (responseCode == 302) {
                    return redirectResult;
                }
                if (responseCode == 200) {
                    if (responseCode < 200 || responseCode >= 300) {
                        String message;
                        if (responseCode >= 400 && responseCode < 500) {
                            if (400 == responseCode) {
                                message = "Server response failure:400 - ";
                            } else if (401 == responseCode) {
                                message = "Request not authorized:401 - ";
                            } else if (404 == responseCode) {
                                message = "Request path does not exist: 404 - ";
                            } else if (406 == responseCode) {
                                message = "not acceptable:406 - ";
                            } else if (408 == responseCode) {
                                message = "request timeout:408 - ";
                            } else {
                                if (409 != responseCode) {
                                    return responseCode;
                                }
                                message = "conflict:409 - ";
                            }
                            message = message + url;
                        } else if (responseCode >= 500 && responseCode < 600) {
                            message = "Server error - " + responseCode + ", url:" + url;
                        } else {
                            message = "Other wrong response status - " + responseCode + ", url:" + url;
                        }
                        Logger.debug("HttpManager", message);
                    }
                    return responseCode;
                }
            }
            // Give up on 404, or on a failure while the network check fails, or after three retries
            if (responseCode == 404 || (responseCode != 200 && !BundleParser.isNetworkConnected(context))) {
                // responseCode is declared outside the loop and never reset. An attempt that
                // throws before getting a response is therefore judged by the previous attempt's
                // code; for example, a 500 followed by an exception still counts as a 500 here.
                return -1;
            }
            // The delay does not grow here. Attempts 0, 1 and 2 each sleep for retryDelay, and the
            // fourth failure returns -1.
            if (attempt >= 3) {
                return -1;
            }
            attempt++;
            try {
                Thread.sleep(retryDelay);
            } catch (InterruptedException e) {
            }
        }
    }
}
