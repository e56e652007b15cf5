/*
 * Receives the sign-in activity result with the same three arguments Activity.onActivityResult
 * supplies.
 */
package cn.jiguang.share.twitter.a;

import android.content.Intent;

/**
 * Told how a Twitter sign-in ended, as an activity result: the request code, RESULT_OK or not,
 * and the token (or the failure) in the data.
 */
public interface AuthResultListener {
    void onAuthResult(int requestCode, int resultCode, Intent data);
}
