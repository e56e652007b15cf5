package com.indicator.animation.data.type;

import com.rd.animation.data.Value;

/**
 * Stand-in for PageIndicatorView's drop value (renamed copy, not served): the moving dot's centre
 * x (width), centre y (height) and radius.
 */
public class AnimationValue implements Value {

    private int width;
    private int height;
    private int radius;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
