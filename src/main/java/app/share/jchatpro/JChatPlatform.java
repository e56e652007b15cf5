/*
 * Adapts the manager singleton to the PlatformBase contract. Construction and init(String) both
 * hand the context, this platform and the auth value to the manager. Login, cancel, checkParams,
 * sendFail and isInstalled all forward to the manager, while the other hooks return fixed values
 * or do nothing.
 */
package app.share.jchatpro;

import android.content.Context;

import share.sdk.v1.core.platform.ConfigUtils;
import share.sdk.v1.core.platform.PlatformBase;
import cn.jiguang.share.android.api.ShareParams;

public class JChatPlatform extends PlatformBase {
    public static final String PLATFORM_NAME;
    private String authValue;

    static {
        PLATFORM_NAME = "a";
    }

    public JChatPlatform(Context context) {
        super(context);
        // authValue has not been assigned yet, so the manager starts with a null auth value until
        // init(String) runs; until then checkResult reports a missing auth.
        JChatProManager.getInstance().init(context, this, authValue);
    }

    /** The auth key is stored under the config entry the platform is given, JChatPro's. */
    @Override
    public void init(String configName) {
        authValue = ConfigUtils.getConfig(configName, "auth");
        // Registering again replaces the context, platform and auth value that the constructor
        // stored.
        JChatProManager.getInstance().init(getContext(), this, authValue);
    }

    @Override
    public String getPlatformName() {
        return PLATFORM_NAME;
    }

    @Override
    public boolean isInstalled() {
        return JChatProManager.getInstance().isAppInstalled();
    }

    @Override
    public boolean supportsSharing() {
        return false;
    }

    @Override
    public boolean isAuthSupported() {
        return true;
    }

    @Override
    public void setAuthCode(String authCode) {
    }

    @Override
    public void setUserId(String userId) {
    }

    @Override
    public int getPluginType() {
        return 0;
    }

    @Override
    public boolean onResult(int requestCode, Object resultCode) {
        return false;
    }

    @Override
    public void reset() {
    }

    @Override
    public boolean checkParams(ShareParams shareParams) {
        return JChatProManager.getInstance().checkResult(shareParams);
    }

    @Override
    public void login(String[] scopes) {
        JChatProManager.getInstance().authorize(null);
    }

    @Override
    public void cancel() {
        JChatProManager.getInstance().cancel();
    }

    @Override
    public void sendFail(ShareParams shareParams) {
        JChatProManager.getInstance().fail(shareParams);
    }
}
