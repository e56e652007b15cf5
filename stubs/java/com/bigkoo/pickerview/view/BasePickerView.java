package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.R;

/**
 * Stand-in for Android-PickerView's BasePickerView (not served): a Dialog whose container holds a
 * bar (cancel button btnCancel, title, submit button btnSubmit) above the picker body.
 */
public abstract class BasePickerView {
    /**
     * The Dialog is always created, so getDialog never returns null here; the library builds a
     * Dialog only in isDialog mode and otherwise attaches the picker to the activity's decor view.
     */
    protected final Dialog dialog;
    protected final LinearLayout container;
    protected final Button btnSubmit;

    protected BasePickerView(Context context, String title, int submitColor, int cancelColor,
                             int titleBgColor, boolean outSideCancelable) {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // A color of 0 here leaves the bar or button with its default look; the library applies
        // whatever color it is given, so 0 would be transparent there.
        if (titleBgColor != 0) {
            bar.setBackgroundColor(titleBgColor);
        }
        Button btnCancel = new Button(context);
        btnCancel.setId(R.id.btnCancel);
        btnCancel.setText("取消");
        if (cancelColor != 0) {
            btnCancel.setTextColor(cancelColor);
        }
        // The title gets no id here, so findViewById with the library's tvTitle id finds nothing,
        // unlike the library's top bar.
        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        btnSubmit = new Button(context);
        btnSubmit.setId(R.id.btnSubmit);
        btnSubmit.setText("确定");
        if (submitColor != 0) {
            btnSubmit.setTextColor(submitColor);
        }
        bar.addView(btnCancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(btnSubmit);
        container.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new Dialog(context);
        dialog.setContentView(container);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(v);
                dialog.dismiss();
            }
        });
    }

    /** Adds the picker body below the bar. */
    protected void setBody(View body) {
        container.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Hands the choice to the listener; v is the submit button. */
    protected abstract void submit(View v);

    public View findViewById(int id) {
        return container.findViewById(id);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    public void show() {
        dialog.show();
    }
}
