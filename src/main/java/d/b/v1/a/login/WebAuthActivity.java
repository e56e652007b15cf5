/*
 * Builds the WebView page in launch(), and does nothing when no handler is set. Setters must be
 * called before launch(), which reads the client, title and URL once. A cancel before a result
 * calls handler.launch(). onDestroy detaches the WebView from its parent before destroying it.
 */
package d.b.v1.a.login;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import share.sdk.v1.core.ui.AuthActivityBase;
import share.sdk.v1.core.ui.AuthWebViewClient;

/**
 * Shows the handler's authorization URL, or the page set with setUrl, in a WebView, with the given
 * client watching page loads.
 */
public class WebAuthActivity extends AuthActivityBase {
    private AuthFlowHandler handler;
    /**
     * Checked in onCancel; while false, a cancel calls handler.launch().
     */
    private boolean isReceived;
    private AuthWebViewClient webClient;
    private WebViewContainer webContainer;
    private WebView webView;
    private String url;
    private String title;

    public void setHandler(AuthFlowHandler h) {
        this.handler = h;
    }

    public void setWebClient(AuthWebViewClient client) {
        this.webClient = client;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onCancel() {
        super.onCancel();
        if (!this.isReceived) {
            if (!(this.handler == null)) {
                this.handler.launch();
            }
        }
    }

    @Override
    public void launch() {
        if (this.handler != null) {
            this.webContainer = new WebViewContainer(this.activity);
            this.webView = this.webContainer.getWebView();
            WebSettings settings = this.webView.getSettings();
            settings.setBuiltInZoomControls(true);
            settings.setJavaScriptEnabled(true);
            // Cached pages are used whenever present, even if stale; the network is used only on a
            // cache miss.
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setSavePassword(false);
            // The database stays in the app's private directory.
            settings.setDatabasePath(this.activity.getDir("database", Context.MODE_PRIVATE).getPath());
            this.webView.setVerticalScrollBarEnabled(false);
            this.webView.setHorizontalScrollBarEnabled(false);
            // The client is bound to this page's activity first; a null client is still passed to
            // setWebViewClient.
            if (this.webClient != null) {
                this.webClient.setActivity(this.activity);
            }
            this.webView.setWebViewClient(this.webClient);
            this.activity.setContentView(this.webContainer);
            if (this.title != null) {
                this.activity.setTitle(this.title);
            }
            // An explicit URL from setUrl takes precedence over the handler's auth URL.
            this.webView.loadUrl(this.url != null ? this.url : this.handler.getAuthUrl());
        }
    }

    @Override
    public void onDestroy() {
        // Throws when the WebView is null or has no parent; the exception is swallowed so
        // destruction continues.
        try {
            ((ViewGroup) this.webView.getParent()).removeView(this.webView);
        } catch (Exception e) {
        }
        if (this.webView != null) {
            try {
                this.webView.removeAllViews();
                this.webView.destroy();
            } catch (Exception e2) {
            }
            this.webView = null;
        }
        super.onDestroy();
    }
}
