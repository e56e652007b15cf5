package com.indicator.animation.type;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.animation.controller.ValueController;

/**
 * Stand-in for PageIndicatorView's scale animation (renamed copy, not served): only what
 * ValueController uses. This stand-in animates the drop only, so it sets no values.
 */
public class ScaleAnimation extends AbstractAnimation<ValueAnimator> {

    public ScaleAnimation(@Nullable ValueController.UpdateListener listener) {
        super(listener);
    }

    @Override
    @NonNull
    public ValueAnimator createAnimatorSet() {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }
}
