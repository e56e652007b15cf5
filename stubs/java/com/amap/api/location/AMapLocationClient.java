package com.amap.api.location;

import android.content.Context;

/**
 * Stand-in for AMap's location client (not served; location is a device): startLocation reports the
 * location set with setCurrentLocation (by a test or a debug setting), or error 12 when none is set.
 */
public class AMapLocationClient {
    private static AMapLocation currentLocation;

    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    /** The device's location from now on; null means unknown. */
    public static void setCurrentLocation(AMapLocation location) {
        currentLocation = location;
    }

    public static AMapLocation getCurrentLocation() {
        return currentLocation;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    /**
     * This stub ignores the option and reports once, on the calling thread. AMap's client locates
     * the device and calls the listener later, again at each interval.
     */
    public void startLocation() {
        if (listener == null) {
            return;
        }
        AMapLocation location = currentLocation;
        if (location == null) {
            location = new AMapLocation("lbs");
            location.setErrorCode(12);
            location.setErrorInfo("no location available");
        }
        listener.onLocationChanged(location);
    }

    public void stopLocation() {
    }

    public void onDestroy() {
        listener = null;
    }
}
