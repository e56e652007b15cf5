package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerBuilder (not served; also named by the shrunk
 * e.e.a.c.b_2): takes the settings callers chain (real and shrunk names as they call them) and
 * builds the TimePickerView. Wheel looks (cyclic, visible items, spacing, alpha) and isDialog (the
 * picker is always a dialog) are dropped.
 */
public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean[] type = {true, true, true, false, false, false};
    private String title = "";
    private boolean outSideCancelable = true;
    private int submitColor;
    private int cancelColor;
    private int titleBgColor;
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Year, month, day, hour, minute, second: which to show. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /** setType */
    public TimePickerBuilder J(boolean[] type) {
        return setType(type);
    }

    /** setTitleText */
    public TimePickerBuilder I(String title) {
        this.title = title;
        return this;
    }

    /** setOutSideCancelable */
    public TimePickerBuilder v(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    /** isCyclic */
    public TimePickerBuilder e(boolean cyclic) {
        return this;
    }

    /** setSubmitColor */
    public TimePickerBuilder z(int color) {
        submitColor = color;
        return this;
    }

    /** setCancelColor */
    public TimePickerBuilder i(int color) {
        cancelColor = color;
        return this;
    }

    /** setTitleBgColor */
    public TimePickerBuilder F(int color) {
        titleBgColor = color;
        return this;
    }

    /** isDialog */
    public TimePickerBuilder f(boolean isDialog) {
        return this;
    }

    /** The date the picker opens on. */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /** setDate */
    public TimePickerBuilder l(Calendar date) {
        return setDate(date);
    }

    /** The range that can be chosen. */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /** setRangDate */
    public TimePickerBuilder x(Calendar startDate, Calendar endDate) {
        return setRangDate(startDate, endDate);
    }

    /** setItemVisibleCount */
    public TimePickerBuilder q(int count) {
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    /** setLineSpacingMultiplier */
    public TimePickerBuilder t(float multiplier) {
        return setLineSpacingMultiplier(multiplier);
    }

    /** isAlphaGradient */
    public TimePickerBuilder c(boolean alphaGradient) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, type, title, submitColor, cancelColor, titleBgColor,
                outSideCancelable, date, startDate, endDate);
    }

    /** build */
    public TimePickerView b() {
        return build();
    }
}
