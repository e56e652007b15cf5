/*
 * Builds a modal progress dialog in code: a spinner over one line of text in a padded vertical
 * layout. showMessage swaps the text and shows the dialog, and because it cannot be cancelled the
 * caller must dismiss it.
 */
package app.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈加提示文字，不可取消
 */
public class LoadingDialog extends Dialog {
    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 24dp in pixels: at density 2.0 this is 48px on each side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setText("加载中...");
        layout.addView(messageView);
        setContentView(layout);
    }

    public void showMessage(String message) {
        messageView.setText(message);
        show();
    }
}
