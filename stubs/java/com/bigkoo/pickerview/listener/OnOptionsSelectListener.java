package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView's OnOptionsSelectListener (not served): gets the chosen option
 * indexes. Callers override it under its real name or its shrunk name a; each name hands over to the
 * other, so overriding either one is enough.
 */
public interface OnOptionsSelectListener {
    default void onOptionsSelect(int options1, int options2, int options3, View v) {
        a(options1, options2, options3, v);
    }

    default void a(int options1, int options2, int options3, View v) {
        onOptionsSelect(options1, options2, options3, v);
    }
}
