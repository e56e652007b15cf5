package com.amap.api.maps;

/**
 * Stand-in for AMap's CameraUpdate (not served): a camera move, to a position or to a zoom; the map
 * stand-in draws nothing, so it holds neither.
 */
public class CameraUpdate {

    CameraUpdate() {
    }
}
