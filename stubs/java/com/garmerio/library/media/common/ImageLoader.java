package com.garmerio.library.media.common;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the media selector's image-loading hook (library not served): the app supplies how a
 * picture path is shown in an ImageView.
 */
public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
