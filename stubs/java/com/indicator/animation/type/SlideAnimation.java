package com.indicator.animation.type;

import androidx.annotation.Nullable;

import com.rd.animation.controller.ValueController;

/**
 * Stand-in for PageIndicatorView's slide animation (renamed copy, not served): only what
 * ValueController uses, its constructor. This stand-in animates the drop only, so nothing runs it.
 */
public class SlideAnimation {

    public SlideAnimation(@Nullable ValueController.UpdateListener listener) {
    }
}
