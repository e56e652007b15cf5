/*
 * White vertical LinearLayout holding one full-size WebView. The WebView is built on the
 * application context, so it keeps no reference to the Activity passed in. The interface named
 * searchBoxJavaBridge_ is removed, so page scripts cannot reach it. Only the single-argument
 * constructor creates the WebView; with the AttributeSet constructor, getWebView returns null.
 */
package d.b.v1.a.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.lang.reflect.Method;

public class WebViewContainer extends LinearLayout {
    private WebView webView;

    public WebViewContainer(Context context) {
        super(context);
        initView(context);
    }

    public WebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initView(Context context) {
        setBackgroundColor(Color.WHITE);
        setOrientation(VERTICAL);
        webView = new WebView(context.getApplicationContext());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(lp);
        // removeJavascriptInterface exists from API 11, so API 11 itself goes through reflection.
        // Below 11, getMethod throws and the error is ignored.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        } else {
            try {
                Class<?> cls = webView.getClass();
                Class[] clsArr = new Class[1];
                clsArr[0] = String.class;
                Method removeJavascriptInterface = cls.getMethod("removeJavascriptInterface", clsArr);
                removeJavascriptInterface.setAccessible(true);
                removeJavascriptInterface.invoke(webView, new Object[]{"searchBoxJavaBridge_"});
            } catch (Throwable th) {
            }
        }
        addView(webView);
        webView.requestFocus();
    }

    public WebView getWebView() {
        return webView;
    }
}
