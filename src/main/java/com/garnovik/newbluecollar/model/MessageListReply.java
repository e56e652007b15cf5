package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

import java.util.List;

/**
 * records and orders may be null when absent, so check before iterating. orders is List<?>, so its
 * elements can only be read as Object.
 */
public class MessageListReply {

    @c_2("current")
    public Integer current;
    @c_2("hitCount")
    public Boolean hitCount;
    @c_2("orders")
    public List<?> orders;
    @c_2("pages")
    public Integer pages;
    @c_2("records")
    public List<RecordsDTO> records;
    @c_2("searchCount")
    public Boolean searchCount;
    @c_2("size")
    public Integer size;
    @c_2("total")
    public Integer total;

    public static class RecordsDTO {

        @c_2("content")
        public String content;
        @c_2("createdDate")
        public Object createdDate;
        @c_2("genre")
        public Object genre;
        @c_2("id")
        public String id;
        @c_2("lastModifiedDate")
        public Object lastModifiedDate;
        /**
         * The message count is a Double. intValue() truncates, so 3.9 becomes 3, and a null value
         * throws on unboxing.
         */
        @c_2("msgNum")
        public Double msgNum;
        @c_2("receiverAvatar")
        public String receiverAvatar;
        @c_2("receiverId")
        public String receiverId;
        @c_2("receiverRealName")
        public String receiverRealName;
        @c_2("receiverSex")
        public Object receiverSex;
        @c_2("receiverUsername")
        public String receiverUsername;
        /**
         * sendTime is a Long, while createdDate and lastModifiedDate are Object. Only sendTime can
         * be compared numerically without a type check.
         */
        @c_2("sendTime")
        public Long sendTime;
        @c_2("senderAvatar")
        public String senderAvatar;
        @c_2("senderId")
        public String senderId;
        @c_2("senderRealName")
        public String senderRealName;
        @c_2("senderSex")
        public Object senderSex;
        @c_2("senderUsername")
        public String senderUsername;
        @c_2("status")
        public Object status;
    }
}
