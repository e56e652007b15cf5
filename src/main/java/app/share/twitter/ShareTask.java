/*
 * Runnable queued on the helper's single worker thread that uploads one prepared tweet. It reads
 * the helper's token and config when it runs, not when it is built.
 */
package app.share.twitter;

import share.tweet.TweetData;
import twitter.share.upload.TweetManager;

public class ShareTask implements Runnable {
    public final TwitterHelper helper;
    public final TweetData request;

    public ShareTask(TwitterHelper helper, TweetData request) {
        this.helper = helper;
        this.request = request;
    }

    @Override
    public void run() {
        TweetManager.shareContent(TwitterHelper.getAuthTokenOf(helper), TwitterHelper.authConfigOf(helper), request, new ShareCallback(this));
    }
}
