/*
 * Chains a finished media upload to the tweet itself: the media id given to onSuccess is posted
 * with the stored text through TweetManager.updateStatus, whose parsed response or failure goes to
 * delegate. Upload failures skip the post and go straight to delegate.
 */
package twitter.share.upload;

import cn.jiguang.share.twitter.TwitterAuthConfig;
import cn.jiguang.share.twitter.TwitterCallback;
import cn.jiguang.share.twitter.data.TwitterAuthToken;

public final class StatusUpdateCallback implements TwitterCallback<String> {
    public final TwitterCallback delegate;
    public final TwitterAuthToken token;
    public final TwitterAuthConfig config;
    public final String text;

    public StatusUpdateCallback(TwitterCallback delegate, TwitterAuthToken token, TwitterAuthConfig config, String text) {
        this.delegate = delegate;
        this.token = token;
        this.config = config;
        this.text = text;
    }

    @Override
    public void onFailure(Throwable t) {
        delegate.onFailure(t);
    }

    @Override
    public void onSuccess(String mediaId) {
        TweetManager.updateStatus(token, config, text, mediaId, delegate);
    }
}
