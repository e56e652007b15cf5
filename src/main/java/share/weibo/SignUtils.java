/*
 * Both lookups go through the package manager. getWeiboInfo asks for the Weibo package and wraps
 * its name, version code and enabled state, while getKeyHash digests a package's first signing
 * certificate. toHexString turns that digest into text, so a 16-byte MD5 becomes 32 lower-case hex
 * characters.
 */
package share.weibo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * Finds the Weibo app on the phone, and the key hash (MD5 of the signing certificate) of a
 * package, which Weibo checks the calling app by.
 */
public class SignUtils {
    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    private final Context context;

    private SignUtils(Context context) {
        this.context = context;
    }

    public static SignUtils getWeiboInfoHelper(Context context) {
        // Returns a new helper on each call; the helper only holds the context.
        return new SignUtils(context);
    }

    /** The installed Weibo app, or null without it. */
    public WeiboInfo getWeiboInfo() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
            // Without application info, the app counts as enabled.
            return new WeiboInfo(info.packageName, info.versionCode, info.applicationInfo == null || info.applicationInfo.enabled);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** MD5 of the package's first signing certificate, or null when it cannot be read. */
    public static byte[] getKeyHash(Context context, String packageName) {
        try {
            // Only the first certificate is used; a missing package or an unavailable digest lands
            // in the catch and gives null.
            Signature[] signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            return MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
        } catch (Exception e) {
            return null;
        }
    }

    /** Lower-case hex; "" for no bytes. */
    public static String toHexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                // The mask turns the signed byte into a value from 0 to 255, so -1 prints as ff.
                hex.append(String.format("%02x", b & 0xff));
            }
        }
        return hex.toString();
    }
}
