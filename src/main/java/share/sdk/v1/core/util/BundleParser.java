/*
 * Static helpers with no shared state: a comma join, a redirect address split into decoded
 * parameters, a check that another app's screen resolves, a stream read into bytes, and the
 * network check from the app's own utilities.
 */
package share.sdk.v1.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.util.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Small helpers of the share platforms: joining scopes, reading a stream, the network state, the
 * parameters of an address, whether another app's screen is there.
 */
public class BundleParser {
    /** The values joined with commas; null or empty gives "". */
    public static String join(String[] values) {
        // For example {"a","b"} gives "a,b".
        return values == null ? "" : TextUtils.join(",", values);
    }

    /**
     * The parameters of an address, from its query and its fragment (a redirect may carry them in
     * either), decoded; null for no address.
     */
    public static Bundle parseUrl(String url) {
        if (url == null) {
            return null;
        }
        Bundle values = new Bundle();
        for (String part : url.replaceFirst("^[^?#]*[?#]?", "").split("[?#&]")) {
            int equals = part.indexOf('=');
            // Pairs without = or with an empty name are dropped, and a repeated name keeps its
            // last value.
            if (equals > 0) {
                values.putString(Uri.decode(part.substring(0, equals)), Uri.decode(part.substring(equals + 1)));
            }
        }
        return values;
    }

    /** True when the app pkg is installed with the screen cls. */
    public static boolean isComponentAvailable(Context context, String pkg, String cls) {
        Intent intent = new Intent().setClassName(pkg, cls);
        // Resolving the explicit class shows whether the screen exists without starting it.
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    public static byte[] toByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // Reads in 1 KB chunks until the end of the stream; the stream is left open for the caller
        // to close.
        for (int read; (read = input.read(buffer)) != -1; ) {
            output.write(buffer, 0, read);
        }
        return output.toByteArray();
    }

    public static boolean isNetworkConnected(Context context) {
        return CommonUtils.isNetworkConnected(context);
    }
}
