/*
 * Maps the JSON key "areaList" onto the field data, so getData returns that list, or null when the
 * key is absent.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AreaList implements Serializable {
    @SerializedName("areaList")
    private ArrayList<AddressListBean> data;

    public ArrayList<AddressListBean> getData() {
        return data;
    }

    public void setData(ArrayList<AddressListBean> data) {
        this.data = data;
    }
}
