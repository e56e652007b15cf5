/*
 * Builds the photo-source dialog with the DialogStyle theme and reshapes its window in the
 * constructor, so every instance opens as a full-width sheet on the bottom edge.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.garnovik.newbluecollar.R;

/**
 * 底部弹出的选图对话框：拍照 / 从相册选择 / 取消。
 * 布局在构造时就已设置，调用方先 findViewById(R.id.tv_photo / tv_album / tv_cancel) 绑定点击，再 show()。
 */
public class PhotoPickerDialog extends Dialog {

    public PhotoPickerDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_photo_picker);

        // 贴底、与屏幕同宽，高度随内容
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        // Editing the params object alone does not change the window. Passing it back here applies
        // the width, height and gravity.
        onWindowAttributesChanged(attributes);
    }
}
