package com.zcolin.gui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for zcolin ZUILib's ZViewPager (not served): a plain ViewPager; c() is ViewPager's
 * addOnPageChangeListener under the short name its caller uses.
 */
public class ZViewPager extends ViewPager {

    public ZViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** addOnPageChangeListener */
    public void c(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }
}
