/*
 * A static holder: until platformManager is set every key lookup returns null, and after that
 * lookups go straight to it.
 */
package share.sdk.v1.core.platform;

import app.net.PlatformManager;

/**
 * Reads a platform's keys (AppId, AppSecret, ...) from the config JShareInterface.init loaded.
 */
public class ConfigUtils {
    public static PlatformManager platformManager;

    public static String getConfig(String platform, String key) {
        return platformManager == null ? null : platformManager.getConfigValue(platform, key);
    }
}
