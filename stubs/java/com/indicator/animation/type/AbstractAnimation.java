package com.indicator.animation.type;

import android.animation.Animator;

import androidx.annotation.Nullable;

import com.rd.animation.controller.ValueController;

/**
 * Stand-in for PageIndicatorView's animation base (renamed copy, not served): holds the listener,
 * the duration and the animator a subclass builds.
 */
public abstract class AbstractAnimation<T extends Animator> {

    public static final int DEFAULT_DURATION = 350;

    protected long duration = DEFAULT_DURATION;
    protected ValueController.UpdateListener listener;
    protected T animatorSet;

    public AbstractAnimation(@Nullable ValueController.UpdateListener listener) {
        this.listener = listener;
    }

    public abstract T createAnimatorSet();

    /**
     * The length a subclass builds its animators from; a set keeps its children's own lengths.
     */
    public AbstractAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Moves the animation to the given share (0..1) of the duration.
     */
    public abstract AbstractAnimation setPlayTime(float runProportion);

    public void start() {
        if (animatorSet != null && !animatorSet.isRunning()) {
            animatorSet.start();
        }
    }

    public void end() {
        if (animatorSet != null && animatorSet.isStarted()) {
            animatorSet.end();
        }
    }
}
