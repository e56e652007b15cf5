package com.zxn.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zxn.tablayout.listener.OnTabSelectListener;

/**
 * Stand-in for the zxn tablayout's SegmentTabLayout (FlycoTabLayout fork, not served): a row of
 * equal tabs in a rounded frame, the current one filled; a click selects a tab and tells the listener.
 */
public class SegmentTabLayout extends LinearLayout {

    private static final int FALLBACK_COLOR = 0xFF3F8CFF;

    private final int accentColor;
    private final float corner;
    private OnTabSelectListener listener;
    private int currentTab;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        corner = 4 * density;
        TypedValue value = new TypedValue();
        boolean themed = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
        accentColor = themed ? value.data : FALLBACK_COLOR;

        int stroke = Math.max(1, Math.round(density));
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(corner);
        frame.setStroke(stroke, accentColor);
        setBackground(frame);
        setPadding(stroke, stroke, stroke, stroke);
    }

    /**
     * One tab per title, in order; the current tab stays if it still exists, else the first.
     */
    public void setTabData(String[] titles) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(Math.round(16 * density), Math.round(6 * density),
                    Math.round(16 * density), Math.round(6 * density));
            final int index = i;
            tab.setOnClickListener(v -> onTabClick(index));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= titles.length) {
            currentTab = 0;
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Marks a tab as current without calling the listener; an index out of range is ignored.
     */
    public void setCurrentTab(int index) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        currentTab = index;
        updateTabs();
    }

    private void onTabClick(int index) {
        if (index == currentTab) {
            if (listener != null) {
                listener.a(index);
            }
            return;
        }
        setCurrentTab(index);
        if (listener != null) {
            listener.b(index);
        }
    }

    private void updateTabs() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == currentTab);
            if (i == currentTab) {
                // Only the frame's outer corners are rounded: left ones on the first tab, right
                // ones on the last.
                float left = i == 0 ? corner : 0;
                float right = i == count - 1 ? corner : 0;
                GradientDrawable fill = new GradientDrawable();
                fill.setColor(accentColor);
                fill.setCornerRadii(new float[]{left, left, right, right, right, right, left, left});
                tab.setBackground(fill);
                tab.setTextColor(Color.WHITE);
            } else {
                tab.setBackground(null);
                tab.setTextColor(accentColor);
            }
        }
    }
}
