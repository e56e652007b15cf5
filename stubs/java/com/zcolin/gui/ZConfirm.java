package com.zcolin.gui;

import android.content.Context;

/**
 * Stand-in for zcolin ZUILib's ZConfirm (not served; the caller named it e.v.a.s): a confirm
 * dialog whose OK button calls the submit listener.
 */
public class ZConfirm extends ZDialog {

    private ZDialogSubmitListener submitListener;

    private ZConfirm(Context context) {
        super(context);
    }

    /** 创建实例 */
    public static ZConfirm instance(Context context) {
        return new ZConfirm(context);
    }

    /** 标题 */
    public ZConfirm setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    /** 取消按钮文字 */
    public ZConfirm setCancelBtnText(String text) {
        btnCancel.setText(text);
        return this;
    }

    /** 确定按钮文字 */
    public ZConfirm setOKBtnText(String text) {
        btnOk.setText(text);
        return this;
    }

    /** 确定按钮监听 */
    public ZConfirm addSubmitListener(ZDialogSubmitListener listener) {
        this.submitListener = listener;
        return this;
    }

    @Override
    protected boolean onSubmit() {
        return submitListener == null || submitListener.submit();
    }
}
