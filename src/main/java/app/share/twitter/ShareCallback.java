/*
 * Receives the outcome of a tweet upload and passes it back to the helper. Failures go through the
 * helper's error mapping, and successes complete on the platform with the helper's current state.
 */
package app.share.twitter;

import java.util.HashMap;

import cn.jiguang.share.twitter.TwitterCallback;

import app.util.Logger;

public class ShareCallback implements TwitterCallback<HashMap> {
    public final ShareTask task;

    public ShareCallback(ShareTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Throwable e) {
        Logger.warn("TwitterHelper", "share fail:" + e);
        TwitterHelper.reportErrorOf(task.helper, e);
    }

    @Override
    public void onSuccess(HashMap data) {
        TwitterHelper.getPlatformOf(task.helper).notifyComplete(TwitterHelper.getRequestType(task.helper), data);
    }
}
