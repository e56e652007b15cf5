package com.zcolin.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for zcolin ZUILib's ZKeyValueEditView (not served): a row with a key label and an
 * EditText for the value; texts come from code (or android:text / android:hint in the layout).
 */
public class ZKeyValueEditView extends LinearLayout {

    private final TextView tvKey;
    private final EditText etValue;

    public ZKeyValueEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = ZKeyValueView.dp(context, 12);
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(pad, ZKeyValueView.dp(context, 4), pad, ZKeyValueView.dp(context, 4));
        }

        tvKey = new TextView(context);
        tvKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvKey.setTextColor(Color.parseColor("#333333"));
        addView(tvKey, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        etValue = new EditText(context);
        etValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        etValue.setTextColor(Color.parseColor("#666666"));
        etValue.setSingleLine(true);
        etValue.setBackground(null);
        etValue.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        LayoutParams valueParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        valueParams.leftMargin = ZKeyValueView.dp(context, 8);
        addView(etValue, valueParams);

        // 布局里用 android:text 写键名、android:hint 写输入提示（无自定义属性）
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        tvKey.setText(a.getText(0));
        etValue.setHint(a.getText(1));
        a.recycle();
    }

    public void setValueText(CharSequence text) {
        etValue.setText(text);
    }

    public String getValueText() {
        return etValue.getText().toString();
    }

    public TextView getTvKey() {
        return tvKey;
    }

    public EditText getEtValue() {
        return etValue;
    }
}
