/*
 * Drives a web sign-in across two background threads and the main thread. start fetches the
 * request token on a new thread, then posts showPage to the main thread, which replaces the
 * activity's content with a web page. When the page reaches the callback address, a second thread
 * trades the verifier for the access token. Every outcome goes through deliver, which runs on the
 * main thread and checks canceled there. So deliver may be called from any thread, and a cancel
 * that lands before delivery silences even a finished exchange.
 */
package share.sdk.v1.twitter.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.jiguang.share.twitter.TwitterAuthConfig;
import cn.jiguang.share.twitter.TwitterAuthException;
import cn.jiguang.share.twitter.a.AuthResultListener;

import d.b.v1.a.login.WebViewContainer;
import share.sdk.v1.twitter.network.OAuthHttpClient;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * A sign-in on Twitter's web page (OAuth 1.0a): a request token is fetched off the main thread,
 * the sign-in page for it is shown in the screen, and the verifier the page returns to the
 * callback address with is traded for the user's token. The listener hears the outcome as an
 * activity result: RESULT_OK with tk, ts, screen_name and user_id, or RESULT_CANCELED with the
 * failure under auth_error. Nothing is heard once cancelled.
 */
public class OAuthRequest {
    private final TwitterAuthConfig config;
    private final int requestCode;
    private final OAuthHttpClient client;
    /**
     * Volatile because cancel runs on one thread while the worker threads and the main thread read
     * the flag.
     */
    private volatile boolean canceled;

    public OAuthRequest(TwitterAuthConfig config, int requestCode, OAuthHttpClient client) {
        this.config = config;
        this.requestCode = requestCode;
        this.client = client;
    }

    boolean start(final Activity activity, final AuthResultListener listener) {
        new Thread(() -> {
            try {
                RequestToken requestToken = client.getRequestToken(config);
                activity.runOnUiThread(() -> showPage(activity, listener, requestToken));
            } catch (Exception e) {
                fail(activity, listener, "Authorize failed, request token fail: " + e.getMessage());
            }
        }).start();
        // Always true: failures are reported later through the listener, not through this return
        // value.
        return true;
    }

    private void showPage(final Activity activity, final AuthResultListener listener, final RequestToken requestToken) {
        // A cancel during the token fetch stops the page from being shown at all.
        if (canceled) {
            return;
        }
        WebViewContainer page = new WebViewContainer(activity);
        page.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Other addresses load normally, and with no callback address set nothing is
                // intercepted.
                if (config.getCallbackUrl() == null || !url.startsWith(config.getCallbackUrl())) {
                    return false;
                }
                String verifier = Uri.parse(url).getQueryParameter("oauth_verifier");
                if (verifier == null) {
                    fail(activity, listener, "Authorize failed, request was denied.");
                } else {
                    // The exchange is network work, so it runs off the main thread that the
                    // WebView calls from.
                    new Thread(() -> fetchAccessToken(activity, listener, requestToken, verifier)).start();
                }
                // Returning true keeps the WebView from loading the callback address itself.
                return true;
            }
        });
        // The sign-in page replaces whatever the activity was showing.
        activity.setContentView(page);
        page.getWebView().loadUrl(requestToken.getAuthorizationURL());
    }

    private void fetchAccessToken(Activity activity, AuthResultListener listener, RequestToken requestToken, String verifier) {
        try {
            AccessToken token = client.getAccessToken(requestToken, verifier);
            Intent data = new Intent();
            // These are the extras the listener reads: the token, the token secret, the screen
            // name and the numeric user id.
            data.putExtra("tk", token.getToken());
            data.putExtra("ts", token.getTokenSecret());
            data.putExtra("screen_name", token.getScreenName());
            data.putExtra("user_id", token.getUserId());
            deliver(activity, listener, Activity.RESULT_OK, data);
        } catch (Exception e) {
            fail(activity, listener, "Authorize failed, access token fail: " + e.getMessage());
        }
    }

    private void fail(Activity activity, AuthResultListener listener, String message) {
        Intent data = new Intent();
        // The error travels as an exception in the extras, with a result code of cancelled.
        data.putExtra("auth_error", new TwitterAuthException(message));
        deliver(activity, listener, Activity.RESULT_CANCELED, data);
    }

    private void deliver(Activity activity, AuthResultListener listener, int resultCode, Intent data) {
        activity.runOnUiThread(() -> {
            if (!canceled) {
                listener.onAuthResult(requestCode, resultCode, data);
            }
        });
    }

    public void cancel() {
        canceled = true;
    }
}
