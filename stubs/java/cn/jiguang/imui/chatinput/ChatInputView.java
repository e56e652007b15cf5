package cn.jiguang.imui.chatinput;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.menu.MenuManager;

/**
 * Stand-in for Aurora IMUI's ChatInputView (not served): a text field and a send button; send hands
 * the text to OnMenuClickListener.onSendTextMessage and clears the field when it returns true.
 */
public class ChatInputView extends LinearLayout {
    private final EditText input;
    private final Button sendButton;
    private final MenuManager menuManager;
    private OnMenuClickListener listener;

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        input = new EditText(context);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        sendButton = new Button(context);
        sendButton.setText("发送");
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && listener.onSendTextMessage(input.getText().toString())) {
                    input.setText("");
                }
            }
        });
        menuManager = new MenuManager(sendButton);
    }

    public MenuManager getMenuManager() {
        return menuManager;
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    /** Height of the menu panel (emoji, photos...); the stand-in has no panel, so it is dropped. */
    public void setMenuContainerHeight(int height) {
    }

    /** How much of the window the soft keyboard covers now, 0 when it is hidden or unknown. */
    public int getSoftKeyboardHeight() {
        View root = getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        return Math.max(0, root.getHeight() - visible.bottom);
    }
}
