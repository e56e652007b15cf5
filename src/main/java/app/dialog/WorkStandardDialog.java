/*
 * Builds the work and overtime standard dialog with the DialogStyle theme. Its layout and window
 * shape are set in the constructor, so findViewById works as soon as the dialog exists.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.garnovik.newbluecollar.R;

/**
 * 设置上班标准和加班标准（小时）的对话框。
 * 布局在构造时就已设置，调用方 findViewById(R.id.et_work_standard / et_overtime_standard / tv_cancel / tv_ok)
 * 读取输入、绑定按钮，再 show()。
 */
public class WorkStandardDialog extends Dialog {

    public WorkStandardDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_work_standard);

        // 与屏幕同宽、居中，高度随内容
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        // Hands the edited params back so the window applies them.
        onWindowAttributesChanged(attributes);
    }
}
