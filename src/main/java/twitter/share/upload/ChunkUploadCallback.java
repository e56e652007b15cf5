/*
 * Steps through a chunked media upload: each successful step calls onSuccess with the media id,
 * which sends chunk number index next until total chunks are sent, then finalizes and hands the
 * result to delegate. With three chunks, INIT success sends chunk 0, the next two calls send 1 and
 * 2, and the fourth call (index 3) finalizes.
 */
package twitter.share.upload;

import app.util.Logger;

import cn.jiguang.share.twitter.TwitterAuthConfig;
import cn.jiguang.share.twitter.TwitterCallback;
import cn.jiguang.share.twitter.data.TwitterAuthToken;

import java.util.ArrayList;

public final class ChunkUploadCallback implements TwitterCallback<String> {
    public final TwitterCallback delegate;
    public int index;
    public final int total;
    public final TwitterAuthToken token;
    public final TwitterAuthConfig config;
    public final ArrayList chunks;

    public ChunkUploadCallback(TwitterCallback delegate, int total, TwitterAuthToken token, TwitterAuthConfig config, ArrayList chunks) {
        this.delegate = delegate;
        this.total = total;
        this.index = 0;
        this.token = token;
        this.config = config;
        this.chunks = chunks;
    }

    @Override
    public void onFailure(Throwable t) {
        delegate.onFailure(t);
    }

    @Override
    public void onSuccess(String fileId) {
        if (index < total) {
            Logger.info("TweetManager", "upload index:" + index);
            // index advances before the request because that request's own success re-enters this
            // method.
            int current = index++;
            TweetManager.uploadSegment(token, config, fileId, chunks.get(current), current, this);
        } else {
            TweetManager.finalizeMedia(token, config, fileId, delegate);
        }
    }
}
