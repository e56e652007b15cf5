/*
 * Loads an image URL into an ImageView with Glide, using the memory cache and full disk caching.
 * Any non-default mode is used as a drawable resource for both the placeholder and the error
 * image.
 */
package app.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garnovik.newbluecollar.global.XHTApplication;

public class ImageLoader2 {
    public static final int MODE_DEFAULT = 0;

    /**
     * Mode 0 loads with no placeholder; any other value must be a valid drawable resource id.
     */
    public static void load(String url, ImageView imageView, int mode) {
        if (mode == MODE_DEFAULT) {
            Glide.with(XHTApplication.getInstance())
                    .load(url)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(imageView);
        } else {
            // The same value is passed to both E0 and E
            Glide.with(XHTApplication.getInstance())
                    .load(url)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .placeholder(mode)
                    .error(mode)
                    .into(imageView);
        }
    }

}
