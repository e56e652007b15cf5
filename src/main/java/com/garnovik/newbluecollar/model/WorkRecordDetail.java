package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * 工作日详情
 */
public class WorkRecordDetail implements Serializable {

    /**
     * Serializing this object also writes every element of recordWorkRecords and any value held in
     * rejectStatement or filedTime. Each of these must itself be Serializable.
     */
    @c_2("id")
    private String id;
    @c_2("projectId")
    private Long projectId;
    @c_2("employmentCompanyId")
    private Long employmentCompanyId;
    @c_2("userId")
    private Long userId;
    /**
     * The Float fields unitPrice, workTime, workOvertimeTime, contractJobMoney, oddJobMoney,
     * workStandard and workOvertimeStandard may be null here, but their getters return 0 instead.
     */
    @c_2("unitPrice")
    private Float unitPrice;
    /**
     * recordDate and approvalTime are boxed Long and may be null. Unboxing them without a check
     * throws NullPointerException.
     */
    @c_2("recordDate")
    private Long recordDate;
    @c_2("workAddress")
    private String workAddress;
    @c_2("workTime")
    private Float workTime;
    @c_2("workOvertimeTime")
    private Float workOvertimeTime;
    /**
     * completedAmount is a primitive int, so it reads 0 when never set, unlike the boxed fields
     * around it.
     */
    @c_2("completedAmount")
    private int completedAmount;
    @c_2("chargeUnit")
    private String chargeUnit;
    @c_2("rejectStatement")
    private Object rejectStatement;
    @c_2("projectName")
    private String projectName;
    @c_2("employmentCompany")
    private String employmentCompany;
    @c_2("contractJobMoney")
    private Float contractJobMoney;
    @c_2("contractJobContent")
    private String contractJobContent;
    @c_2("oddJobMoney")
    private Float oddJobMoney;
    @c_2("recordWorkType")
    private Integer recordWorkType;
    @c_2("userName")
    private String userName;
    @c_2("filed")
    private Integer filed;
    @c_2("filedTime")
    private Object filedTime;
    @c_2("approvalStauts")
    private Integer approvalStauts;
    @c_2("approvalTime")
    private Long approvalTime;
    @c_2("delFlag")
    private Integer delFlag;
    @c_2("tenantId")
    private String tenantId;
    @c_2("createdName")
    private String createdName;
    @c_2("lastModifiedName")
    private String lastModifiedName;
    @c_2("createdBy")
    private Long createdBy;
    @c_2("createdDate")
    private String createdDate;
    @c_2("lastModifiedBy")
    private Long lastModifiedBy;
    @c_2("lastModifiedDate")
    private String lastModifiedDate;
    /**
     * The getter returns this list as stored and the setter keeps the list it is given. Changes
     * made through either reference are seen by this object.
     */
    @c_2("recordWorkRecords")
    private List<RecordWorkRecordsDTO> recordWorkRecords;
    @c_2("workStandard")
    private Float workStandard;
    @c_2("workOvertimeStandard")
    private Float workOvertimeStandard;
    @c_2("workTypeId")
    private Long workTypeId;
    @c_2("workTypeName")
    private String workTypeName;

    /**
     * Entries of recordWorkRecords. The values under "id" and "tenantId" live in the fields idX
     * and tenantIdX, so code reading them must use those names. No getters exist; fields are read
     * directly.
     */
    public static class RecordWorkRecordsDTO {
        @c_2("id")
        public String idX;
        @c_2("recordWorkId")
        public Long recordWorkId;
        @c_2("createdName")
        public String createdName;
        @c_2("lastModifiedName")
        public String lastModifiedName;
        @c_2("createdBy")
        public Long createdBy;
        @c_2("createdDate")
        public String createdDate;
        @c_2("lastModifiedBy")
        public Long lastModifiedBy;
        @c_2("lastModifiedDate")
        public String lastModifiedDate;
        @c_2("delFlag")
        public Integer delFlag;
        @c_2("filed")
        public Integer filed;
        @c_2("approvalStauts")
        public Integer approvalStauts;
        @c_2("rejectStatement")
        public Object rejectStatement;
        /**
         * tenantIdX is typed Object, unlike the String tenantId of the outer class. Reading it as
         * text needs a cast or toString.
         */
        @c_2("tenantId")
        public Object tenantIdX;
    }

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

    /**
     * Returns 0 instead of null and writes that 0 into the field. Later reads and serialization
     * then see 0, not absence.
     */
    public Float getContractJobMoney() {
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
     * May return null, since the getter applies no default.
     */
    public Long getRecordDate() {
        return recordDate;
    }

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
     * Declared to return Object although the field and its setter use String, so callers need a
     * cast to read it as text.
     */
    public Object getTenantId() {
        return tenantId;
    }

    /**
     * Same rule as getContractJobMoney: null becomes a stored 0.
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

    public Float getWorkOvertimeStandard() {
        if(workOvertimeStandard == null){
            workOvertimeStandard = 0F;
        }
        return workOvertimeStandard;
    }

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
     * Passing null is accepted. The next getContractJobMoney call turns it back into 0.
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
