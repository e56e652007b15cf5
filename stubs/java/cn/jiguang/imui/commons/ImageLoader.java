package cn.jiguang.imui.commons;

import android.widget.ImageView;

/**
 * Stand-in for Aurora IMUI's ImageLoader (not served): the app loads pictures for the message list.
 */
public interface ImageLoader {
    /** loadAvatarImage */
    void a(ImageView avatarImageView, String string);

    /** loadImage */
    void b(ImageView imageView, String string);

    /** loadVideo */
    void c(ImageView imageCover, String uri);
}
