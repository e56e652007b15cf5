/*
 * One page of published projects as returned in JSON. records holds the items, and the other
 * fields are the page counters; all are boxed, so missing keys stay null.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//已发布工程列表包装
public class AddedRecruitProjectInfoWrap {
    @SerializedName("current")
    public Integer current;
    @SerializedName("hitCount")
    public Boolean hitCount;
    @SerializedName("pages")
    public Integer pages;
    /**
     * Null when the key is absent, so check it before iterating.
     */
    @SerializedName("records")
    public List<AddedRecruitProjectInfo> records;
    @SerializedName("searchCount")
    public Boolean searchCount;
    @SerializedName("size")
    public Integer size;
    @SerializedName("total")
    public Integer total;
}
