package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView (not served): a dialog with one wheel of the
 * options given to setPicker; submit calls onOptionsSelect with the chosen index (0 for the unused
 * second and third levels).
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel;
    private List<T> options = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int submitColor,
                             int cancelColor, int titleBgColor, boolean outSideCancelable) {
        super(context, "", submitColor, cancelColor, titleBgColor, outSideCancelable);
        this.listener = listener;
        wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setBody(wheel);
    }

    public void setPicker(List<T> optionsItems) {
        options = optionsItems != null ? optionsItems : new ArrayList<T>();
        String[] labels = new String[Math.max(1, options.size())];
        labels[0] = "";
        for (int n = 0; n < options.size(); n++) {
            // Labels come only from String.valueOf here; the library shows getPickerViewText() for
            // items that implement its IPickerViewData.
            labels[n] = String.valueOf(options.get(n));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(0);
    }

    @Override
    protected void submit(View v) {
        if (listener != null && !options.isEmpty()) {
            listener.onOptionsSelect(wheel.getValue(), 0, 0, v);
        }
    }
}
