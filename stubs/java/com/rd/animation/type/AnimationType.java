package com.rd.animation.type;

/**
 * Stand-in for PageIndicatorView's animation kinds (not served): the constants DrawController
 * switches on.
 */
public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
