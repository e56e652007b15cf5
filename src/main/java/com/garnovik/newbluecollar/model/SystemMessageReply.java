package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

import java.util.List;

/**
 * Every paging field is boxed and may be null; unboxing one without a null check throws
 * NullPointerException.
 */
public class SystemMessageReply {
    @c_2("current")
    public Integer current;
    @c_2("hitCount")
    public Boolean hitCount;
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
        @c_2("createdBy")
        public String createdBy;
        @c_2("createdDate")
        public String createdDate;
        @c_2("createdName")
        public String createdName;
        /**
         * delFlag is an Integer here, while other models in this package hold it as a String.
         */
        @c_2("delFlag")
        public Integer delFlag;
        @c_2("id")
        public String id;
        @c_2("lastModifiedBy")
        public String lastModifiedBy;
        @c_2("lastModifiedDate")
        public String lastModifiedDate;
        @c_2("lastModifiedName")
        public String lastModifiedName;
        @c_2("userId")
        public String userId;
        @c_2("userName")
        public String userName;
    }
}
