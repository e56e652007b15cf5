package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

public class WorkListApply {

    @c_2("current")
    public Integer current;
    @c_2("size")
    public Integer size;
    /**
     * queryFilter is a String, so a QueryFilterDTO cannot be assigned to it directly and must be
     * turned into text first.
     */
    @c_2("queryFilter")
    public String queryFilter;
    @c_2("sortField")
    public String sortField;
    @c_2("sortOrder")
    public String sortOrder;

    /**
     * Static, so it can be built without an enclosing WorkListApply.
     */
    public static class QueryFilterDTO{
        @c_2("fieldName")
        public String fieldName;
        @c_2("operate")
        public String operate;
        @c_2("value")
        public String value;

        public QueryFilterDTO(String fieldName, String operate, String value) {
            this.fieldName = fieldName;
            this.operate = operate;
            this.value = value;
        }
    }
}
