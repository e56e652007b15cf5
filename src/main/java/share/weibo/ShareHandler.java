/*
 * Turns any message delivered on the given looper into a cancel result (status 1) for the
 * WeiboShareActivity it was built with, whatever the message holds.
 */
package share.weibo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ShareHandler extends Handler {
    public final WeiboShareActivity activity;

    public ShareHandler(WeiboShareActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        WeiboShareActivity.dispatchResult(activity, 1, null);
    }

}
