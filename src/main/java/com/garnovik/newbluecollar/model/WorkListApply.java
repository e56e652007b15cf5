/*
 * Holds a paged list query: page number, page size, a filter and a sort field and order. Gson
 * writes these under the keys given in their SerializedName annotations.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

public class WorkListApply {

    @SerializedName("current")
    public Integer current;
    @SerializedName("size")
    public Integer size;
    /**
     * queryFilter is typed as String, so a QueryFilterDTO is not held here directly; whatever text
     * is assigned is written as a JSON string value.
     */
    @SerializedName("queryFilter")
    public String queryFilter;
    @SerializedName("sortField")
    public String sortField;
    @SerializedName("sortOrder")
    public String sortOrder;

    /**
     * Static nested, so it can be built without a WorkListApply instance; the constructor sets all
     * three fields at once.
     */
    public static class QueryFilterDTO{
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
