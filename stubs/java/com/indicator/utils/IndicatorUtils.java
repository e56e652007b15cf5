package com.indicator.utils;

import com.indicator.draw.data.IndicatorConfig;

/**
 * Stand-in for PageIndicatorView's coordinate helper (renamed copy, not served). Dots lie in one
 * row; the band above them, one radius high, is room for the drop to rise into.
 */
public class IndicatorUtils {

    /**
     * Centre x of the dot at {@code position}, e.g. radius 6 and gap 8 give 6, 26, 46, ...
     */
    public static int getXCoordinate(IndicatorConfig config, int position) {
        int radius = config.getRadius();
        return radius + position * (2 * radius + config.getPadding());
    }

    public static int getYCoordinate(IndicatorConfig config, int position) {
        return 2 * config.getRadius();
    }

    public static int getWidth(IndicatorConfig config) {
        int count = config.getCount();
        if (count <= 0) {
            return 0;
        }
        return count * 2 * config.getRadius() + (count - 1) * config.getPadding();
    }

    public static int getHeight(IndicatorConfig config) {
        return 3 * config.getRadius();
    }

    /**
     * The dot whose cell (the dot plus half the gap on each side) holds the point, or -1.
     */
    public static int getPosition(IndicatorConfig config, float x, float y) {
        if (y < 0 || y > getHeight(config)) {
            return -1;
        }
        float reach = config.getRadius() + config.getPadding() / 2f;
        for (int i = 0; i < config.getCount(); i++) {
            if (Math.abs(x - getXCoordinate(config, i)) <= reach) {
                return i;
            }
        }
        return -1;
    }
}
