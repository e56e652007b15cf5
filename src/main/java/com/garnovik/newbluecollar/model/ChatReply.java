package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

import java.util.List;

/**
 * One page of chat messages, in the same paging shape as CallPhoneListReply.
 */
public class ChatReply {

    @c_2("current")
    public Integer current;
    @c_2("hitCount")
    public Boolean hitCount;
    @c_2("pages")
    public Integer pages;
    @c_2("searchCount")
    public Boolean searchCount;
    @c_2("size")
    public Integer size;
    @c_2("total")
    public Integer total;
    @c_2("orders")
    public List<?> orders;
    @c_2("records")
    public List<RecordsDTO> records;


    public static class RecordsDTO {
        @c_2("content")
        public String content;
        /**
         * createdDate and lastModifiedDate are typed Object. Check the runtime type before
         * casting.
         */
        @c_2("createdDate")
        public Object createdDate;
        @c_2("genre")
        public String genre;
        @c_2("id")
        public String id;
        @c_2("lastModifiedDate")
        public Object lastModifiedDate;
        @c_2("receiverAvatar")
        public String receiverAvatar;
        /**
         * receiverId and senderId are Strings here, while the call records use Long user ids.
         */
        @c_2("receiverId")
        public String receiverId;
        @c_2("receiverRealName")
        public String receiverRealName;
        @c_2("receiverSex")
        public Integer receiverSex;
        @c_2("receiverUsername")
        public String receiverUsername;
        /**
         * sendTime is a Long and may be null. sendTimeStr holds the same moment as text.
         */
        @c_2("sendTime")
        public Long sendTime;
        @c_2("sendTimeStr")
        public String sendTimeStr;
        @c_2("senderAvatar")
        public String senderAvatar;
        @c_2("senderId")
        public String senderId;
        @c_2("senderRealName")
        public String senderRealName;
        @c_2("senderSex")
        public Integer senderSex;
        @c_2("senderUsername")
        public String senderUsername;
        @c_2("status")
        public String status;

    }
}
