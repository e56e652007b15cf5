/*
 * Checks the two sign-in routes of a Twitter text share made before any login. With the Twitter
 * app present, the share screen asks its sign-on activity for a result. Without it, the web
 * sign-in sends its request-token call to a port where nothing listens. That address comes from a
 * system property, which is set per test and cleared afterwards.
 */
package app.share.twitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;

import cn.jiguang.share.android.api.ErrorCodeEnum;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import testsupport.Shares;
import testsupport.TestBackend;

/**
 * A text share to Twitter through JShareInterface, not yet signed in: with the Twitter app, its
 * sign-on screen is asked for the token; without it, the web sign-in asks Twitter for a request
 * token (pointed here at a closed port of this machine), and the listener hears the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class TwitterShareTest {
    private final Shares shares = new Shares();

    @After
    public void forgetAddress() {
        // Cleared after every test so the redirected address cannot leak into a later test in the
        // same JVM.
        System.clearProperty("twitter4j.oauth.requestTokenURL");
    }

    @Test
    public void withTwitterTheAppIsAskedToSignIn() {
        // The install also names the sign-on activity, so the started intent has a component to
        // resolve to.
        Shares.install("com.twitter.android", "9.0", 1, "com.twitter.android.SingleSignOnActivity");
        shares.share("Twitter", Shares.params(1, "Text"));

        ShadowActivity.IntentForResult sent = shadowOf(Shares.openStartedScreen().get()).getNextStartedActivityForResult();
        assertEquals(1001, sent.requestCode);
        assertEquals(new ComponentName("com.twitter.android", "com.twitter.android.SingleSignOnActivity"), sent.intent.getComponent());
        assertEquals("placeholder-twitter-consumer-key", sent.intent.getStringExtra("ck_ck"));
        // Nothing has been heard yet: the share stays pending while the sign-on screen is open.
        assertTrue(shares.heard.isEmpty());
    }

    @Test
    public void withoutTwitterTheWebSignInFailsToTheListener() throws Exception {
        int closedPort;
        // A server socket on port 0 takes a free port. Closing it at once leaves a local port that
        // refuses connections, so the token request fails quickly without reaching the network.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("twitter4j.oauth.requestTokenURL", "http://127.0.0.1:" + closedPort + "/oauth/request_token");
        shares.share("Twitter", Shares.params(1, "Text"));

        Activity screen = Shares.openStartedScreen().get();
        // The failure arrives from the background request, so the test polls for it. Exactly one
        // line must be heard, and the screen must finish.
        TestBackend.waitFor(() -> !shares.heard.isEmpty());
        assertEquals(1, shares.heard.size());
        assertTrue(shares.heard.get(0), shares.heard.get(0).startsWith("error 9 " + ErrorCodeEnum.SHARE_FAIL.getCode()
                + " Authorize failed, request token fail"));
        assertTrue(screen.isFinishing());
    }
}
