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
    public static ZConfirm p(Context context) {
        return new ZConfirm(context);
    }

    /** 标题 */
    public ZConfirm v(String title) {
        tvTitle.setText(title);
        return this;
    }

    /** 取消按钮文字 */
    public ZConfirm r(String text) {
        btnCancel.setText(text);
        return this;
    }

    /** 确定按钮文字 */
    public ZConfirm u(String text) {
        btnOk.setText(text);
        return this;
    }

    /** 确定按钮监听 */
    public ZConfirm m(ZDialogSubmitListener listener) {
        this.submitListener = listener;
        return this;
    }

    @Override
    protected boolean onSubmit() {
        return submitListener == null || submitListener.a();
    }
}
