/*
 * Holds the activity an authorization page belongs to, so the page's callbacks can act on that
 * screen.
 */
package share.sdk.v1.core.ui;

import android.app.Activity;
import android.webkit.WebViewClient;

/**
 * The WebViewClient of an authorization page, knowing the activity the page is shown in.
 */
public class AuthWebViewClient extends WebViewClient {
    /**
     * Null when built without an activity, until setActivity is called.
     */
    private Activity activity;

    public AuthWebViewClient() {
    }

    public AuthWebViewClient(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
