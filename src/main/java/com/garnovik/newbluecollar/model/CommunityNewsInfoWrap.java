/*
 * One page of community posts from a paged query. records holds the CommunityNewsInfo entries
 * beside the paging counts, and every field is null when absent.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommunityNewsInfoWrap {
    @SerializedName("current")
    public Integer current;
    @SerializedName("hitCount")
    public Boolean hitCount;
    @SerializedName("pages")
    public Integer pages;
    @SerializedName("records")
    public List<CommunityNewsInfo> records;
    @SerializedName("searchCount")
    public Boolean searchCount;
    @SerializedName("size")
    public Integer size;
    @SerializedName("total")
    public Integer total;
}
