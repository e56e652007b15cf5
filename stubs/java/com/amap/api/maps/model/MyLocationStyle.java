package com.amap.api.maps.model;

/**
 * Stand-in for AMap's MyLocationStyle (not served): how the own-location dot is shown; the map
 * stand-in draws no dot, so the style is dropped.
 */
public class MyLocationStyle {

    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle interval(long interval) {
        return this;
    }
}
