package com.amap.api.maps.model;

/**
 * Stand-in for AMap's BitmapDescriptor (not served): a marker picture; the map stand-in draws none,
 * so it holds no picture.
 */
public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
