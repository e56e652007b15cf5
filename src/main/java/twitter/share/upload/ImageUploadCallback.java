package twitter.share.upload;

import app.util.Logger;

import cn.jiguang.share.twitter.a_2;

/**
 * Joins the ids from several single-image uploads into one comma-separated string. It hands the
 * string on only after every entry in images has succeeded. Ids 11 and 22 give "11,22".
 */
public final class ImageUploadCallback implements a_2<String> {
    public final a_2 delegate;
    public int uploaded;
    public final StringBuilder builder;
    public final String[] images;

    public ImageUploadCallback(a_2 delegate, StringBuilder builder, String[] images) {
        this.delegate = delegate;
        this.builder = builder;
        this.images = images;
        this.uploaded = 0;
    }

    @Override
    public void b(Throwable t) {
        delegate.b(t);
    }

    @Override
    public void a(String fileId) {
        if (builder.length() > 0) {
            builder.append(',');
        }
        builder.append(fileId);
        uploaded++;

        if (uploaded == images.length) {
            Logger.debug("TweetManager", "finish upload images, will share");
            delegate.a(builder.toString());
        }
    }
}
