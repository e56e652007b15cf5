/*
 * Paged query request giving the page number, the page size and a filter.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

public class CallPhoneListApply {

    @SerializedName("current")
    public Integer current;
    @SerializedName("size")
    public Integer size;
    @SerializedName("queryFilter")
    public String queryFilter;


    /**
     * Holds a field name, an operator and a value. queryFilter is a plain String, so a
     * QueryFilterDTO has to be turned into text before it can be stored there.
     */
    public static class QueryFilterDTO {
        @SerializedName("fieldName")
        public String fieldName;
        @SerializedName("operate")
        public String operate;
        @SerializedName("value")
        public String value;

        public QueryFilterDTO(String fieldName, String operate, String value) {
            this.fieldName = fieldName;
            this.operate = operate;
            this.value = value;
        }
    }


}
