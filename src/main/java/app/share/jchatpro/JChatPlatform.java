package app.share.jchatpro;

import android.content.Context;

import app.share.core.platform.ConfigUtils;
import app.share.core.platform.PlatformBase;
import app.share.core.platform.ShareParams;

public class JChatPlatform extends PlatformBase {
    public static final String PLATFORM_NAME;
    private String authValue = ConfigUtils.getString(JChatPlatform.PLATFORM_NAME, "auth");

    static {
        PLATFORM_NAME = "a";
    }

    public JChatPlatform(Context context) {
        super(context);
        JChatProManager.getInstance().init(context, this, authValue);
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
