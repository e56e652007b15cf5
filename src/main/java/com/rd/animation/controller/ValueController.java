/*
 * Hands out one animation object per indicator animation type, creating each on first request and
 * reusing it afterwards. Every animation is built with the listener given to the constructor, so
 * all of them report progress values to the same UpdateListener. Because instances are cached,
 * settings applied to an animation returned earlier remain for later calls.
 */
package com.rd.animation.controller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.animation.data.Value;
import com.rd.animation.type.DropAnimation;

import com.indicator.animation.type.ColorAnimation;
import com.indicator.animation.type.SwapAnimation;
import com.indicator.animation.type.ScaleAnimation;
import com.indicator.animation.type.WormAnimation;
import com.indicator.animation.type.FillAnimation;
import com.indicator.animation.type.SlideAnimation;
import com.indicator.animation.type.ScaleDownAnimation;
import com.indicator.animation.type.ThinWormAnimation;

public class ValueController {

    /**
     * Receives each new animation value; the argument may be null.
     */
    public interface UpdateListener {
        void onValueUpdate(@Nullable Value value);
    }

    // Animators of indicators
    private ColorAnimation colorAnimation;
    private ScaleAnimation scaleAnimation;
    private ThinWormAnimation thinWormAnimation;
    private FillAnimation fillAnimation;
    private SwapAnimation swapAnimation;
    private ScaleDownAnimation scaleDownAnimation;
    private DropAnimation dropAnimation;
    private SlideAnimation slideAnimation;
    private WormAnimation wormAnimation;

    /**
     * Fixed at construction and shared by every animation this controller creates; it may be null.
     */
    private UpdateListener updateListener;

    public ValueController(@Nullable UpdateListener listener) {
        updateListener = listener;
    }

    @NonNull
    public ColorAnimation color() {
        // Created lazily; every later call returns this same instance, as with each accessor
        // below.
        if (colorAnimation == null) {
            colorAnimation = new ColorAnimation(updateListener);
        }
        return colorAnimation;
    }

    @NonNull
    public DropAnimation drop() {
        // This type comes from the com.rd package, while the other animations are imported from
        // com.indicator.
        if (dropAnimation == null) {
            dropAnimation = new DropAnimation(updateListener);
        }
        return dropAnimation;
    }

    @NonNull
    public SwapAnimation swap() {
        if (swapAnimation == null) {
            swapAnimation = new SwapAnimation(updateListener);
        }
        return swapAnimation;
    }

    @NonNull
    public ScaleAnimation scale() {
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimation(updateListener);
        }
        return scaleAnimation;
    }

    @NonNull
    public WormAnimation worm() {
        if (wormAnimation == null) {
            wormAnimation = new WormAnimation(updateListener);
        }
        return wormAnimation;
    }

    @NonNull
    public FillAnimation fill() {
        if (fillAnimation == null) {
            fillAnimation = new FillAnimation(updateListener);
        }
        return fillAnimation;
    }

    @NonNull
    public SlideAnimation slide() {
        if (slideAnimation == null) {
            slideAnimation = new SlideAnimation(updateListener);
        }

        return slideAnimation;
    }

    @NonNull
    public ScaleDownAnimation scaleDown() {
        if (scaleDownAnimation == null) {
            scaleDownAnimation = new ScaleDownAnimation(updateListener);
        }
        return scaleDownAnimation;
    }

    @NonNull
    public ThinWormAnimation thinWorm() {
        if (thinWormAnimation == null) {
            thinWormAnimation = new ThinWormAnimation(updateListener);
        }
        return thinWormAnimation;
    }
}
