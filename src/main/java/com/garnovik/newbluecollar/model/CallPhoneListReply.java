/*
 * One page of call records as returned by a paged query. Paging counts sit beside the list of
 * records, and every field is boxed and null when absent.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CallPhoneListReply {

    @SerializedName("current")
    public Integer current;
    @SerializedName("hitCount")
    public Boolean hitCount;
    @SerializedName("pages")
    public Integer pages;
    @SerializedName("searchCount")
    public Boolean searchCount;
    @SerializedName("size")
    public Integer size;
    @SerializedName("total")
    public Integer total;
    /**
     * With the element type left as a wildcard, Gson fills this list with generic values, maps for
     * JSON objects and Double for numbers, rather than typed objects.
     */
    @SerializedName("orders")
    public List<?> orders;
    @SerializedName("records")
    public List<RecordsDTO> records;


    /**
     * One call between a calling user and an accepting user, holding each side's id, name, phone
     * and avatar. The user ids are Long while the record id is a String, and the dates stay as the
     * strings received.
     */
    public static class RecordsDTO {
        @SerializedName("acceptPhoneUserId")
        public Long acceptPhoneUserId;
        @SerializedName("acceptUserAvatarUrl")
        public String acceptUserAvatarUrl;
        @SerializedName("acceptUserName")
        public String acceptUserName;
        @SerializedName("acceptUserPhone")
        public String acceptUserPhone;
        @SerializedName("callTime")
        public String callTime;
        @SerializedName("callUserAvatarUrl")
        public String callUserAvatarUrl;
        @SerializedName("callUserName")
        public String callUserName;
        @SerializedName("callUserPhone")
        public String callUserPhone;
        @SerializedName("callingUserId")
        public Long callingUserId;
        @SerializedName("createdBy")
        public Long createdBy;
        @SerializedName("createdDate")
        public String createdDate;
        @SerializedName("createdName")
        public String createdName;
        /**
         * delFlag is kept as a String, not a Boolean, so any comparison must use its text value.
         */
        @SerializedName("delFlag")
        public String delFlag;
        @SerializedName("id")
        public String id;
        @SerializedName("lastModifiedBy")
        public Long lastModifiedBy;
        @SerializedName("lastModifiedDate")
        public String lastModifiedDate;
        @SerializedName("lastModifiedName")
        public String lastModifiedName;
        /**
         * type is an Integer and may be null, so unboxing it without a check throws
         * NullPointerException.
         */
        @SerializedName("type")
        public Integer type;
        @SerializedName("workHuntingId")
        public Long workHuntingId;

    }
}
