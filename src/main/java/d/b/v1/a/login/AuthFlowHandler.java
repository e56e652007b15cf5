/*
 * Base for one authorization flow. Subclasses supply the platform steps, such as building the auth
 * URL, showing a page and handling the activity result. authorize, cancel and fail each record a
 * numeric state before calling the matching hook. saveAccessToken writes a received token into the
 * token store of authContext and saves it once.
 */
package d.b.v1.a.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.share.android.model.AccessTokenInfo;

import share.sdk.v1.core.platform.PlatformBase;
import cn.jiguang.share.android.api.ShareParams;

public abstract class AuthFlowHandler {
    /**
     * Static, so a single lock object is shared by every handler instance.
     */
    public static final Object lock = new Object();
    /**
     * 0 until a transition runs; authorize sets 1, cancel 8 and fail 9.
     */
    public int state;
    public PlatformBase authContext;

    public abstract boolean checkResult(ShareParams shareParams);

    public abstract void doAuthorize(String str);

    public abstract String getAuthUrl();

    public abstract String getPlatform();

    public abstract void onActivityResult(Activity activity, int i, int i2, Intent intent);

    public abstract void onCancel();

    public abstract void onError(int i, Throwable th);

    public abstract void onFail(ShareParams shareParams);

    public abstract void restoreState(Bundle bundle);

    public abstract void showPage(Activity activity, String str);

    /**
     * Leaves authContext null; setAuthContext must be called before saveAccessToken, which
     * dereferences it.
     */
    public AuthFlowHandler() {
    }

    public AuthFlowHandler(PlatformBase context) {
        this.authContext = context;
    }

    public void authorize(String packageName) {
        this.state = 1;
        doAuthorize(packageName);
    }

    public void cancel() {
        this.state = 8;
        onCancel();
    }

    public void fail(ShareParams shareParams) {
        this.state = 9;
        onFail(shareParams);
    }

    public int getState() {
        return this.state;
    }

    public abstract void launch();

    public PlatformBase getAuthContext() {
        return this.authContext;
    }

    /**
     * The openid is stored even when empty. Refresh token, access token, expiry and origin data
     * are written only when non-empty, so stored values survive a response that lacks them. A null
     * tokenInfo or a missing store saves nothing.
     */
    public void saveAccessToken(AccessTokenInfo tokenInfo) {
        if (tokenInfo != null && this.authContext.getTokenStore() != null) {
            this.authContext.getTokenStore().setTokenData(tokenInfo.getOpenid());
            String refreshToken = tokenInfo.getRefreshToken();
            if (!TextUtils.isEmpty(refreshToken)) {
                this.authContext.getTokenStore().setRefreshToken(refreshToken);
            }
            String accesstoken = tokenInfo.getToken();
            if (!TextUtils.isEmpty(accesstoken)) {
                this.authContext.getTokenStore().setAccessToken(accesstoken);
            }
            String expiresIn = tokenInfo.getExpiresIn();
            if (!TextUtils.isEmpty(expiresIn)) {
                this.authContext.getTokenStore().setExpiresIn(expiresIn);
            }
            String originData = tokenInfo.getOriginData();
            if (!TextUtils.isEmpty(originData)) {
                this.authContext.getTokenStore().put("originData", originData);
            }
            this.authContext.getTokenStore().save();
        }
    }

    public void setAuthContext(PlatformBase authContext) {
        this.authContext = authContext;
    }
}
