/*
 * Shows the privacy layout in a dialog that neither back nor an outside tap can dismiss, centered
 * and sized to 3/4 of the screen width.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.garnovik.newbluecollar.R;

public class PrivacyDialog extends Dialog {

  public PrivacyDialog(@NonNull Context context) {
    super(context, R.style.DialogStyle);

    setContentView(R.layout.dialog_privacy);

    setCancelable(false);
    setCanceledOnTouchOutside(false);

    Window window = getWindow();
    WindowManager wm = window.getWindowManager();
    DisplayMetrics dm = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(dm);
    WindowManager.LayoutParams attributes = window.getAttributes();
    // For example, a 1080 px wide screen gives an 810 px wide dialog; the height follows the
    // content.
    attributes.width = 3 * dm.widthPixels / 4;
    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
    attributes.gravity = Gravity.CENTER;

    onWindowAttributesChanged(attributes);
  }
}
