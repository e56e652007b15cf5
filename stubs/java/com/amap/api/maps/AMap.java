package com.amap.api.maps;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

/**
 * Stand-in for AMap's map controller (not served; the map is a renderer): draws nothing, so the
 * camera, the markers and the own-location style are dropped. With own location on, it reports the
 * location set through AMapLocationClient.setCurrentLocation, if any.
 */
public class AMap {
    private final UiSettings uiSettings = new UiSettings();
    private boolean myLocationEnabled;
    private OnMyLocationChangeListener myLocationChangeListener;

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    /**
     * This stub reports at most once, at this call or when the listener is set, using the location
     * set in AMapLocationClient. AMap's map keeps locating the device and calls the listener at
     * each fix.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        reportMyLocation();
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
        reportMyLocation();
    }

    private void reportMyLocation() {
        AMapLocation location = AMapLocationClient.getCurrentLocation();
        if (myLocationEnabled && myLocationChangeListener != null && location != null
                && location.getErrorCode() == 0) {
            if (location.getExtras() == null) {
                location.setExtras(new Bundle());
            }
            myLocationChangeListener.onMyLocationChange(location);
        }
    }

    public void moveCamera(CameraUpdate update) {
    }

    /** Finishes at once; there is nothing to animate. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        if (callback != null) {
            callback.onFinish();
        }
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker();
    }

    public void clear() {
    }
}
