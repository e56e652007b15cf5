package com.rd.animation.data;

/**
 * Stand-in for PageIndicatorView's animation value type (not served): what an animation hands to
 * its listener and the painter reads back.
 */
public interface Value {
}
