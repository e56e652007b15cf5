/*
 * Carries one query condition as a field name, an operator and a value, which Gson writes under
 * the keys fieldName, operate and value. The constants supply the field-name and operator strings
 * used with it.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

/**
 * 请求带的条件
 */
public class WorkQueryFilter {

    public static final String OPERATE_LESS_THAN="lt";
    public static final String OPERATE_MORE_THAN="ge";
    public static final String OPERATE_EQUAL="eq";

    public static final String FIELD_USER_ID="userId";
    public static final String FIELD_RECORD_DATE="recordDate";

    @SerializedName("fieldName")
    private String fieldName;

    @SerializedName("operate")
    private String operate;

    @SerializedName("value")
    private String value;

    /**
     *
     * @param fieldName 例如 userId 或 recordDate
     * @param operate 例如 lt 或 ge
     * @param value 查询的值
     */
    public WorkQueryFilter(String fieldName, String operate, String value) {
        // Stores the arguments without any check, so any string or null is kept. For example,
        // FIELD_USER_ID, OPERATE_EQUAL and "42" serialize as
        // {"fieldName":"userId","operate":"eq","value":"42"}.
        this.fieldName = fieldName;
        this.operate = operate;
        this.value = value;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getOperate() {
        return operate;
    }

    public String getValue() {
        return value;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
