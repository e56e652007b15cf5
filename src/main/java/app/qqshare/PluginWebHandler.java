/*
 * Web view client that logs each URL the page tries to load and, when an activity is attached,
 * passes that URL to the AuthFlowHandler's showPage before returning the base class decision.
 */
package app.qqshare;

import android.webkit.WebView;

import d.b.v1.a.login.AuthFlowHandler;
import share.sdk.v1.core.ui.AuthWebViewClient;
import app.util.Logger;

public class PluginWebHandler extends AuthWebViewClient {

    private AuthFlowHandler callback;
    
    public PluginWebHandler(AuthFlowHandler callback){
        this.callback = callback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.info("QQWebViewClient", "shouldOverrideUrlLoading url:" + url);

        if (getActivity() != null) {
            callback.showPage(getActivity(), url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
    
}
