/*
 * Shows a modal dialog with a title, a text field with a hint, and OK and Cancel buttons. The
 * constructor applies the layout and wires every view right away, so the dialog is ready before
 * show. After the first layout pass the window is sized to 4/5 of the screen width, with its
 * height capped at 4/5 of the screen height. OK hands the current text to the listener and leaves
 * the dialog open; Cancel dismisses it and then notifies the listener.
 */
package com.garnovik.newbluecollar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garnovik.newbluecollar.R;

public class CustomInputDialog extends Dialog {
    private TextView titleView = null;

    private TextView okButton = null;

    private TextView cancelButton = null;

    private EditText inputEdit = null;

    private String title = null;

    private String hint = null;

    public CustomInputDialog(Context context, String title, String hint) {
        super(context, R.style.custom_dialog_theme);
        this.title = title;
        this.hint = hint;
        initDialog();
    }

    // Width is 4/5 of the screen; height wraps content but is capped at 4/5 of the screen
    private void sizeWindow() {
        Window window = getWindow();
        WindowManager wm = window.getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = screenWidth * 4 / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        int heightThreshold = screenHeight * 4 / 5;
        // The decor height is only meaningful after layout, which is why this runs from the global
        // layout callback. For example, on a 2000px-tall screen the cap is 1600px: an 1800px
        // dialog is cut to 1600px, while a 900px one keeps wrapping its content.
        int currentHeight = window.getDecorView().getHeight();
        if (currentHeight > heightThreshold) {
            params.height = heightThreshold;
        }
        window.setAttributes(params);
    }

    private void initViews() {
        titleView = findViewById(R.id.title);
        // An empty or null title leaves whatever text the layout gives the title view.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        inputEdit = findViewById(R.id.input_edit);
        // The hint is applied as given, including null.
        inputEdit.setHint(hint);
        cancelButton = findViewById(R.id.dialog_cancel);
        okButton = findViewById(R.id.dialog_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK does not dismiss. The listener receives this dialog so that it can dismiss it
                // itself.
                if (buttonListener != null) {
                    buttonListener.onConfirm(CustomInputDialog.this, getInputEdit().getText().toString());
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (buttonListener != null) {
                    buttonListener.onCancel();
                }
            }
        });
        // One-shot: the listener removes itself after the first layout, so later layouts do not
        // resize the window again.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                sizeWindow();
                // Before API 16 only the older removeGlobalOnLayoutListener name exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    public EditText getInputEdit() {
        return inputEdit;
    }

    public void initDialog() {
        setContentView(R.layout.dialog_custom_input);
        // Taps outside the window do not close the dialog.
        setCanceledOnTouchOutside(false);
        initViews();
    }

    /**
     * Public, so it can be set directly or through setOnButtonListener. When null, OK does nothing
     * and Cancel only dismisses.
     */
    public OnButtonListener buttonListener = null;

    public void setOnButtonListener(OnButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    public static interface OnButtonListener {
        public void onConfirm(Dialog dialog, String result);

        public void onCancel();
    }
}
