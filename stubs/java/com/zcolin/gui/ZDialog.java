package com.zcolin.gui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for zcolin ZUILib's ZDialog (not served): the dialog frame (title, content, cancel and
 * OK buttons, built in code) shared by ZConfirm and ZDialogEdit, and its submit listeners.
 */
public class ZDialog extends Dialog {

    protected final TextView tvTitle;
    protected final FrameLayout contentLayout;
    protected final Button btnCancel;
    protected final Button btnOk;

    protected ZDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = ZKeyValueView.dp(context, 16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, ZKeyValueView.dp(context, 8));

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(tvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        contentLayout = new FrameLayout(context);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = ZKeyValueView.dp(context, 8);
        root.addView(contentLayout, contentParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        btnCancel = new Button(context);
        btnCancel.setText(android.R.string.cancel);
        btnOk = new Button(context);
        btnOk.setText(android.R.string.ok);
        buttons.addView(btnCancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btnOk, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = ZKeyValueView.dp(context, 8);
        root.addView(buttons, buttonParams);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubmit()) {
                    dismiss();
                }
            }
        });
        setContentView(root);
    }

    /** 点确定时调用，返回true则关闭对话框 */
    protected boolean onSubmit() {
        return true;
    }

    /** 确定按钮的监听，返回true关闭对话框 */
    public interface ZDialogSubmitListener {
        boolean submit();
    }

    /** 带参数（如输入的文字）的确定按钮监听，返回true关闭对话框 */
    public interface ZDialogParamSubmitListener<T> {
        boolean submit(T t);
    }
}
