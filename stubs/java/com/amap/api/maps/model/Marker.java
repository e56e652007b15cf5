package com.amap.api.maps.model;

/**
 * Stand-in for AMap's Marker (not served): a marker placed on the map.
 */
public class Marker {
    private final MarkerOptions options;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
