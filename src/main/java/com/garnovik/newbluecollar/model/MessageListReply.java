/*
 * Maps one page of a list response: page counters at the top and the items in records, each a
 * nested RecordsDTO. Every field is boxed or a reference, so any may be null when its key is
 * absent, and records can be null rather than empty.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageListReply {

    @SerializedName("current")
    public Integer current;
    @SerializedName("hitCount")
    public Boolean hitCount;
    /**
     * Elements of orders get Gson's default shapes, since the element type is a wildcard.
     */
    @SerializedName("orders")
    public List<?> orders;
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

    public static class RecordsDTO {

        @SerializedName("content")
        public String content;
        @SerializedName("createdDate")
        public Object createdDate;
        @SerializedName("genre")
        public Object genre;
        @SerializedName("id")
        public String id;
        @SerializedName("lastModifiedDate")
        public Object lastModifiedDate;
        /**
         * msgNum is a Double, so a count of 3 reads as 3.0; convert it before using it as an int.
         */
        @SerializedName("msgNum")
        public Double msgNum;
        @SerializedName("receiverAvatar")
        public String receiverAvatar;
        @SerializedName("receiverId")
        public String receiverId;
        @SerializedName("receiverRealName")
        public String receiverRealName;
        @SerializedName("receiverSex")
        public Object receiverSex;
        @SerializedName("receiverUsername")
        public String receiverUsername;
        /**
         * sendTime is a Long while createdDate and lastModifiedDate are Object, so only sendTime
         * is parsed into a fixed numeric type.
         */
        @SerializedName("sendTime")
        public Long sendTime;
        @SerializedName("senderAvatar")
        public String senderAvatar;
        @SerializedName("senderId")
        public String senderId;
        @SerializedName("senderRealName")
        public String senderRealName;
        @SerializedName("senderSex")
        public Object senderSex;
        @SerializedName("senderUsername")
        public String senderUsername;
        @SerializedName("status")
        public Object status;
    }
}
