/*
 * Holds one page of statistic records parsed by Gson, with the same page counters as the other
 * list replies and a records list of RecordsDTO entries. Most fields of each record are Strings,
 * even ids, times and amounts. The totals and money fields are Doubles, and userId and
 * employmentCompanyId are Longs.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 工作月班组列表
 */
public class WorkStatisticsReply {

    @SerializedName("total")
    public Integer total;
    @SerializedName("size")
    public Integer size;
    @SerializedName("current")
    public Integer current;
    @SerializedName("searchCount")
    public Boolean searchCount;
    @SerializedName("pages")
    public Integer pages;
    /**
     * Null, not empty, when the records key is missing.
     */
    @SerializedName("records")
    public List<RecordsDTO> records;
    @SerializedName("orders")
    public List<?> orders;

    public static class RecordsDTO {
        /**
         * Doubles stay null when the key is missing, and a quoted number such as "8.5" still
         * parses. There is no null-to-zero getter here, so callers must check before unboxing.
         */
        @SerializedName("allWorkNum")
        public Double allWorkNum;
        @SerializedName("allWorkOvertimeNum")
        public Double allWorkOvertimeNum;
        @SerializedName("approvalStauts")
        public String approvalStauts;
        @SerializedName("approvalTime")
        public String approvalTime;
        @SerializedName("avatarUrl")
        public String avatarUrl;
        @SerializedName("chargeUnit")
        public String chargeUnit;
        /**
         * For String fields Gson keeps the number's JSON text, so completedAmount 12 arrives as
         * "12" and workTime 8.5 as "8.5". Arithmetic needs an explicit parse, which fails on null
         * or non-numeric text.
         */
        @SerializedName("completedAmount")
        public String completedAmount;
        @SerializedName("contractJobContent")
        public String contractJobContent;
        @SerializedName("contractJobMoney")
        public Double contractJobMoney;
        @SerializedName("createdBy")
        public String createdBy;
        @SerializedName("createdDate")
        public String createdDate;
        @SerializedName("createdName")
        public String createdName;
        @SerializedName("delFlag")
        public String delFlag;
        @SerializedName("employmentCompany")
        public String employmentCompany;
        @SerializedName("employmentCompanyId")
        public Long employmentCompanyId;
        @SerializedName("filed")
        public String filed;
        @SerializedName("filedTime")
        public String filedTime;
        @SerializedName("id")
        public String id;
        @SerializedName("lastModifiedBy")
        public String lastModifiedBy;
        @SerializedName("lastModifiedDate")
        public String lastModifiedDate;
        @SerializedName("lastModifiedName")
        public String lastModifiedName;
        @SerializedName("monthTime")
        public String monthTime;
        @SerializedName("monthTimeStr")
        public String monthTimeStr;
        @SerializedName("oddJobMoney")
        public Double oddJobMoney;
        @SerializedName("projectId")
        public String projectId;
        @SerializedName("projectName")
        public String projectName;
        @SerializedName("realName")
        public String realName;
        @SerializedName("recordDate")
        public String recordDate;
        /**
         * Declared as a String, so the JSON value must be a string, number or boolean. An array or
         * object under this key makes Gson throw, and the whole reply fails to parse.
         */
        @SerializedName("recordWorkFileList")
        public String recordWorkFileList;
        @SerializedName("recordWorkType")
        public String recordWorkType;
        @SerializedName("rejectStatement")
        public String rejectStatement;
        @SerializedName("tenantId")
        public String tenantId;
        @SerializedName("totalPointWork")
        public Double totalPointWork;
        @SerializedName("unitPrice")
        public String unitPrice;
        /**
         * userId is a Long here while createdBy and lastModifiedBy are Strings, so comparing them
         * needs a conversion.
         */
        @SerializedName("userId")
        public Long userId;
        @SerializedName("userName")
        public String userName;
        @SerializedName("wagesPayableTotal")
        public Double wagesPayableTotal;
        @SerializedName("workAddress")
        public String workAddress;
        @SerializedName("workOvertimeStandard")
        public String workOvertimeStandard;
        @SerializedName("workOvertimeTime")
        public String workOvertimeTime;
        @SerializedName("workStandard")
        public String workStandard;
        @SerializedName("workTime")
        public String workTime;
        @SerializedName("workTypeId")
        public String workTypeId;
        @SerializedName("workTypeName")
        public String workTypeName;
    }
}
