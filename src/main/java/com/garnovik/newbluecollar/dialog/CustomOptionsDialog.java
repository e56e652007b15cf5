/*
 * Shows a modal single-choice dialog: a title plus a RadioGroup filled with one radio button per
 * option string. The option equal to selectedOption starts out checked. The dialog builds and
 * wires its views in the constructor. After the first layout it sizes the window to 4/5 of the
 * screen width, with the height capped at 4/5 of the screen height. OK dismisses and then reports
 * the checked option's text and index to the listener; Cancel dismisses and calls onCancel.
 */
package com.garnovik.newbluecollar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garnovik.newbluecollar.R;

public class CustomOptionsDialog extends Dialog {
    private TextView titleView = null;

    private TextView okButton = null;

    private TextView cancelButton = null;

    private RadioGroup optionsGroup = null;

    private String title = null;

    private String[] options = null;

    /**
     * Compared with equals against each option to decide the initially checked button. A null
     * value, or one that matches no option, leaves every button unchecked.
     */
    private String selectedOption;

    public CustomOptionsDialog(Context context, String title, String[] options, String selectedOption) {
        super(context, R.style.custom_dialog_theme);
        this.selectedOption = selectedOption;
        this.title = title;
        this.options = options;
        initDialog();
    }

    private void addOptionButtons() {
        // Null or empty options leave the group empty, and OK then reports nothing.
        if (this.options != null && options.length > 0) {
            for (int k = 0; k < options.length; k++) {
                // Inflated without a parent; the RadioGroup supplies default layout params when
                // the button is added.
                RadioButton button = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.options_select_item, null, false);
                button.setText(options[k]);
                button.setTextColor(getContext().getResources().getColor(R.color.normal_title));
                // A generated unique id lets the RadioGroup track the checked button by id, which
                // OK later maps back to a position.
                button.setId(View.generateViewId());
                if(options[k].equals(selectedOption)){
                    button.setChecked(true);
                }else{
                    button.setChecked(false);
                }
                // Buttons are appended in array order, so each button's child index is read as its
                // option index.
                optionsGroup.addView(button);
            }
        }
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
        int currentHeight = window.getDecorView().getHeight();
        if (currentHeight > heightThreshold) {
            params.height = heightThreshold;
        }
        window.setAttributes(params);
    }

    private void initViews() {
        titleView = findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        optionsGroup = findViewById(R.id.options_group);
        cancelButton = findViewById(R.id.dialog_cancel);
        okButton = findViewById(R.id.dialog_ok);
        addOptionButtons();
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first still leaves the group's views readable in the lines below.
                dismiss();
                if (buttonListener != null) {
                    // Maps the checked id back to a child index. With nothing checked the id is
                    // -1: findViewById returns null, indexOfChild returns -1, and the listener is
                    // not called even though the dialog has closed.
                    int index = optionsGroup.indexOfChild(findViewById(optionsGroup.getCheckedRadioButtonId()));
                    // The bounds check also covers a group holding more children than there are
                    // options.
                    if (index >= 0 && index < options.length) {
                        buttonListener.onConfirm(options[index], index);
                    }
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
        // One-shot sizing: runs once after the first layout, when the decor height is known, and
        // then removes itself.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                sizeWindow();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    public void initDialog() {
        setContentView(R.layout.dialog_custom_options);
        // Taps outside the window do not close the dialog.
        setCanceledOnTouchOutside(false);
        initViews();
    }

    /**
     * Public, so it can be set directly or through setOnButtonListener. When null, both buttons
     * only dismiss.
     */
    public OnButtonListener buttonListener = null;

    public void setOnButtonListener(OnButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    public static interface OnButtonListener {
        public void onConfirm(String result, int position);

        public void onCancel();
    }
}
