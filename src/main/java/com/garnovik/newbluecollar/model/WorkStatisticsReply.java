package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

import java.util.List;

/**
 * 工作月班组列表
 */
public class WorkStatisticsReply {

    @c_2("total")
    public Integer total;
    @c_2("size")
    public Integer size;
    @c_2("current")
    public Integer current;
    @c_2("searchCount")
    public Boolean searchCount;
    @c_2("pages")
    public Integer pages;
    /**
     * records is null, not empty, when never set.
     */
    @c_2("records")
    public List<RecordsDTO> records;
    /**
     * orders is typed List<?>, so its elements can only be read as Object.
     */
    @c_2("orders")
    public List<?> orders;

    /**
     * One row. allWorkNum, allWorkOvertimeNum, contractJobMoney, oddJobMoney, totalPointWork and
     * wagesPayableTotal are Double. workTime, unitPrice, completedAmount and the standards are
     * String and must be parsed before arithmetic; a null or non-numeric string fails at that
     * point.
     */
    public static class RecordsDTO {
        @c_2("allWorkNum")
        public Double allWorkNum;
        @c_2("allWorkOvertimeNum")
        public Double allWorkOvertimeNum;
        @c_2("approvalStauts")
        public String approvalStauts;
        @c_2("approvalTime")
        public String approvalTime;
        @c_2("avatarUrl")
        public String avatarUrl;
        @c_2("chargeUnit")
        public String chargeUnit;
        @c_2("completedAmount")
        public String completedAmount;
        @c_2("contractJobContent")
        public String contractJobContent;
        @c_2("contractJobMoney")
        public Double contractJobMoney;
        @c_2("createdBy")
        public String createdBy;
        @c_2("createdDate")
        public String createdDate;
        @c_2("createdName")
        public String createdName;
        @c_2("delFlag")
        public String delFlag;
        @c_2("employmentCompany")
        public String employmentCompany;
        @c_2("employmentCompanyId")
        public Long employmentCompanyId;
        @c_2("filed")
        public String filed;
        @c_2("filedTime")
        public String filedTime;
        @c_2("id")
        public String id;
        @c_2("lastModifiedBy")
        public String lastModifiedBy;
        @c_2("lastModifiedDate")
        public String lastModifiedDate;
        @c_2("lastModifiedName")
        public String lastModifiedName;
        @c_2("monthTime")
        public String monthTime;
        @c_2("monthTimeStr")
        public String monthTimeStr;
        @c_2("oddJobMoney")
        public Double oddJobMoney;
        @c_2("projectId")
        public String projectId;
        @c_2("projectName")
        public String projectName;
        @c_2("realName")
        public String realName;
        @c_2("recordDate")
        public String recordDate;
        @c_2("recordWorkFileList")
        public String recordWorkFileList;
        @c_2("recordWorkType")
        public String recordWorkType;
        @c_2("rejectStatement")
        public String rejectStatement;
        @c_2("tenantId")
        public String tenantId;
        @c_2("totalPointWork")
        public Double totalPointWork;
        @c_2("unitPrice")
        public String unitPrice;
        /**
         * userId and employmentCompanyId are Long, while projectId, createdBy and workTypeId are
         * String. Matching these rows against WorkRecordDetail, where projectId is a Long, needs a
         * conversion.
         */
        @c_2("userId")
        public Long userId;
        @c_2("userName")
        public String userName;
        @c_2("wagesPayableTotal")
        public Double wagesPayableTotal;
        @c_2("workAddress")
        public String workAddress;
        @c_2("workOvertimeStandard")
        public String workOvertimeStandard;
        @c_2("workOvertimeTime")
        public String workOvertimeTime;
        @c_2("workStandard")
        public String workStandard;
        @c_2("workTime")
        public String workTime;
        @c_2("workTypeId")
        public String workTypeId;
        @c_2("workTypeName")
        public String workTypeName;
    }
}
