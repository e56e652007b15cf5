/*
 * Holds one page of WorkDayRecord results as Gson reads it, with paging counters beside the
 * records list. All the fields are boxed, so any missing key leaves null.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkDayRecordWrap {
    @SerializedName("current")
    public Integer current;
    @SerializedName("hitCount")
    public Boolean hitCount;
    @SerializedName("pages")
    public Integer pages;
    /**
     * Each element is decoded into WorkDayRecord's private fields through their SerializedName
     * keys; the list is null when records is absent.
     */
    @SerializedName("records")
    public List<WorkDayRecord> records;
    @SerializedName("searchCount")
    public Boolean searchCount;
    @SerializedName("size")
    public Integer size;
    @SerializedName("total")
    public Integer total;
}
