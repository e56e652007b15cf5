package com.zcolin.gui;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Stand-in for zcolin ZUILib's ZDialogEdit (not served; the caller named it e.v.a.u): a dialog
 * with one text field whose OK button passes the entered text to the submit listener.
 */
public class ZDialogEdit extends ZDialog {

    private final EditText etText;
    private ZDialogParamSubmitListener<String> submitListener;

    private ZDialogEdit(Context context) {
        super(context);
        etText = new EditText(context);
        contentLayout.addView(etText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /** 创建实例 */
    public static ZDialogEdit instance(Context context) {
        return new ZDialogEdit(context);
    }

    /** 标题 */
    public ZDialogEdit setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    /** 输入框的初始文字 */
    public ZDialogEdit setText(String text) {
        etText.setText(text);
        if (text != null) {
            etText.setSelection(text.length());
        }
        return this;
    }

    /** 确定按钮监听，参数是输入的文字 */
    public ZDialogEdit addSubmitListener(ZDialogParamSubmitListener<String> listener) {
        this.submitListener = listener;
        return this;
    }

    @Override
    protected boolean onSubmit() {
        return submitListener == null || submitListener.submit(etText.getText().toString());
    }
}
