package sdk.share.v1.core.util;

import android.content.pm.PackageManager;

import share.sdk.v1.core.platform.PlatformBase;

/**
 * What the share platforms ask about the app: whether files may be copied to the shared cache
 * (FileCacheUtils) before another app is given their path.
 */
public class AccountInfo {
    private static final AccountInfo instance = new AccountInfo();

    public static AccountInfo getInstance() {
        return instance;
    }

    /** True when the app may write the external cache. */
    public boolean isCacheEnabled() {
        return PlatformBase.appContext != null && FileCacheUtils.getCacheDir() != null
                && PlatformBase.appContext.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                == PackageManager.PERMISSION_GRANTED;
    }
}
