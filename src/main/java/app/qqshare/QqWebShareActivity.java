/*
 * Runs a QQ share through a web page. The caller sets the address, listener and app id, then
 * launch shows the page in a WebView whose client watches for the redirect. handleRedirectUrl
 * turns the redirect's result into one listener call and finishes, and answered stops onCancel
 * from reporting a second outcome.
 */
package app.qqshare;

import android.os.Bundle;
import android.webkit.WebView;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.android.api.PlatActionListener;

import app.net.JsonConverter;
import d.b.v1.a.login.WebViewContainer;
import share.sdk.v1.core.ui.AuthActivityBase;
import share.sdk.v1.core.util.BundleParser;

/**
 * QQ's web share page, for a phone without QQ: it shows the share address in a WebView. The page
 * returns to the app's QQ address (tencent + app id) with the result, complete, error or any other
 * (cancelled), which the listener hears as share action 9; leaving with Back cancels.
 */
public class QqWebShareActivity extends AuthActivityBase {
    private String url;
    private PlatActionListener listener;
    private String redirectUri;
    private boolean answered;
    private WebView webView;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setListener(PlatActionListener listener) {
        this.listener = listener;
    }

    public void setAppId(String appId) {
        // For app id 123 the redirect address becomes tencent123.
        this.redirectUri = "tencent" + appId;
    }

    /**
     * Static bridges to the private redirect address and handler, for code that holds only the
     * instance.
     */
    public static String getRedirectUri(QqWebShareActivity host) {
        return host.redirectUri;
    }

    public static void handleRedirectUrl(QqWebShareActivity host, String url) {
        host.handleRedirectUrl(url);
    }

    @Override
    public void launch() {
        // url, listener and app id must be set before launch, because the page loads at once and
        // its redirect calls the listener.
        WebViewContainer container = new WebViewContainer(activity);
        webView = container.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new RedirectWebViewClient(this, activity));
        activity.setContentView(container);
        webView.loadUrl(url);
    }

    private void handleRedirectUrl(String url) {
        Bundle values = BundleParser.parseUrl(url);
        String result = values.getString("result");
        String response = values.getString("response");
        // Set before the listener runs, so a later onCancel from leaving the screen adds no second
        // callback.
        answered = true;
        if ("complete".equals(result)) {
            // On success the response is parsed into a map as the share result. On error the
            // response text becomes the Throwable message.
            listener.onComplete(null, 9, new JsonConverter().<Object>parseMap(response));
        } else if ("error".equals(result)) {
            listener.onError(null, 9, ErrorCodeEnum.SHARE_FAIL.getCode(), new Throwable(response));
        } else {
            listener.onCancel(null, 9);
        }
        finish();
    }

    @Override
    public void onCancel() {
        if (!answered) {
            listener.onCancel(null, 9);
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
