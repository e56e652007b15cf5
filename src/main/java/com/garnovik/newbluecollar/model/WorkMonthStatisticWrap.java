/*
 * Gson page envelope whose records are WorkMonthStatistic entries. The counters are boxed values
 * that stay null when absent, and an orders key, if sent, is ignored because no field declares it.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkMonthStatisticWrap {

    @SerializedName("total")
    public Integer total;
    @SerializedName("size")
    public Integer size;
    @SerializedName("current")
    public Integer current;
    @SerializedName("searchCount")
    public Boolean searchCount;
    @SerializedName("pages")
    public Integer pages;
    @SerializedName("records")
    public List<WorkMonthStatistic> records;
}
