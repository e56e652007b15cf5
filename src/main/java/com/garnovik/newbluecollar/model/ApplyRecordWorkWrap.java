/*
 * One page of work records as returned by a paged query. records holds the entries, while current,
 * size, pages and total describe the page. Every field is boxed and stays null when its key is
 * absent.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApplyRecordWorkWrap {
    @SerializedName("current")
    public Integer current;
    @SerializedName("hitCount")
    public Boolean hitCount;
    @SerializedName("pages")
    public Integer pages;
    @SerializedName("records")
    public List<ApplyRecordWorkItem> records;
    @SerializedName("searchCount")
    public Boolean searchCount;
    @SerializedName("size")
    public Integer size;
    @SerializedName("total")
    public Integer total;

}
