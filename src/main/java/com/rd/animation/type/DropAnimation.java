/*
 * Drives a drop-style indicator animation built from five integer animators inside one
 * AnimatorSet. setValues stores the start and end width, height and radius, and rebuilds the set
 * only when one of them has changed. Each animator writes its current value into one shared value
 * object and passes that object to the listener. setPlayTime scrubs the set by hand from a 0–1
 * progress fraction instead of letting it run. The duration is read when the set is built, so
 * setDuration must come before setValues to reach the animators.
 */
package com.rd.animation.type;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import com.rd.animation.controller.ValueController;

import com.indicator.animation.data.type.AnimationValue;
import com.indicator.animation.type.AbstractAnimation;

public class DropAnimation extends AbstractAnimation<AnimatorSet> {

    private int endWidth;
    private int startHeight;
    private int endHeight;
    private int radius;

    private int startWidth;

    /**
     * One instance is reused for every update, so the listener receives the same object each time
     * with one field changed.
     */
    private AnimationValue value = new AnimationValue();

    public enum AnimationType {
        Width,
        Height,
        Radius
    }

    public DropAnimation(@NonNull ValueController.UpdateListener listener) {
        super(listener);
    }

    /**
     * The delay argument is used as the animator's length, not as a start delay.
     */
    private ValueAnimator createAnimator(int startValue, int endValue, long delay, final AnimationType type) {
        ValueAnimator animator = ValueAnimator.ofInt(startValue, endValue);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(delay);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyValue(animation, type);
            }

        });
        return animator;
    }

    /**
     * Compares all five stored values; any difference means the animators must be rebuilt.
     */
    private boolean hasChanged(int startX, int endX, int startY, int endY, int radius) {
        if (this.startWidth != startX) {
            return true;
        }

        if (this.endWidth != endX) {
            return true;
        }

        if (this.startHeight != startY) {
            return true;
        }

        if (this.endHeight != endY) {
            return true;
        }

        if (this.radius != radius) {
            return true;
        }

        return false;
    }

    private void applyValue(@NonNull ValueAnimator animation, @NonNull AnimationType type) {
        // Animators from createAnimator are made with ofInt, so the animated value is an Integer.
        int value = (int) animation.getAnimatedValue();
        switch (type) {
            case Width:
                this.value.setWidth(value);
                break;
            case Height:
                this.value.setHeight(value);
                break;
            case Radius:
                this.value.setRadius(value);
                break;
        }

        if (listener != null) {
            listener.onValueUpdate(this.value);
        }
    }

    // 创建一个动画播放器
    @Override
    @NonNull
    public AnimatorSet createAnimatorSet() {
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        return set;
    }

    @Override
    public DropAnimation setDuration(long duration) {
        super.setDuration(duration);
        return this;
    }

    @Override
    public DropAnimation setPlayTime(float runProportion) {
        if (animatorSet != null) {

            // With a duration of 400 and runProportion 0.75 this gives 300.
            long currentPlayTime = (long) (runProportion * duration);
            int i = 0;

            // Each child gets the raw time until a child as long as the whole duration has been
            // seen. After that, each child's time is reduced by its own length. At 300 with
            // duration 400, a 200-long child met after the full-length one plays at 100, while one
            // met before it is clamped to 200.
            for (final Animator valueAnimator : animatorSet.getChildAnimations()) {
                long x = currentPlayTime;
                ValueAnimator animator = (ValueAnimator) valueAnimator;

                if (i != 0) {
                    x = x - animator.getDuration();
                }

                // A negative time means this child's phase has not started yet, so it is left
                // untouched.
                if (x < 0) {
                    continue;
                }

                if (x >= animator.getDuration()) {
                    x = animator.getDuration();
                }

                // Only animators that have values set are moved, since setCurrentPlayTime needs
                // them.
                if (animator.getValues() != null && animator.getValues().length > 0) {
                    animator.setCurrentPlayTime(x);
                }

                if (i == 0 && animator.getDuration() >= duration) {
                    i += 1;
                }
            }
        }
        return this;
    }

    public DropAnimation setValues(int startX, int endX, int startY, int endY, int radius) {
        if (hasChanged(startX, endX, startY, endY, radius)) {
            animatorSet = createAnimatorSet();

            this.startWidth = startX;
            this.endWidth = endX;

            this.startHeight = startY;
            this.endHeight = endY;

            this.radius = radius;

            // 动画应该在总持续时间的前半段播放
            long delay = duration / 2;
            // The radius shrinks to two thirds at the midpoint: a radius of 12 gives 8, with
            // integer truncation.
            int radiusMinus = (int) (radius / 1.5);

            ValueAnimator animator1 = createAnimator(startX, endX, duration, AnimationType.Width);
            ValueAnimator animator2 = createAnimator(startY, endY, delay, AnimationType.Height);
            ValueAnimator animator3 = createAnimator(radius, radiusMinus, delay, AnimationType.Radius);
            ValueAnimator animator4 = createAnimator(endY, startY, delay, AnimationType.Height);
            ValueAnimator animator5 = createAnimator(radiusMinus, radius, delay, AnimationType.Radius);

            // Width runs over the full duration, starting together with the first height and
            // radius changes. The returning height and radius animators start when the first
            // height animator ends, at the halfway point.
            animatorSet.play(animator2).with(animator3).with(animator1).before(animator4).before(animator5);
        }

        return this;
    }


}
