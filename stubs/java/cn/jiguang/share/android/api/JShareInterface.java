package cn.jiguang.share.android.api;

import android.content.Context;

import app.net.PlatformManager;
import share.sdk.v1.core.platform.ConfigUtils;
import share.sdk.v1.core.platform.PlatformBase;

/**
 * Stand-in for the JShare SDK's entry point (a share service, not served). init builds the app's
 * own PlatformManager, which reads assets/JGShareSDK.xml and creates the platforms the app holds;
 * share hands a request to the platform of that name, or reports an unknown name to the listener.
 */
public class JShareInterface {
    private static PlatformManager platformManager;

    public static void init(Context context) {
        PlatformBase.appContext = context.getApplicationContext();
        platformManager = new PlatformManager(context, null, null);
        ConfigUtils.platformManager = platformManager;
    }

    public static void share(String name, ShareParams params, PlatActionListener listener) {
        Platform platform = platformManager == null ? null : platformManager.getPlatform(name);
        // The manager loads on its own thread: a share that comes first waits for it (at most 2 s).
        for (int i = 0; platform == null && platformManager != null && platformManager.isKnownPlatform(name) && i < 200; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            platform = platformManager.getPlatform(name);
        }
        if (platform instanceof PlatformBase) {
            ((PlatformBase) platform).share(params, listener);
        } else if (listener != null) {
            listener.onError(platform, 9, ErrorCodeEnum.COMMON_ERROR.getCode(),
                    new Throwable("platform not found or not configured: " + name));
        }
    }
}
