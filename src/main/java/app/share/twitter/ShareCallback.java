package app.share.twitter;

import java.util.HashMap;

import cn.jiguang.share.twitter.a_2;

import app.util.Logger;

/**
 * Routes the upload outcome back to the platform. Failures go through the helper's error path;
 * success sends the response map under the helper's current state.
 */
public class ShareCallback implements a_2<HashMap> {
    public final ShareTask task;

    public ShareCallback(ShareTask task) {
        this.task = task;
    }

    @Override
    public void b(Throwable e) {
        Logger.warn("TwitterHelper", "share fail:" + e);
        TwitterHelper.reportErrorOf(task.helper, e);
    }

    @Override
    public void a(HashMap data) {
        TwitterHelper.getPlatformOf(task.helper).notifyComplete(TwitterHelper.getRequestType(task.helper), data);
    }
}
