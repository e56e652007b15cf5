/*
 * Dictionary entry filled by Gson into public fields; nested children reuse the
 * UserDetail.AreaInfo type.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 民族字典项
 */
public class NationalList {
    @SerializedName("dictRemark")
    public String dictRemark;
    @SerializedName("value")
    public String value;
    @SerializedName("label")
    public String label;
    @SerializedName("children")
    public List<UserDetail.AreaInfo> children;
}
