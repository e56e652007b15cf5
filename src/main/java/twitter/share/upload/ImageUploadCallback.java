/*
 * Collects the media ids of several single-image uploads that share this callback, joining them
 * with commas in arrival order. Only when uploaded reaches the number of images does delegate get
 * the joined list, so three uploads returning a, b and c yield one call with "a,b,c"; a failure is
 * forwarded at once.
 */
package twitter.share.upload;

import app.util.Logger;

import cn.jiguang.share.twitter.TwitterCallback;

public final class ImageUploadCallback implements TwitterCallback<String> {
    public final TwitterCallback delegate;
    public int uploaded;
    public final StringBuilder builder;
    public final String[] images;

    public ImageUploadCallback(TwitterCallback delegate, StringBuilder builder, String[] images) {
        this.delegate = delegate;
        this.builder = builder;
        this.images = images;
        this.uploaded = 0;
    }

    @Override
    public void onFailure(Throwable t) {
        delegate.onFailure(t);
    }

    @Override
    public void onSuccess(String fileId) {
        if (builder.length() > 0) {
            builder.append(',');
        }
        builder.append(fileId);
        uploaded++;

        if (uploaded == images.length) {
            Logger.debug("TweetManager", "finish upload images, will share");
            delegate.onSuccess(builder.toString());
        }
    }
}
