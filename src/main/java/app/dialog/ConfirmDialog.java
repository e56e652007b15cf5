/*
 * Builds a styled alert dialog with a title, a message and up to two buttons, which a tap outside
 * cannot dismiss. After the first layout pass, a one-shot listener sizes the window relative to
 * the screen, and show recolors both buttons once they exist.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.garnovik.newbluecollar.R;

public class ConfirmDialog extends androidx.appcompat.app.AlertDialog {
    private String title;
    private String message = "";
    private String content;
    private boolean canceledOnTouchOutside;

    public ConfirmDialog(Context context, String title, String content, String positiveStr, DialogInterface.OnClickListener positiveClick, @Nullable String negativeStr, @Nullable DialogInterface.OnClickListener negativeClick) {
        super(context, R.style.Theme_AlertDialog_Aizhunyun);
        // A null title becomes empty. A button is added only when both its label and its listener
        // are non-null.
        if (title == null) {
            title = "";
        }
        this.title = title;
        this.content = content;
        setTitle(title);
        setMessage(content);
        if (negativeStr != null && negativeClick != null)
            setButton(BUTTON_NEGATIVE, negativeStr, negativeClick);
        if (positiveStr != null && positiveClick != null)
            setButton(BUTTON_POSITIVE, positiveStr, positiveClick);

        setCanceledOnTouchOutside(false);

        final ConfirmDialog dialog = this;
        // The listener removes itself after the first pass, so the window is resized once. The
        // pre-Jelly Bean branch uses the older name of the removal method.
        dialog.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustWindowSize(dialog);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    dialog.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else
                    dialog.getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    public static void adjustWindowSize(ConfirmDialog dialog) {
        dialog.resizeWindow();
    }

    /**
     * Sets the width to 4/5 of the screen width and the height to wrap content, capped at 4/5 of
     * the screen height when the decor view is taller. For example, on a 1080 × 2400 screen the
     * width is 864, and a 2000 px tall dialog is cut to 1920.
     */
    private void resizeWindow() {
        Window window = getWindow();
        WindowManager wm = window.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = 4 * w / 5;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);

        int maxHeight = 4 * h / 5;
        View view = window.getDecorView();
        if (view.getHeight() > maxHeight)
            wl.height = maxHeight;

        window.setAttributes(wl);
    }

    @Override
    public void show() {
        // Colors are applied after super.show because the dialog's buttons are created when it is
        // first shown.
        super.show();
        this.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getContext().getResources().getColor(R.color.black_40));
        this.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundColor(getContext().getResources().getColor(cn.jiguang.imui.R.color.white));
        this.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getContext().getResources().getColor(R.color.black_40));
        this.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(getContext().getResources().getColor(cn.jiguang.imui.R.color.white));
    }
}
