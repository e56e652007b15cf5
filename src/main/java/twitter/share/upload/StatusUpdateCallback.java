package twitter.share.upload;

import cn.jiguang.share.twitter.TwitterAuthConfig;
import cn.jiguang.share.twitter.a_2;
import cn.jiguang.share.twitter.data.TwitterAuthToken;

/**
 * Second stage of a media share. Once the upload yields a media id, it posts the status text with
 * that id. Errors pass straight through.
 */
public final class StatusUpdateCallback implements a_2<String> {
    public final a_2 delegate;
    public final TwitterAuthToken token;
    public final TwitterAuthConfig config;
    public final String text;

    public StatusUpdateCallback(a_2 delegate, TwitterAuthToken token, TwitterAuthConfig config, String text) {
        this.delegate = delegate;
        this.token = token;
        this.config = config;
        this.text = text;
    }

    @Override
    public void b(Throwable t) {
        delegate.b(t);
    }

    @Override
    public void a(String mediaId) {
        TweetManager.updateStatus(token, config, text, mediaId, delegate);
    }
}
