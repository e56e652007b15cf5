package cn.jiguang.imui.chatinput.listener;

import java.util.List;

import cn.jiguang.imui.chatinput.model.FileItem;

/**
 * Stand-in for Aurora IMUI's OnMenuClickListener (not served): callbacks of the chat input's menu.
 */
public interface OnMenuClickListener {
    /** onSendTextMessage: true clears the input. */
    boolean a(CharSequence input);

    boolean b();

    boolean c();

    /** onSendFiles */
    void d(List<FileItem> list);

    boolean e();

    boolean f();
}
