package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerView (not served): a dialog with Android's DatePicker
 * (and a TimePicker when the type shows hours or minutes), limited to the range and opened on the
 * date given; submit calls onTimeSelect with the chosen Date.
 */
public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final DatePicker datePicker;
    private final TimePicker timePicker;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String title,
                          int submitColor, int cancelColor, int titleBgColor, boolean outSideCancelable,
                          Calendar date, Calendar startDate, Calendar endDate) {
        super(context, title, submitColor, cancelColor, titleBgColor, outSideCancelable);
        this.listener = listener;
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        if (startDate != null) {
            datePicker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            datePicker.setMaxDate(endDate.getTimeInMillis());
        }
        Calendar start = date != null ? date : Calendar.getInstance();
        datePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        body.addView(datePicker);
        // Seconds are never offered here and the chosen Date always has zero seconds, even when
        // type[5] is true; the library shows a seconds wheel for that flag.
        if (type != null && type.length > 4 && (type[3] || type[4])) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(start.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(start.get(Calendar.MINUTE));
            body.addView(timePicker);
        } else {
            timePicker = null;
        }
        setBody(body);
    }

    @Override
    protected void submit(View v) {
        if (listener == null) {
            return;
        }
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (timePicker != null) {
            chosen.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            chosen.set(Calendar.MINUTE, timePicker.getMinute());
        }
        listener.onTimeSelect(chosen.getTime(), v);
    }
}
