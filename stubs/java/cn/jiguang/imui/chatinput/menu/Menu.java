package cn.jiguang.imui.chatinput.menu;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Aurora IMUI's chat-input Menu (not served; ChatActivity named it by the shrunk
 * d.b.g1.b.f.a_2): which items the input bar shows on its right, e.g. "send".
 */
public class Menu {
    private final List<String> right;

    private Menu(Builder builder) {
        right = builder.right;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    List<String> getRight() {
        return right;
    }

    /**
     * Only right-side tags are kept here; the library's builder also takes left and bottom ones.
     */
    public static class Builder {
        private List<String> right = Collections.emptyList();

        /** The stand-in has no custom menu panel, so it is dropped. */
        public Builder customize(boolean customize) {
            return this;
        }

        public Builder setRight(String... tags) {
            right = Arrays.asList(tags);
            return this;
        }

        public Menu build() {
            return new Menu(this);
        }
    }
}
