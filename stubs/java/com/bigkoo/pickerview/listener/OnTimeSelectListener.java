package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for Android-PickerView's OnTimeSelectListener (not served): gets the chosen date. Callers
 * override it under its real name or its shrunk name a; each name hands over to the other, so
 * overriding either one is enough.
 */
public interface OnTimeSelectListener {
    default void onTimeSelect(Date date, View v) {
        a(date, v);
    }

    default void a(Date date, View v) {
        onTimeSelect(date, v);
    }
}
