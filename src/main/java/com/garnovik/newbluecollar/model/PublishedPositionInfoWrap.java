/*
 * Gson wrapper for a page of published job-seeking posts. Only records is read, and it is null
 * when that key is missing.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PublishedPositionInfoWrap {
    @SerializedName("records")
    public List<PublishedPositionInfo> records;
}
