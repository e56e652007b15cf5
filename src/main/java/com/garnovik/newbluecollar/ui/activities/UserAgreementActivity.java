/*
 * Shows the user agreement page in a WebView. onCreate inflates the binding and calls initContent,
 * which shows the loading state, configures the WebView and starts loading the page. The
 * WebViewClient's onPageFinished then dismisses that loading state. onResume sets the toolbar
 * title, back arrow and status bar colour again each time the activity comes back to the front.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.garnovik.newbluecollar.R;

import app.base.BaseActivity;
import app.databinding.ActivityUserAgreementBinding;

/**
 * User agreement activity.
 * 注册主页-《用户协议》：
 * ● 基础标题栏应用
 * ● 实现：使用WebView加载协议页面
 */
public class UserAgreementActivity extends BaseActivity {
    private ActivityUserAgreementBinding binding;
    /**
     * The page is fetched from this fixed address each time setupWebView runs, with no query
     * parameters added.
     */
    private final String agreementUrl = "https://agreement-host.example/html/agreenment.html";

    // <editor-fold desc="...initContent...">

    private void initContent() {
        // The loading state is shown before the load starts, and only onPageFinished in the client
        // below dismisses it.
        showLoading();
        setupWebView();
    }

    private void setupWebView() {
        // Clearing the cache, including disk files as true requests, makes each opening fetch the
        // current agreement text rather than a stored copy.
        binding.webView.clearCache(true);
        WebSettings settings = binding.webView.getSettings();
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // handling of mixed content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(false);

        // Wide viewport with overview mode makes a page laid out wider than the screen shrink to
        // fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setSupportZoom(true);
        //缩放按钮
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays available through the built-in controls, but the on-screen zoom buttons
        // are hidden.
        settings.setDisplayZoomControls(false);

        settings.setAllowFileAccess(false);
        settings.setSupportMultipleWindows(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        // Remote debugging of the page is switched on only when the application flags mark the
        // build as debuggable.
        WebView.setWebContentsDebuggingEnabled(
                (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                // When a page that came from a form post is reloaded, the post data is sent again
                // without asking.
                resend.sendToTarget();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every page that finishes, including links followed inside the view, so
                // dismissing an already closed loading state must be harmless.
                dismissLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Keeps the default decision, so links open inside this WebView.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        binding.webView.loadUrl(agreementUrl);
    }

    // </editor-fold>

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserAgreementBinding.inflate(getLayoutInflater());
        setContentView2(binding.getRoot(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        initContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // These run in onResume, so the toolbar settings are applied again whenever the activity
        // returns to the front.
        setBackArrowEnabled(true);
        setToolbarTransparent(false);
        setToolbarTitle(getString(R.string.user_agreement));
        initImmersionBar(this, true,
                R.color.colorPrimary, false);
    }
}
