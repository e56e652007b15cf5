package com.amap.api.location;

/**
 * Stand-in for AMap's location listener (not served): gets each location fix or error.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
