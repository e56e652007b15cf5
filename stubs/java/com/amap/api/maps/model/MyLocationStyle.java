package com.amap.api.maps.model;

/**
 * Stand-in for AMap's MyLocationStyle (not served): how the own-location dot is shown.
 */
public class MyLocationStyle {
    private int myLocationType;
    private long interval;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }
}
