/*
 * Runs the Twitter login screen for a TwitterHelper. On start it tries app-based SSO when the
 * Twitter app is installed and falls back to browser OAuth; if neither begins, it reports
 * AUTH_FAIL and closes. Both requests use code 1001, the only code the helper's onActivityResult
 * acts on. Every result, including a synthetic one built on cancel, passes through onAuthResult,
 * which forwards it to the handler unless the canceled flag is set. The AuthManager is the
 * process-wide one from AuthManagerHolder.
 */
package app.share.twitter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.twitter.TwitterAuthConfig;
import cn.jiguang.share.twitter.TwitterAuthException;
import cn.jiguang.share.twitter.a.AuthResultListener;

import java.util.Iterator;

import share.sdk.v1.core.ui.AuthActivityBase;
import d.b.v1.a.login.AuthFlowHandler;
import app.util.Logger;
import share.sdk.v1.twitter.auth.AuthManager;
import share.sdk.v1.twitter.auth.OAuthRequest;
import share.sdk.v1.twitter.auth.SsoRequest;
import share.sdk.v1.twitter.network.OAuthHttpClient;
import app.v1.util.TwitterUtil;

public class TwitterAuthActivity extends AuthActivityBase implements AuthResultListener {
    public final AuthManager authManager;
    /**
     * Set once a cancel result has been delivered, so no result is forwarded to the handler after
     * it.
     */
    private boolean canceled;
    private TwitterAuthConfig authConfig;
    private AuthFlowHandler platformHandler;
    private SsoRequest ssoRequest;
    private OAuthRequest oauthRequest;

    public TwitterAuthActivity(TwitterAuthConfig config, AuthFlowHandler handler) {
        this.canceled = false;
        this.authManager = AuthManagerHolder.getManager();
        this.platformHandler = handler;
        this.authConfig = config;
    }

    private boolean tryAuthSso(Activity activity, AuthResultListener ssoListener) {
        // use SSO only when the Twitter app is installed
        if (TwitterUtil.isTwitterInstalled(activity)) {
            Logger.info("TwitterAuthActivity", "Using SSO");
            // Request code 1001 must match the value TwitterHelper.onActivityResult checks, or the
            // result is ignored there.
            ssoRequest = new SsoRequest(authConfig, 1001);
            return authManager.beginAuth(activity, ssoRequest, ssoListener);
        }
        return false;
    }

    private boolean tryAuthOAuth(Activity activity, AuthResultListener listener) {
        Logger.info("TwitterAuthActivity", "Using OAuth");
        oauthRequest = new OAuthRequest(authConfig, 1001, new OAuthHttpClient());
        return authManager.beginAuth(activity, oauthRequest, listener);
    }

    @Override
    public void onAuthResult(int requestCode, int resultCode, Intent data) {
        // Locks on the class rather than the instance, so results from any instance are forwarded
        // one at a time.
        synchronized (TwitterAuthActivity.class) {
            if (canceled) {
                Logger.debug("TwitterAuthActivity", "request was canceled, ingore...");
                return;
            }
            Logger.debug("TwitterAuthActivity", "onComplete requestCode:" + requestCode + ",resultCode:" + resultCode + ",data:" + data);

            // hand the result to the platform handler
            platformHandler.onActivityResult(activity, requestCode, resultCode, data);

            if (data != null) {
                try {
                    Bundle bundle = data.getExtras();
                    // If the intent has no extras, getExtras returns null; the resulting exception
                    // is caught and only logged, and the handler has already been called.
                    Iterator iterator = bundle.keySet().iterator();

                    // only key names are logged, the extras carry the token and its secret
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        Logger.debug("TwitterAuthActivity", "Bundle Content：Key=" + key);
                    }
                } catch (Throwable e) {
                    Logger.error("TwitterAuthActivity", "onActivityResult :" + e);
                }
            }

        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        onAuthResult(requestCode, resultCode, data);
    }

    @Override
    public void onCancel() {
        // Only an OAuth flow produces a cancel result, and an SSO flow is left alone. Result code
        // 0 is not RESULT_OK, so the helper takes its error branch and reports the auth_error
        // exception put here.
        if (oauthRequest != null) {
            Intent intent = new Intent();
            intent.putExtra("auth_error", new TwitterAuthException("Authorization failed, request was canceled."));
            onAuthResult(1001, 0, intent);
            // The flag is set after the call, so the cancel result itself still passes the check
            // in onAuthResult().
            canceled = true;
        }
    }

    @Override
    public void onStartAuth() {
        super.onStartAuth();
        if (platformHandler.getAuthContext() instanceof TwitterPlatform) {
            // SSO is tried first, and OAuth runs only when SSO is unavailable or did not begin.
            if (tryAuthSso(this.activity, this)) {
                return;
            }
            if (tryAuthOAuth(this.activity, this)) {
                return;
            }

            Logger.warn("TwitterAuthActivity", "auth fail:");
            if (platformHandler.getAuthContext() != null) {
                // The state argument 1 is the one TwitterHelper.handleError also maps to
                // AUTH_FAIL.
                platformHandler.getAuthContext().notifyError(1, ErrorCodeEnum.AUTH_FAIL.getCode(),
                        new TwitterAuthException("Authorize failed."));
            }
            if (this.activity == null) {
                return;
            }
            this.activity.finish();
            return;
        } else {
            Logger.warn("TwitterAuthActivity", "auth fail: platform not twitter.");
            if (this.activity == null) {
                return;
            }
            this.activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending OAuth request so it does not go on after the screen is gone.
        if (oauthRequest != null) {
            oauthRequest.cancel();
        }
    }
}
