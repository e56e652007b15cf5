/*
 * Builds each request body fully in memory and passes it to one sender. configure applies the
 * timeouts and headers, then send posts the bytes, if there are any, and reads the answer. Plain
 * and form posts are URL-encoded, while postWithPart writes a multipart body around a fresh
 * boundary. Failures in the first two methods reach the caller; postWithPart logs them and returns
 * null.
 */
package sdk.share.platform.common.request;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.UUID;

import app.util.Logger;
import sdk.share.network.HttpConnectionFactory;
import share.sdk.v1.core.util.BundleParser;

/**
 * The share platforms' requests: a plain GET or POST, a form POST, and a multipart POST with one
 * file part. Each returns the answer's body.
 */
public class HttpRequestClient {
    /** GET, or POST of body when post is set. */
    public String request(Context context, String url, String body, boolean post, HttpConfig config) throws Throwable {
        HttpURLConnection connection = HttpConnectionFactory.open(context, url);
        configure(connection, null, config);
        // A GET sends no body even when one is given; a POST with a null body sends zero bytes,
        // which still makes send use POST.
        byte[] data = post ? (body == null ? "" : body).getBytes("UTF-8") : null;
        return send(connection, "application/x-www-form-urlencoded", data);
    }

    public String postParams(String url, ArrayList<NameValuePair<String>> params, ArrayList<NameValuePair<String>> headers, HttpConfig config) throws Throwable {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        configure(connection, headers, config);
        // form encodes the params, so q with value "a b" and n with a null value become q=a+b&n=.
        return send(connection, "application/x-www-form-urlencoded", form(params).getBytes("UTF-8"));
    }

    /** The params as form fields, then the part as a file: a path, or bytes. Failures give null. */
    public <T> String postWithPart(String url, ArrayList<NameValuePair<String>> params, NameValuePair<T> part, ArrayList<NameValuePair<String>> headers, HttpConfig config) {
        try {
            // A random UUID as the boundary makes a clash with field contents unlikely; the same
            // value goes into the Content-Type header.
            String boundary = UUID.randomUUID().toString();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (params != null) {
                for (NameValuePair<String> param : params) {
                    // Each field is written as its own part; a null value is written as the text
                    // null, through string concatenation.
                    body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.name
                            + "\"\r\n\r\n" + param.value + "\r\n").getBytes("UTF-8"));
                }
            }
            if (part != null) {
                // A String value is taken as a file path and the file's contents are sent; any
                // other value is sent as raw bytes or as its string form.
                boolean isPath = part.value instanceof String;
                String fileName = isPath ? new File((String) part.value).getName() : part.name;
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.name + "\"; filename=\""
                        + fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                if (isPath) {
                    try (InputStream in = new FileInputStream((String) part.value)) {
                        // The whole file is read into memory before the connection opens.
                        body.write(BundleParser.toByteArray(in));
                    }
                } else {
                    body.write(part.value instanceof byte[] ? (byte[]) part.value : String.valueOf(part.value).getBytes("UTF-8"));
                }
                body.write("\r\n".getBytes("UTF-8"));
            }
            // The closing boundary is written even when there are no fields and no part.
            body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            configure(connection, headers, config);
            return send(connection, "multipart/form-data; boundary=" + boundary, body.toByteArray());
        } catch (Exception e) {
            Logger.error("HttpRequestClient", "postWithPart error", e);
            return null;
        }
    }

    private static void configure(HttpURLConnection connection, ArrayList<NameValuePair<String>> headers, HttpConfig config) {
        if (config != null) {
            connection.setConnectTimeout(config.connectTimeout);
            connection.setReadTimeout(config.readTimeout);
        }
        // setRequestProperty replaces earlier values, so a repeated header name keeps its last
        // value; send sets Content-Type afterwards, which overrides any Content-Type given here.
        if (headers != null) {
            for (NameValuePair<String> header : headers) {
                connection.setRequestProperty(header.name, header.value);
            }
        }
    }

    private static String form(ArrayList<NameValuePair<String>> params) throws IOException {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (NameValuePair<String> param : params) {
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.name, "UTF-8"))
                        .append('=').append(URLEncoder.encode(param.value == null ? "" : param.value, "UTF-8"));
            }
        }
        return form.toString();
    }

    /** Sends data (a POST) or nothing (a GET); the body of the answer, or of the error answer. */
    private static String send(HttpURLConnection connection, String contentType, byte[] data) throws IOException {
        try {
            if (data != null) {
                // Output must be enabled before getOutputStream is called, and the method set
                // before the connection is made; with no body the default GET stays.
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(data);
                }
            }
            // Codes of 400 and above read the error stream, which can be null; that gives a null
            // result rather than an exception.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            return in == null ? null : new String(BundleParser.toByteArray(in), "UTF-8");
        } finally {
            // Disconnecting in finally frees the connection even when writing or reading throws.
            connection.disconnect();
        }
    }
}
