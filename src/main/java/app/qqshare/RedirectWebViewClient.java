package app.qqshare;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

import app.core.ui.AuthWebViewClient;

public class RedirectWebViewClient extends AuthWebViewClient {

    public final WebAuthActivity host;

    public RedirectWebViewClient(WebAuthActivity host, Activity activity) {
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
        // Only URLs starting with the host's redirect URI go to the host; the base class still
        // decides the return value.
        if (!TextUtils.isEmpty(url) && url.startsWith(WebAuthActivity.getRedirectUri(host))) {
            WebAuthActivity.handleRedirectUrl(host, url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

}
