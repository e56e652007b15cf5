/*
 * Uses standard Base64 with NO_WRAP, so the text has no line breaks: 3 bytes become 4 characters.
 */
package app.share.v1.twitter.util;

import android.util.Base64;

/**
 * Base64 text of bytes, on one line, as Twitter's media_data field takes it.
 */
public class Base64Encoder {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
