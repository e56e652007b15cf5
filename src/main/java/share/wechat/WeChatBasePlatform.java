/*
 * Base WeChat platform that plugs into PlatformBase and forwards its work to the WeChatApi
 * singleton. initConfig passes the configured app id and secret to WeChatApi.init. authorize,
 * getUserInfo, checkShareParams and share each first register this platform as the singleton's
 * auth context. Subclasses override the name, some also the scene or authorization support, and
 * add share-type checks after super.checkShareParams.
 */
package share.wechat;

import android.content.Context;
import android.text.TextUtils;

import share.sdk.v1.core.platform.ConfigUtils;
import share.sdk.v1.core.platform.PlatformBase;
import cn.jiguang.share.android.api.ShareParams;
import share.sdk.v1.core.util.BundleParser;
import app.util.Logger;

public class WeChatBasePlatform extends PlatformBase {
    public static final String TAG = WeChatTextShare.class.getSimpleName();
    private static final String LOG_TAG = TAG;
    private String appSecret;
    private String appId;

    public WeChatBasePlatform(Context ctx) {
        super(ctx);
    }

    @Override
    public void initConfig(String basePlatformName) {
        // Every WeChat variant reads its credentials under the config entry it is given, Wechat's,
        // so one entry serves all of them.
        this.appSecret = ConfigUtils.getConfig(basePlatformName, "AppSecret");
        this.appId = ConfigUtils.getConfig(basePlatformName, "AppId");
        // Missing credentials only produce a warning; WeChatApi.init is still called with whatever
        // values were read, empty or null.
        if(TextUtils.isEmpty(this.appId) || TextUtils.isEmpty(this.appSecret)) {
            Logger.warn(this.getName(), "please make sure the AppSecret and AppId added by API PlatformConfig.setWechat(String appId, String appSecret) or has config by your JGSahreSDK.xml");
        }

        WeChatApi.getInstance().init(this.getContext(), this.appId, this.appSecret);
        Logger.debug(this.getName(), basePlatformName + "info,appId:" + this.appId);
    }

    @Override
    public void logout() {
    }

    @Override
    public String getName() {
        return TAG;
    }

    /**
     * The WeChatApi instance is shared by every variant, so this is repeated before each
     * operation, leaving the most recently registered platform in place.
     */
    private void registerHandler() {
        WeChatApi.getInstance().setAuthContext(this);
    }

    @Override
    public boolean checkPermission(int permission, Object activity) {
        return false;
    }

    @Override
    public int getPlatformId() {
        return 587268097;
    }

    @Override
    public void handleAuthCode(String code) {
    }

    @Override
    public void getUserInfo() {
        this.registerHandler();
        WeChatApi.getInstance().cancel();
    }

    @Override
    public boolean isSupportAuthorize() {
        return true;
    }

    @Override
    public boolean supportsWebAuthorize() {
        return false;
    }

    @Override
    public void authorize(String[] permissions) {
        this.registerHandler();
        // Permissions are joined into one scope, and an empty result falls back to
        // snsapi_userinfo; for example, no permissions gives the scope "snsapi_userinfo".
        String scope = BundleParser.join(permissions);
        if(TextUtils.isEmpty(scope)) {
            scope = "snsapi_userinfo";
        }

        WeChatApi.getInstance().authorize(scope);
    }

    @Override
    public boolean supportsWebShare() {
        return false;
    }

    @Override
    public boolean isClientValid() {
        return WeChatApi.getInstance().isWeChatInstalled();
    }

    @Override
    public boolean checkShareParams(ShareParams params) {
        this.registerHandler();
        return WeChatApi.getInstance().checkResult(params);
    }

    @Override
    public void share(ShareParams params) {
        // Scene 0 is set before handing off; WeChatImageShare and WeChatMediaShare override share
        // to set 2 and 1 instead.
        params.setScene(0);
        this.registerHandler();
        WeChatApi.getInstance().fail(params);
    }
}
