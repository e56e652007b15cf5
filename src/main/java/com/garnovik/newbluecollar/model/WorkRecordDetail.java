/*
 * Holds the detail of one recorded work entry as parsed by Gson from its JSON keys, plus a list of
 * RecordWorkRecordsDTO entries nested under recordWorkRecords. Access goes through getters and
 * setters. Seven Float getters (contract money, odd-job money, unit price, work time, overtime
 * time and both standards) replace null with 0F and store it, while every other getter returns the
 * raw field, which may be null. This class and the nested class both implement Serializable, so a
 * detail and its nested list can go through Java serialization together.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 工作日详情
 */
public class WorkRecordDetail implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("projectId")
    private Long projectId;
    @SerializedName("employmentCompanyId")
    private Long employmentCompanyId;
    @SerializedName("userId")
    private Long userId;
    @SerializedName("unitPrice")
    private Float unitPrice;
    /**
     * This is a Long, not a String like the created and modified dates, so the JSON must send a
     * number or numeric string here. It is null when the key is absent.
     */
    @SerializedName("recordDate")
    private Long recordDate;
    @SerializedName("workAddress")
    private String workAddress;
    @SerializedName("workTime")
    private Float workTime;
    @SerializedName("workOvertimeTime")
    private Float workOvertimeTime;
    /**
     * Primitive int, so it reads 0 when the key is missing or null, and its getter never returns
     * null.
     */
    @SerializedName("completedAmount")
    private int completedAmount;
    @SerializedName("chargeUnit")
    private String chargeUnit;
    /**
     * Typed Object, so Gson fills it with a String, Double, map or list depending on the JSON.
     * Java serialization of the whole object throws NotSerializableException if the value stored
     * here is not serializable.
     */
    @SerializedName("rejectStatement")
    private Object rejectStatement;
    @SerializedName("projectName")
    private String projectName;
    @SerializedName("employmentCompany")
    private String employmentCompany;
    @SerializedName("contractJobMoney")
    private Float contractJobMoney;
    @SerializedName("contractJobContent")
    private String contractJobContent;
    @SerializedName("oddJobMoney")
    private Float oddJobMoney;
    @SerializedName("recordWorkType")
    private Integer recordWorkType;
    @SerializedName("userName")
    private String userName;
    /**
     * The filed and approvalStauts keys keep the JSON spelling. As boxed Integers, a missing value
     * stays null, and unboxing that null to int throws NullPointerException.
     */
    @SerializedName("filed")
    private Integer filed;
    @SerializedName("filedTime")
    private Object filedTime;
    @SerializedName("approvalStauts")
    private Integer approvalStauts;
    /**
     * Also a Long, while createdDate and lastModifiedDate are kept as strings.
     */
    @SerializedName("approvalTime")
    private Long approvalTime;
    @SerializedName("delFlag")
    private Integer delFlag;
    @SerializedName("tenantId")
    private String tenantId;
    @SerializedName("createdName")
    private String createdName;
    @SerializedName("lastModifiedName")
    private String lastModifiedName;
    @SerializedName("createdBy")
    private Long createdBy;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("lastModifiedBy")
    private Long lastModifiedBy;
    @SerializedName("lastModifiedDate")
    private String lastModifiedDate;
    /**
     * Null when the key is missing; an empty JSON array gives an empty list instead.
     */
    @SerializedName("recordWorkRecords")
    private List<RecordWorkRecordsDTO> recordWorkRecords;
    @SerializedName("workStandard")
    private Float workStandard;
    @SerializedName("workOvertimeStandard")
    private Float workOvertimeStandard;
    @SerializedName("workTypeId")
    private Long workTypeId;
    @SerializedName("workTypeName")
    private String workTypeName;

    /**
     * One entry of the nested list. idX and tenantIdX are filled from the id and tenantId keys, so
     * the field names differ from the keys, and tenantIdX is an Object while the outer tenantId is
     * a String.
     */
    public static class RecordWorkRecordsDTO implements Serializable {
        @SerializedName("id")
        public String idX;
        @SerializedName("recordWorkId")
        public Long recordWorkId;
        @SerializedName("createdName")
        public String createdName;
        @SerializedName("lastModifiedName")
        public String lastModifiedName;
        @SerializedName("createdBy")
        public Long createdBy;
        @SerializedName("createdDate")
        public String createdDate;
        @SerializedName("lastModifiedBy")
        public Long lastModifiedBy;
        @SerializedName("lastModifiedDate")
        public String lastModifiedDate;
        @SerializedName("delFlag")
        public Integer delFlag;
        @SerializedName("filed")
        public Integer filed;
        @SerializedName("approvalStauts")
        public Integer approvalStauts;
        @SerializedName("rejectStatement")
        public Object rejectStatement;
        @SerializedName("tenantId")
        public Object tenantIdX;
    }

    /**
     * Null when the key is absent; otherwise the raw integer from the JSON, passed through
     * unchanged.
     */
    public Integer getApprovalStauts() {
        return approvalStauts;
    }

    public Long getApprovalTime() {
        return approvalTime;
    }

    public String getChargeUnit() {
        return chargeUnit;
    }

    public int getCompletedAmount() {
        return completedAmount;
    }

    public String getContractJobContent() {
        return contractJobContent;
    }

    public Float getContractJobMoney() {
        // Replaces a null with 0F and stores it, so callers can unbox without a check. A later
        // setContractJobMoney(null) brings the null back until the next read.
        if(contractJobMoney == null){
            contractJobMoney = 0F;
        }
        return contractJobMoney;
    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCreatedName() {
        return createdName;
    }

    public Integer getDelFlag() {
        return delFlag;
    }

    public String getEmploymentCompany() {
        return employmentCompany;
    }

    public Long getEmploymentCompanyId() {
        return employmentCompanyId;
    }

    public Integer getFiled() {
        return filed;
    }

    /**
     * Returns the value in whatever runtime type Gson chose for the JSON, so check the type before
     * casting.
     */
    public Object getFiledTime() {
        return filedTime;
    }

    public String getId() {
        return id;
    }

    public Long getLastModifiedBy() {
        return lastModifiedBy;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public String getLastModifiedName() {
        return lastModifiedName;
    }

    public Float getOddJobMoney() {
        if(oddJobMoney == null){
            oddJobMoney = 0F;
        }
        return oddJobMoney;
    }

    public Long getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    /**
     * Can be null, so unboxing to long without a check throws NullPointerException.
     */
    public Long getRecordDate() {
        return recordDate;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<RecordWorkRecordsDTO> getRecordWorkRecords() {
        return recordWorkRecords;
    }

    public Integer getRecordWorkType() {
        return recordWorkType;
    }

    public Object getRejectStatement() {
        return rejectStatement;
    }

    /**
     * Returns the String field typed as Object, so callers need a cast or toString to read the
     * text.
     */
    public Object getTenantId() {
        return tenantId;
    }

    /**
     * Null becomes 0F and is kept, the same rule as the money getters.
     */
    public Float getUnitPrice() {
        if(unitPrice == null){
            unitPrice = 0F;
        }
        return unitPrice;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    /**
     * Both standards default to 0F when absent, so a caller dividing by one of them gets infinity
     * or NaN rather than an exception.
     */
    public Float getWorkOvertimeStandard() {
        if(workOvertimeStandard == null){
            workOvertimeStandard = 0F;
        }
        return workOvertimeStandard;
    }

    /**
     * Overtime time reads as 0F when absent, and that 0F is stored back into the field.
     */
    public Float getWorkOvertimeTime() {
        if(workOvertimeTime == null){
            workOvertimeTime = 0F;
        }
        return workOvertimeTime;
    }

    public Float getWorkStandard() {
        if(workStandard == null){
            workStandard = 0F;
        }
        return workStandard;
    }

    /**
     * Regular work time follows the same null-to-0F rule and keeps the stored 0F afterwards.
     */
    public Float getWorkTime() {
        if(workTime == null){
            workTime = 0F;
        }
        return workTime;
    }

    public Long getWorkTypeId() {
        return workTypeId;
    }

    public String getWorkTypeName() {
        return workTypeName;
    }

    public void setApprovalStauts(Integer approvalStauts) {
        this.approvalStauts = approvalStauts;
    }

    public void setApprovalTime(Long approvalTime) {
        this.approvalTime = approvalTime;
    }

    public void setChargeUnit(String chargeUnit) {
        this.chargeUnit = chargeUnit;
    }

    public void setCompletedAmount(int completedAmount) {
        this.completedAmount = completedAmount;
    }

    public void setContractJobContent(String contractJobContent) {
        this.contractJobContent = contractJobContent;
    }

    /**
     * Accepts null; the getter turns it back into 0F on the next read.
     */
    public void setContractJobMoney(Float contractJobMoney) {
        this.contractJobMoney = contractJobMoney;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatedName(String createdName) {
        this.createdName = createdName;
    }

    public void setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
    }

    public void setEmploymentCompany(String employmentCompany) {
        this.employmentCompany = employmentCompany;
    }

    public void setEmploymentCompanyId(Long employmentCompanyId) {
        this.employmentCompanyId = employmentCompanyId;
    }

    public void setFiled(Integer filed) {
        this.filed = filed;
    }

    public void setFiledTime(Object filedTime) {
        this.filedTime = filedTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastModifiedBy(Long lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setLastModifiedName(String lastModifiedName) {
        this.lastModifiedName = lastModifiedName;
    }

    public void setOddJobMoney(Float oddJobMoney) {
        this.oddJobMoney = oddJobMoney;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRecordDate(Long recordDate) {
        this.recordDate = recordDate;
    }

    public void setRecordWorkRecords(List<RecordWorkRecordsDTO> recordWorkRecords) {
        this.recordWorkRecords = recordWorkRecords;
    }

    public void setRecordWorkType(Integer recordWorkType) {
        this.recordWorkType = recordWorkType;
    }

    public void setRejectStatement(Object rejectStatement) {
        this.rejectStatement = rejectStatement;
    }

    /**
     * Takes a String even though getTenantId returns Object.
     */
    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setUnitPrice(Float unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public void setWorkOvertimeStandard(Float workOvertimeStandard) {
        this.workOvertimeStandard = workOvertimeStandard;
    }

    public void setWorkOvertimeTime(Float workOvertimeTime) {
        this.workOvertimeTime = workOvertimeTime;
    }

    public void setWorkStandard(Float workStandard) {
        this.workStandard = workStandard;
    }

    public void setWorkTime(Float workTime) {
        this.workTime = workTime;
    }

    public void setWorkTypeId(Long workTypeId) {
        this.workTypeId = workTypeId;
    }

    public void setWorkTypeName(String workTypeName) {
        this.workTypeName = workTypeName;
    }
}
