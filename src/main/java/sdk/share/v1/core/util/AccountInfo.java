/*
 * A single shared object that answers from the static app context and the Build constants; nothing
 * is cached, so each call reads the values again.
 */
package sdk.share.v1.core.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import share.sdk.v1.core.platform.PlatformBase;

/**
 * What the share platforms ask about the app and the phone: the app's name, the system and the
 * model, and whether files may be copied to the shared cache (FileCacheUtils) before another app
 * is given their path.
 */
public class AccountInfo {
    private static final AccountInfo instance = new AccountInfo();

    public static AccountInfo getInstance() {
        return instance;
    }

    /** The app's label, as the launcher shows it. */
    public String getAppName() {
        Context context = PlatformBase.appContext;
        // Null until PlatformBase.appContext is set; otherwise the label comes from the
        // application info.
        return context == null ? null : String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /** The system's version, such as "14". */
    public String getOs() {
        return Build.VERSION.RELEASE;
    }

    /** The phone's model. */
    public String getMachine() {
        return Build.MODEL;
    }

    /** The system's API level. */
    public String getVersion() {
        // The API level as text, so 34 becomes "34".
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /** The site the web share names as its source: the app's name. */
    public String getSite() {
        return getAppName();
    }

    /** True when the app may write the external cache. */
    public boolean isCacheEnabled() {
        // All three conditions must hold; they are checked in order, so without a context or a
        // cache folder the permission is never queried.
        return PlatformBase.appContext != null && FileCacheUtils.getCacheDir() != null
                && PlatformBase.appContext.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                == PackageManager.PERMISSION_GRANTED;
    }
}
