package com.amap.api.maps.model;

/**
 * Stand-in for AMap's Marker (not served): a marker placed on the map; the map stand-in draws
 * nothing, so it holds nothing.
 */
public class Marker {

    public void showInfoWindow() {
    }
}
