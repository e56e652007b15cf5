package cn.jiguang.imui.chatinput.listener;

import java.util.List;

import cn.jiguang.imui.chatinput.model.FileItem;

/**
 * Stand-in for Aurora IMUI's OnMenuClickListener (not served): callbacks of the chat input's menu.
 */
public interface OnMenuClickListener {
    /** True clears the input. */
    boolean onSendTextMessage(CharSequence input);

    boolean b();

    boolean c();

    void onSendFiles(List<FileItem> list);

    boolean e();

    boolean f();
}
