/*
 * Receives a paged result from JSON through Gson: the counters current, size, pages and total, the
 * two Boolean flags, and the records list of RecordsDTO entries. All fields are boxed, so any
 * absent key is null, and records is null rather than empty when its key is missing.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SystemMessageReply {
    @SerializedName("current")
    public Integer current;
    @SerializedName("hitCount")
    public Boolean hitCount;
    @SerializedName("pages")
    public Integer pages;
    @SerializedName("records")
    public List<RecordsDTO> records;
    @SerializedName("searchCount")
    public Boolean searchCount;
    @SerializedName("size")
    public Integer size;
    @SerializedName("total")
    public Integer total;

    /**
     * Static, so an entry can be created without a SystemMessageReply instance; delFlag is an
     * Integer here, while other models keep that key as a String.
     */
    public static class RecordsDTO {
        @SerializedName("createdBy")
        public String createdBy;
        @SerializedName("createdDate")
        public String createdDate;
        @SerializedName("createdName")
        public String createdName;
        @SerializedName("delFlag")
        public Integer delFlag;
        @SerializedName("id")
        public String id;
        @SerializedName("lastModifiedBy")
        public String lastModifiedBy;
        @SerializedName("lastModifiedDate")
        public String lastModifiedDate;
        @SerializedName("lastModifiedName")
        public String lastModifiedName;
        @SerializedName("userId")
        public String userId;
        @SerializedName("userName")
        public String userName;
    }
}
