/*
 * Web view client for QqWebShareActivity that watches navigations for the host's redirect URI. A
 * matching URL is passed to the activity's static handleRedirectUrl, and loading then proceeds
 * however the base AuthWebViewClient decides.
 */
package app.qqshare;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

import share.sdk.v1.core.ui.AuthWebViewClient;

public class RedirectWebViewClient extends AuthWebViewClient {

    public final QqWebShareActivity host;

    public RedirectWebViewClient(QqWebShareActivity host, Activity activity) {
        super(activity);
        this.host = host;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        String message = "onPageStarted:" + url;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String message = "shouldOverrideUrlLoading:" + url;
        // The prefix test lets redirect URLs that carry query parameters match; null or empty URLs
        // are skipped.
        if (!TextUtils.isEmpty(url) && url.startsWith(QqWebShareActivity.getRedirectUri(host))) {
            QqWebShareActivity.handleRedirectUrl(host, url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

}
