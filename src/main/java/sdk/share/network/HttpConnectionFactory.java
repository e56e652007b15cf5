/*
 * Opens a connection straight from the URL string, with no timeouts or headers set; a URL whose
 * scheme is not http or https fails the cast.
 */
package sdk.share.network;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the connections of the share platforms' requests.
 */
public class HttpConnectionFactory {
    public static HttpURLConnection open(Context context, String url) throws IOException {
        return (HttpURLConnection) new URL(url).openConnection();
    }
}
