/*
 * Layout that wraps touch-driven child views inside a NestedScrollView so the children keep their
 * drag gestures. During a gesture it tells the scroll view passed to setNestedScrollView not to
 * intercept touches, and it lifts that request on ACTION_UP. setNestedScrollView must be called
 * before the first touch.
 */
package com.garnovik.newbluecollar.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

public class MapContainer extends RelativeLayout {
    private NestedScrollView nestedScrollView;
    public MapContainer(Context context) {
        super(context);
    }

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if(ev.getAction() == MotionEvent.ACTION_UP){
            nestedScrollView.requestDisallowInterceptTouchEvent(false);
        }else{
            nestedScrollView.requestDisallowInterceptTouchEvent(true);
        }
        // Returning false lets events go on to the children.
        return false;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public void setNestedScrollView(NestedScrollView nestedScrollView) {
        this.nestedScrollView = nestedScrollView;
    }

}
