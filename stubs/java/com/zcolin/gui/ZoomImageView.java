package com.zcolin.gui;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for zcolin ZUILib's ZoomImageView (not served): an ImageView that fits its picture;
 * no pinch zoom, so resetMatrix() (called by reflection) just restores the fitted view.
 */
public class ZoomImageView extends ImageView {

    public ZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** 重置缩放 */
    private void resetMatrix() {
        setScaleType(ScaleType.FIT_CENTER);
        setImageMatrix(null);
    }
}
