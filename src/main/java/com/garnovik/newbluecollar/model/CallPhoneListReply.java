package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

import java.util.List;

/**
 * One page of call records. orders has no known element type, so read its items as Object.
 */
public class CallPhoneListReply {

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


    /**
     * Static nested, so it can be created without a CallPhoneListReply. User ids are Long here
     * while id is a String.
     */
    public static class RecordsDTO {
        @c_2("acceptPhoneUserId")
        public Long acceptPhoneUserId;
        @c_2("acceptUserAvatarUrl")
        public String acceptUserAvatarUrl;
        @c_2("acceptUserName")
        public String acceptUserName;
        @c_2("acceptUserPhone")
        public String acceptUserPhone;
        /**
         * callTime and createdDate are text, not epoch numbers, so they cannot be compared
         * numerically without parsing.
         */
        @c_2("callTime")
        public String callTime;
        @c_2("callUserAvatarUrl")
        public String callUserAvatarUrl;
        @c_2("callUserName")
        public String callUserName;
        @c_2("callUserPhone")
        public String callUserPhone;
        @c_2("callingUserId")
        public Long callingUserId;
        @c_2("createdBy")
        public Long createdBy;
        @c_2("createdDate")
        public String createdDate;
        @c_2("createdName")
        public String createdName;
        @c_2("delFlag")
        public String delFlag;
        @c_2("id")
        public String id;
        @c_2("lastModifiedBy")
        public Long lastModifiedBy;
        @c_2("lastModifiedDate")
        public String lastModifiedDate;
        @c_2("lastModifiedName")
        public String lastModifiedName;
        @c_2("type")
        public Integer type;
        @c_2("workHuntingId")
        public Long workHuntingId;

    }
}
