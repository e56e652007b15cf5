/*
 * Checks the JChat Pro text share both without and with the app installed, by reading the intents
 * the application starts and the lines the Shares listener records. The app's reply is replayed by
 * launching JChatProHandleActivity with a result extra, which is the path to the listener's
 * completion.
 */
package app.share.jchatpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import cn.jiguang.share.android.api.ErrorCodeEnum;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Shares;

/**
 * A text share to JChat Pro through JShareInterface: without the app the listener hears it is not
 * installed; with it, the text goes to the app, whose answer comes back to JChatProHandleActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class JChatProShareTest {
    private final Shares shares = new Shares();

    @Test
    public void withoutJChatProTheListenerHearsItIsNotInstalled() {
        shares.share("JChatPro", Shares.params(1, "Text"));

        assertEquals(List.of("error 9 " + ErrorCodeEnum.NOT_INSTALL_APP.getCode() + " client not installed"), shares.heard);
        // When the app is missing nothing is started; the failure goes straight to the listener.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withJChatProTheTextReachesItAndItsAnswerComesBack() {
        Shares.install("io.jchatpro.android", "1.0", 1);
        shares.share("JChatPro", Shares.params(1, "Text"));

        // The intent is started from the application context, so it is read from the application's
        // shadow rather than from an activity.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("io.jchatpro.android", "io.jchatpro.android.plugin.JChatProEntryActivity"), sent.getComponent());
        assertEquals("Text", sent.getStringExtra("text"));
        // A type-1 text share is sent with share_type 2, and the callback package is the app's own
        // package name.
        assertEquals(2, sent.getIntExtra("share_type", 0));
        assertEquals("placeholder-jchatpro-auth", sent.getStringExtra("auth"));
        assertEquals("com.garnovik.newbluecollar", sent.getStringExtra("request_callback_pkg_name"));

        // A request_result of 0 replayed into JChatProHandleActivity is heard as a completion with
        // null data.
        Intent answer = new Intent().putExtra("request_result", 0);
        Robolectric.buildActivity(JChatProHandleActivity.class, answer).setup();
        assertEquals(List.of("complete 9 null"), shares.heard);
    }
}
