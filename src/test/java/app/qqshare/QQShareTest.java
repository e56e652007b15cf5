/*
 * Shares to QQ and QZone through the Shares helper and checks both what goes out and what the
 * listener hears. Each heard entry is one line with the callback kind, a number and the message or
 * data. The QQ handler and QZone publisher singletons are dropped before every test, so no state
 * carries over from an earlier share. Shares.install decides whether QQ counts as installed, and
 * the started screen is then read for the page it loads or the intent it sends.
 */
package app.qqshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.android.api.ShareParams;

import d.b.v1.a.login.WebViewContainer;
import share.sdk.v1.core.ui.AuthHostActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import testsupport.Shares;

/**
 * Shares to QQ and QZone through JShareInterface: QQ takes no plain text, and a link goes to QQ's
 * web share page without QQ and to QQ with it; QZone takes the text only through QQ.
 */
@RunWith(RobolectricTestRunner.class)
public class QQShareTest {
    private final Shares shares = new Shares();

    @Before
    public void newProcess() throws Exception {
        // Both classes are given the field name instance, so each test starts without a handler or
        // publisher left by an earlier one.
        Shares.forget(QQShareHandler.class, "instance");
        Shares.forget(QzonePublisher.class, "instance");
    }

    private static ShareParams link() {
        // The link shares use type 3 plus a URL; the text-only shares use type 1.
        ShareParams params = Shares.params(3, "Text");
        params.setUrl("https://example.com/a");
        return params;
    }

    private static String base64(String value) {
        // NO_WRAP keeps each encoded value on one line, the form the expected QQ addresses are
        // compared against.
        return Base64.encodeToString(value.getBytes(), Base64.NO_WRAP);
    }

    @Test
    public void qqTakesNoPlainText() {
        shares.share("QQ", Shares.params(1, "Text"));

        // QQ rejects a type-1 share with the invalid-media-type code, and no screen is needed for
        // that.
        assertEquals(List.of("error 9 " + ErrorCodeEnum.INVALID_MEDIATYPE.getCode() + " share type not supported"), shares.heard);
    }

    @Test
    public void withoutQqALinkOpensTheWebSharePage() {
        shares.share("QQ", link());

        // Without QQ the started screen's first content child is a WebViewContainer. Its web
        // view's last address is checked by prefix and suffix, because the part after status_os=
        // is not fixed by this test.
        Activity page = Shares.openStartedScreen().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        WebView web = ((WebViewContainer) content.getChildAt(0)).getWebView();
        String address = shadowOf(web).getLastLoadedUrl();
        assertTrue(address, address.startsWith("http://openmobile.qq.com/api/check?page=shareindex.html&style=9&action=shareToQQ&sdkv=2.2.1&sdkp=a&appId=1000000000&status_os="));
        assertTrue(address, address.endsWith("&summary=Text&targeturl=https%3A%2F%2Fexample.com%2Fa&type=1"));

        // The page returns to the app's QQ address with the result.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tencent1000000000://share?result=complete&action=shareToQQ&response=%7B%22ret%22%3A0%7D");
        // The percent-encoded response {"ret":0} is heard as the parsed map {ret=0}.
        assertEquals(List.of("complete 9 {ret=0}"), shares.heard);
    }

    @Test
    public void withQqALinkReachesIt() {
        // Marking QQ installed turns the same link share from a web page into an intent sent for a
        // result.
        Shares.install("com.tencent.mobileqq", "8.9.0", 1);
        shares.share("QQ", link());

        ActivityController<AuthHostActivity> controller = Shares.openStartedScreen();
        ShadowActivity screen = shadowOf(controller.get());
        ShadowActivity.IntentForResult sent = screen.getNextStartedActivityForResult();
        // Each parameter value in the address, such as description, app_name, url and req_type, is
        // the Base64 of its plain text. That is why base64("1") stands where the raw value is 1.
        assertEquals(10103, sent.requestCode);
        assertEquals("mqqapi://share/to_fri?src_type=app&version=1&file_type=news&description=" + base64("Text")
                + "&app_name=" + base64("新蓝领") + "&share_id=1000000000&url=" + base64("https://example.com/a")
                + "&share_qq_ext_str=" + base64("Text") + "&req_type=" + base64("1") + "&cflag=" + base64("00"), sent.intent.getDataString());

        // QQ answers; the screen closes and reports.
        screen.receiveResult(sent.intent, Activity.RESULT_OK, new Intent(Intent.ACTION_VIEW,
                Uri.parse("tencent1000000000://share?result=complete&action=shareToQQ&response=%7B%22ret%22%3A0%7D")));
        // The screen must be finishing after QQ's answer. The heard list is checked only after
        // destroy, so a report made while the screen is torn down is included.
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        assertEquals(List.of("complete 9 {ret=0}"), shares.heard);
    }

    @Test
    public void qzoneTakesTheTextOnlyThroughQq() {
        shares.share("QZone", Shares.params(1, "Text"));
        // Without QQ, QZone fails with the share-fail code instead of falling back to a web page
        // as QQ does.
        assertEquals(List.of("error 9 " + ErrorCodeEnum.SHARE_FAIL.getCode() + " not install qq client"), shares.heard);

        Shares.install("com.tencent.mobileqq", "8.9.0", 1);
        shares.share("QZone", Shares.params(1, "Text"));
        // With QQ present the same text share goes to the qzone/publish address. Its req_type is
        // base64("3") and its cflag is base64("1"), unlike the values sent to a QQ friend.
        Intent sent = shadowOf(Shares.openStartedScreen().get()).getNextStartedActivityForResult().intent;
        assertEquals("mqqapi://qzone/publish?src_type=app&version=1&file_type=news&description=" + base64("Text")
                + "&app_name=" + base64("新蓝领") + "&share_id=1000000000&share_qq_ext_str=" + base64("Text")
                + "&req_type=" + base64("3") + "&cflag=" + base64("1"), sent.getDataString());
    }
}
