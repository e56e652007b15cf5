/*
 * Stateless helpers for Weibo's web share. The image is Base64-encoded on one line for the upload
 * body, and the upload's JSON answer yields a picture id. That id, with the text and the app's
 * identity, builds the address of the share page.
 */
package share.weibo;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONObject;

import share.wechat.ImageUtil;

/**
 * Weibo's web share: the image upload's body and answer, and the share page's address.
 */
public class ShareUtils {
    private static final String SHARE_PAGE = "https://service.weibo.com/share/mobilesdk.php";

    /** The image file as Base64 text (bytes), the upload's "img" field. */
    public static byte[] encodeImage(String path) {
        // NO_WRAP keeps the Base64 text free of line breaks.
        return Base64.encode(ImageUtil.readFileBytes(path), Base64.NO_WRAP);
    }

    /** The uploaded picture's id from the upload's answer, or null. */
    public static String parsePicId(String result) {
        try {
            String picId = new JSONObject(result).optString("pic_id");
            // optString gives "" for a missing pic_id, which is turned into null; invalid JSON
            // also gives null.
            return TextUtils.isEmpty(picId) ? null : picId;
        } catch (Exception e) {
            return null;
        }
    }

    /** The share page with the text, the uploaded picture and the app's identity; the token if signed in. */
    public static String buildShareQuery(String text, String pic, String appKey, String packageName, String keyHash, String token) {
        // Uri.Builder percent-encodes each value, so text with spaces or & stays a single
        // parameter.
        Uri.Builder page = Uri.parse(SHARE_PAGE).buildUpon()
                .appendQueryParameter("title", text)
                .appendQueryParameter("source", appKey)
                .appendQueryParameter("packagename", packageName)
                .appendQueryParameter("key_hash", keyHash)
                .appendQueryParameter("version", "0031405000");
        // An empty or null picture or token is left out rather than sent blank.
        if (!TextUtils.isEmpty(pic)) {
            page.appendQueryParameter("picinfo", pic);
        }
        if (!TextUtils.isEmpty(token)) {
            page.appendQueryParameter("access_token", token);
        }
        return page.build().toString();
    }
}
