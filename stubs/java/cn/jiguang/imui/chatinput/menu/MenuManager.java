package cn.jiguang.imui.chatinput.menu;

import android.view.View;

/**
 * Stand-in for Aurora IMUI's chat-input MenuManager (not served; ChatActivity named it by the shrunk
 * d.b.g1.b.f.b_2): applies a Menu to the input bar; here that shows the send button when the menu
 * has "send" on its right.
 */
public class MenuManager {
    private final View sendButton;

    public MenuManager(View sendButton) {
        this.sendButton = sendButton;
    }

    public void setMenu(Menu menu) {
        // Only "send" counts here; the library also places voice, gallery, camera and emoji items.
        sendButton.setVisibility(menu.getRight().contains("send") ? View.VISIBLE : View.GONE);
    }

    /** Hides the custom menu panel; the stand-in input has no panel open, so nothing changes. */
    public void k() {
    }
}
