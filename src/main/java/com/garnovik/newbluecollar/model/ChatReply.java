/*
 * One page of chat messages returned by a paged query: paging counts plus the message records,
 * each with full sender and receiver profiles.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatReply {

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
    @SerializedName("orders")
    public List<?> orders;
    @SerializedName("records")
    public List<RecordsDTO> records;


    /**
     * Each record stores the profile of both sides, so a message can be shown without a separate
     * user lookup.
     */
    public static class RecordsDTO {
        @SerializedName("content")
        public String content;
        /**
         * Typed as Object, so Gson gives a String for JSON text and a Double for a JSON number.
         * Callers must check the type before using it.
         */
        @SerializedName("createdDate")
        public Object createdDate;
        @SerializedName("genre")
        public String genre;
        @SerializedName("id")
        public String id;
        @SerializedName("lastModifiedDate")
        public Object lastModifiedDate;
        @SerializedName("receiverAvatar")
        public String receiverAvatar;
        @SerializedName("receiverId")
        public String receiverId;
        @SerializedName("receiverRealName")
        public String receiverRealName;
        @SerializedName("receiverSex")
        public Integer receiverSex;
        @SerializedName("receiverUsername")
        public String receiverUsername;
        /**
         * sendTime is a Long timestamp and sendTimeStr a ready-made text form of the send time.
         * Either can be null on its own.
         */
        @SerializedName("sendTime")
        public Long sendTime;
        @SerializedName("sendTimeStr")
        public String sendTimeStr;
        @SerializedName("senderAvatar")
        public String senderAvatar;
        @SerializedName("senderId")
        public String senderId;
        @SerializedName("senderRealName")
        public String senderRealName;
        @SerializedName("senderSex")
        public Integer senderSex;
        @SerializedName("senderUsername")
        public String senderUsername;
        @SerializedName("status")
        public String status;

    }
}
