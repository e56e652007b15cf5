package com.amap.api.maps;

/**
 * Stand-in for AMap's UiSettings (not served): the map's on-screen controls; the map stand-in draws
 * none, so the settings are dropped.
 */
public class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setLogoBottomMargin(int margin) {
    }
}
