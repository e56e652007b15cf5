/*
 * Holds one page of project results: paging counters plus that page's items.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlatformProjectInfoWrap {

    @SerializedName("current")
    public Integer current;
    @SerializedName("hitCount")
    public Boolean hitCount;
    @SerializedName("pages")
    public Integer pages;
    @SerializedName("size")
    public Integer size;
    @SerializedName("total")
    public Integer total;
    @SerializedName("searchCount")
    public Boolean searchCount;
    /**
     * Gson takes the element type from the generic field signature, making each entry a
     * PlatformProjectInfo.
     */
    @SerializedName("records")
    public List<PlatformProjectInfo> records;
}
