/*
 * Reply of the collection lookup. A null object or a null id is treated by the caller as not
 * collected.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

/**
 * 收藏查询结果：已收藏时 id 为收藏记录的 id
 */
public class QueryCollectionReply {
    @SerializedName("id")
    public String id;
}
