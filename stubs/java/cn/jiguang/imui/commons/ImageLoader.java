package cn.jiguang.imui.commons;

import android.widget.ImageView;

/**
 * Stand-in for Aurora IMUI's ImageLoader (not served): the app loads pictures for the message list.
 */
public interface ImageLoader {
    void loadAvatarImage(ImageView avatarImageView, String string);

    void loadImage(ImageView imageView, String string);

    void loadVideo(ImageView imageCover, String uri);
}
