/*
 * Hands sign-in to the Twitter app's sign-on screen, with the app's consumer key and secret as
 * extras. It succeeds only when that screen resolves and the activity starts. The answer returns
 * to the activity's onActivityResult under the request code.
 */
package share.sdk.v1.twitter.auth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import cn.jiguang.share.twitter.TwitterAuthConfig;

/**
 * A sign-in through the Twitter app: its sign-on screen is given the app's keys and answers the
 * screen with an activity result under the request code (tk and ts: the token and its secret,
 * screen_name, user_id).
 */
public class SsoRequest {
    private final TwitterAuthConfig config;
    private final int requestCode;

    public SsoRequest(TwitterAuthConfig config, int requestCode) {
        this.config = config;
        this.requestCode = requestCode;
    }

    /** False when the Twitter app has no sign-on screen. */
    boolean start(Activity activity) {
        Intent intent = new Intent().setClassName("com.twitter.android", "com.twitter.android.SingleSignOnActivity");
        // Checked first, so a phone without the app gets false before any extras are added.
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        intent.putExtra("ck_ck", config.getConsumerKey());
        intent.putExtra("cs_cs", config.getConsumerSecret());
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
