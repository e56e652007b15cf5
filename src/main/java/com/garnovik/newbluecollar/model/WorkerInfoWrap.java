/*
 * Gson target for one page of WorkerInfo records plus paging counters; all fields are boxed, so
 * any missing JSON key stays null instead of 0 or false.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkerInfoWrap {
    @SerializedName("records")
    public List<WorkerInfo> records;
    @SerializedName("total")
    public Integer total;
    @SerializedName("size")
    public Integer size;
    @SerializedName("current")
    public Integer current;
    @SerializedName("pages")
    public Integer pages;
    @SerializedName("searchCount")
    public Boolean searchCount;
    @SerializedName("hitCount")
    public Boolean hitCount;
}
