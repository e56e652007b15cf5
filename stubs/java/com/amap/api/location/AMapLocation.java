package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for AMap's AMapLocation (not served): a location fix with its address, or an error code
 * (0 means success).
 */
public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    private String address;
    private String country;
    private String province;
    private String city;
    private String aoiName;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    /**
     * This stub has no setter for these, so address and country are always null, unlike AMap,
     * which fills them when the option asks for the address.
     */
    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAoiName() {
        return aoiName;
    }

    public void setAoiName(String aoiName) {
        this.aoiName = aoiName;
    }
}
