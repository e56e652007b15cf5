/*
 * Gives a CheckedTextView a fixed text color state list from its constructor, so a row shown
 * through the checked state and an option shown through the selected state both get the highlight
 * color.
 */
package com.garnovik.newbluecollar.widgets.select.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import androidx.core.content.ContextCompat;

import com.garnovik.newbluecollar.R;

/**
 * 筛选条目文字：选中（checked，列表单选）或 selected（网格选项）时文字变为蓝色。
 */
public class FilterCheckedTextView extends CheckedTextView {

    public FilterCheckedTextView(Context context) {
        this(context, null);
    }

    public FilterCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int normal = ContextCompat.getColor(context, R.color.normal_title);
        int checked = ContextCompat.getColor(context, R.color.nice_blue);
        // States are matched in order: checked, then selected, then the empty set, which must stay
        // last because it matches every state.
        setTextColor(new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{android.R.attr.state_selected},
                        new int[]{}
                },
                new int[]{checked, checked, normal}));
    }
}
