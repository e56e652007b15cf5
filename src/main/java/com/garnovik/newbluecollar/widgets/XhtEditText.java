/*
 * Edit text that, for plain numeric input, limits the entered value to a range derived from the
 * XML android:maxLength attribute. The one- and two-argument constructors lead into the
 * three-argument one, which reads the raw attribute and then applies the filter.
 */
package com.garnovik.newbluecollar.widgets;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.main.core.filter.RangeInputFilter;

public class XhtEditText extends AppCompatEditText {
    public static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";
    private int maxLength;

    public XhtEditText(Context context) {
        this(context, null);
    }

    public XhtEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public XhtEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxLength = attrs != null ? attrs.getAttributeIntValue(ANDROID_NAMESPACE, "maxLength", -1) : -1;
        applyMaxLength();
    }

    private void applyMaxLength() {
        // Matches only the exact plain number class; number types with extra flags keep their
        // default filters.
        if(getInputType() == InputType.TYPE_CLASS_NUMBER){
            // For maxLength 3 the range is 1 to 999; with no attribute maxLength is -1, so max is
            // (int)(0.1 - 1) = 0.
            int max= (int) (Math.pow(10,maxLength)-1);
            InputFilter[] filters={new RangeInputFilter("1", ""+max)};
            // Replaces all existing filters, including any length filter.
            setFilters(filters);
        }
    }
}
