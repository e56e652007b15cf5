package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

public class CallPhoneListApply {

    /**
     * queryFilter is plain text, not a QueryFilterDTO. Filters must be turned into a string before
     * being set here.
     */
    @c_2("current")
    public Integer current;
    @c_2("size")
    public Integer size;
    @c_2("queryFilter")
    public String queryFilter;


    public static class QueryFilterDTO {
        @c_2("fieldName")
        public String fieldName;
        @c_2("operate")
        public String operate;
        @c_2("value")
        public String value;

        /**
         * Takes three Strings in the order fieldName, operate, value. There is no no-arg
         * constructor.
         */
        public QueryFilterDTO(String fieldName, String operate, String value) {
            this.fieldName = fieldName;
            this.operate = operate;
            this.value = value;
        }
    }


}
