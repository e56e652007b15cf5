package com.zcolin.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for zcolin ZUILib's ZKeyValueView (not served): a row with a key label, a value text
 * and an arrow; texts come from code (or android:text / android:hint in the layout).
 */
public class ZKeyValueView extends LinearLayout {

    private final TextView tvKey;
    private final TextView tvValue;
    private final ImageView ivArrow;

    public ZKeyValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(context, 12);
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(pad, pad, pad, pad);
        }

        tvKey = new TextView(context);
        tvKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvKey.setTextColor(Color.parseColor("#333333"));
        addView(tvKey, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tvValue = new TextView(context);
        tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvValue.setTextColor(Color.parseColor("#666666"));
        tvValue.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        LayoutParams valueParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        valueParams.leftMargin = dp(context, 8);
        addView(tvValue, valueParams);

        ivArrow = new ImageView(context);
        ivArrow.setImageResource(android.R.drawable.ic_media_play);
        ivArrow.setColorFilter(Color.parseColor("#BBBBBB"));
        ivArrow.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams arrowParams = new LayoutParams(dp(context, 12), dp(context, 12));
        arrowParams.leftMargin = dp(context, 6);
        addView(ivArrow, arrowParams);

        // 布局里用 android:text 写键名、android:hint 写值的提示（无自定义属性）
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        tvKey.setText(a.getText(0));
        tvValue.setHint(a.getText(1));
        a.recycle();
    }

    /** dp to pixels, for the rows and the dialog of this package that are built in code. */
    static int dp(Context context, int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setKeyText(CharSequence text) {
        tvKey.setText(text);
    }

    public String getKeyText() {
        return tvKey.getText().toString();
    }

    public void setValueText(CharSequence text) {
        tvValue.setText(text);
    }

    public String getValueText() {
        return tvValue.getText().toString();
    }

    public TextView getTvKey() {
        return tvKey;
    }

    public TextView getTvValue() {
        return tvValue;
    }

    public ImageView getIvArrow() {
        return ivArrow;
    }
}
