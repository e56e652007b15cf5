package com.zcolin.gui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for zcolin ZUILib's ZViewPager (not served): a plain ViewPager.
 */
public class ZViewPager extends ViewPager {

    public ZViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
