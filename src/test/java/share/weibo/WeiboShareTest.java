/*
 * Robolectric tests of a text share to Weibo through JShareInterface. Before each test,
 * WeiboShareHelper's static "instance" is cleared through Shares.forget, so every test builds its
 * helper afresh. A screen started from the app context is opened as AuthHostActivity by
 * Shares.openStartedScreen and then inspected. In both cases the share listener must hear nothing.
 */
package share.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sina.weibo.sdk.api.TextObject;

import d.b.v1.a.login.WebViewContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Shares;

/**
 * A text share to Weibo through JShareInterface: without the Weibo app it opens Weibo's web share
 * page with the text; with it, the text goes to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboShareTest {
    private final Shares shares = new Shares();

    @Before
    public void newProcess() throws Exception {
        // Without this, a helper kept in the static field by an earlier test would carry over into
        // this one.
        Shares.forget(WeiboShareHelper.class, "instance");
    }

    @Test
    public void withoutWeiboTheTextOpensTheWebSharePage() {
        shares.share("SinaWeibo", Shares.params(1, "Text"));

        ViewGroup content = Shares.openStartedScreen().get().findViewById(android.R.id.content);
        // The started screen's content view holds a WebViewContainer as its first child; the page
        // it loaded sits in that container's WebView.
        WebView web = ((WebViewContainer) content.getChildAt(0)).getWebView();
        String address = shadowOf(web).getLastLoadedUrl();
        // Only this prefix is compared; key_hash's value is not checked. The address is passed as
        // the message, so a failure shows the full URL.
        assertTrue(address, address.startsWith("https://service.weibo.com/share/mobilesdk.php?title=Text&source=1000000000"
                + "&packagename=com.garnovik.newbluecollar&key_hash="));
        assertTrue(shares.heard.isEmpty());
    }

    @Test
    public void withWeiboTheTextReachesIt() {
        // Registering com.sina.weibo with version 10.4.0 / code 10400 makes the share go to the
        // app instead of the web page.
        Shares.install("com.sina.weibo", "10.4.0", 10400);
        shares.share("SinaWeibo", Shares.params(1, "Text"));

        // This intent is the one the opened screen started for a result, not one started from the
        // app context.
        Intent sent = shadowOf(Shares.openStartedScreen().get()).getNextStartedActivityForResult().intent;
        assertEquals("com.sina.weibo.sdk.action.ACTION_WEIBO_ACTIVITY", sent.getAction());
        assertEquals("com.sina.weibo", sent.getPackage());
        assertEquals("1000000000", sent.getStringExtra("_weibo_appKey"));
        assertEquals("Text", sent.<TextObject>getParcelableExtra("_weibo_message_text").text);
        assertTrue(shares.heard.isEmpty());
    }
}
