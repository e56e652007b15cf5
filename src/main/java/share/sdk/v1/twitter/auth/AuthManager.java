/*
 * Starts a Twitter sign-in by the request's type. An app sign-on hands over to the Twitter app,
 * and its answer comes back as the activity's result. A web sign-in reports through the listener.
 */
package share.sdk.v1.twitter.auth;

import android.app.Activity;

import cn.jiguang.share.twitter.a.AuthResultListener;

/**
 * Starts a Twitter sign-in in the given screen: through the Twitter app, or on Twitter's web page.
 * False when it cannot start; the listener hears how a started one ends.
 */
public class AuthManager {
    public boolean beginAuth(Activity activity, SsoRequest request, AuthResultListener listener) {
        return request.start(activity);
    }

    public boolean beginAuth(Activity activity, OAuthRequest request, AuthResultListener listener) {
        return request.start(activity, listener);
    }
}
