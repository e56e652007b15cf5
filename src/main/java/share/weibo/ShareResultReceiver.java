/*
 * Bound to one share screen at construction; each broadcast it hears is passed straight to that
 * screen's static result handler.
 */
package share.weibo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the Weibo app's answer to an extended share (the broadcast extend_third_share_result) and
 * hands its status (0 done, 1 cancelled, 2 failed) and message to the share screen.
 */
public class ShareResultReceiver extends BroadcastReceiver {
    private final WeiboShareActivity activity;

    public ShareResultReceiver(WeiboShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without an error code counts as failed (2), and a missing message arrives as
        // null.
        WeiboShareActivity.dispatchResult(activity, intent.getIntExtra("_weibo_resp_errcode", 2),
                intent.getStringExtra("_weibo_resp_errstr"));
    }
}
