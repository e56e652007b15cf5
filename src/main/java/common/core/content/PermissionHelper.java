/*
 * Wraps ContextCompat.checkSelfPermission, so callers check a runtime permission's current grant
 * for a given context with one static call.
 */
package common.core.content;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * 权限检查
 */
public class PermissionHelper {

    /**
     * @return PackageManager.PERMISSION_GRANTED 或 PERMISSION_DENIED
     */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
