/*
 * Twitter platform for the share SDK. It reads consumer key, secret and callback URL from
 * configuration and hands validation, sharing, profile fetch and cancel to the shared
 * TwitterHelper singleton. Because the helper is shared, each constructor and each initConfig call
 * rebinds it to the latest platform. Auth counts as valid only when a token secret is stored as
 * well.
 */
package app.share.twitter;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.share.twitter.TwitterAuthConfig;

import app.util.Logger;
import share.sdk.v1.core.platform.ConfigUtils;
import share.sdk.v1.core.platform.PlatformBase;
import cn.jiguang.share.android.api.ShareParams;
import app.v1.util.TwitterUtil;

public class TwitterPlatform extends PlatformBase {
    public static final String PLATFORM_NAME = "a";
    private static final String PLATFORM_ALIAS = "a";

    private TwitterAuthConfig authConfig;

    /**
     * The same helper instance serves every TwitterPlatform, and its authContext follows the most
     * recently initialized platform.
     */
    private TwitterHelper authHelper = TwitterHelper.getInstance();

    public TwitterPlatform(Context context) {
        super(context);
        // At this point authConfig is still null, so the helper keeps any config it already had
        // and takes one from this platform only once initConfig runs.
        authHelper.initialize(this);
    }

    public static String getVersion() {
        return "1.0.dev";
    }

    @Override
    public void initConfig(String source) {
        String consumer_key = ConfigUtils.getConfig(source, "ConsumerKey");
        String consumer_secret = ConfigUtils.getConfig(source, "ConsumerSecret");
        String authcb_url = ConfigUtils.getConfig(source, "CallbackUrl");

        // A missing value only logs a warning; the config is still built with the empty values,
        // and checkResult later rejects a missing key or secret.
        if (TextUtils.isEmpty(consumer_key)
                || TextUtils.isEmpty(consumer_secret)
                || TextUtils.isEmpty(authcb_url)) {
            Logger.warn(getPlatformName(),
                    "please make sure the ConsumerKey and ConsumerSecret and CallbackUrl added by API PlatformConfig.setTwitter(String consumerKey, String consumerSecret, String callbackUrl) or has config by your JGSahreSDK.xml");
        }
        authConfig = new TwitterAuthConfig(consumer_key, consumer_secret, authcb_url);
        // Binds the helper to this platform, whose auth config it takes.
        authHelper.initialize(this);

        // the consumer secret is masked so it never reaches the log
        Logger.debug(getPlatformName(), source
                + "info,consumerKey:" + consumer_key
                + ",consumerSecret:" + (TextUtils.isEmpty(consumer_secret) ? consumer_secret : "******")
                + ",callbackUrl:" + authcb_url);
    }

    @Override
    public boolean handleOption(int option, Object data) {
        return false;
    }

    /**
     * Adds a non-empty token secret to the base check, because TwitterHelper builds its auth token
     * from both the token and the secret.
     */
    @Override
    public boolean isAuthValid() {
        boolean valid = super.isAuthValid();
        if (valid && TextUtils.isEmpty(tokenStore.getTokenSecret())) {
            return false;
        } else {
            return valid;
        }
    }

    @Override
    public boolean isAuthRequired() {
        return true;
    }

    @Override
    public boolean isShareSupported() {
        return true;
    }

    @Override
    public boolean isCallbackEnabled() {
        return false;
    }

    @Override
    public void setAccessToken(String tokenStr) {
    }

    @Override
    public boolean validateShare(ShareParams shareParams) {
        return authHelper.checkResult(shareParams);
    }

    @Override
    public void fetchUserInfo(String[] keyArray) {
        authHelper.authorize(null);
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void cancelAuth() {
        authHelper.cancel();
    }

    @Override
    public void shareContent(ShareParams params) {
        authHelper.fail(params);
    }

    @Override
    public int getRequestType() {
        return 0;
    }

    public TwitterAuthConfig getAuthConfig() {
        return authConfig;
    }

    @Override
    public String getPlatformName() {
        return PLATFORM_NAME;
    }

    /**
     * Checks install status with the static application context rather than this platform's own
     * context.
     */
    @Override
    public boolean isAppInstalled() {
        return TwitterUtil.isTwitterInstalled(PlatformBase.appContext);
    }

    @Override
    public boolean isSsoSupported() {
        return true;
    }
}
