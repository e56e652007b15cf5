/*
 * Holds one work-record entry as read from JSON by Gson: approval state, pay and workload figures,
 * and details of the worker and the project. Identity rests on id alone, because equals and
 * hashCode ignore every other field, so two entries with the same id count as one in a HashSet or
 * as the same HashMap key. Each Float getter turns a missing value into 0F and writes it back to
 * the field, so reading a figure changes what a later Gson serialization emits. Fields typed int
 * or long read as 0 when their JSON key is absent, while Long, Integer and String fields stay
 * null.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Every field is a String, a boxed number or a primitive, so the whole object can go through Java
 * serialization.
 */
public class ApplyRecordWorkItem implements Serializable {
    /**
     * 审核状态
     */
    @SerializedName("approvalStauts")
    private int approvalStauts;

    /**
     * 审核时间
     */
    @SerializedName("approvalTime")
    private long approvalTime;

    /**
     * 头像
     */
    @SerializedName("avatarUrl")
    private String avatarUrl;

    /**
     * 计薪单位
     */
    @SerializedName("chargeUnit")
    private String chargeUnit;

    /**
     * 已完成工量
     */
    @SerializedName("completedAmount")
    private Float completedAmount;

    /**
     * 合同工 工作内容
     */
    @SerializedName("contractJobContent")
    private String contractJobContent;

    /**
     * 合同工 合计金额
     */
    @SerializedName("contractJobMoney")
    private Float contractJobMoney;

    /**
     * 创建时间
     */
    @SerializedName("createdDate")
    private String createdDate;

    /**
     * 雇佣单位
     */
    @SerializedName("employmentCompany")
    private String employmentCompany;

    /**
     * ID
     */
    @SerializedName("id")
    private String id;

    /**
     * 年月
     */
    @SerializedName("monthTime")
    private int monthTime;

    /**
     * 零星用工 合计金额
     */
    @SerializedName("oddJobMoney")
    private Float oddJobMoney;

    /**
     * 项目名称
     */
    @SerializedName("projectName")
    private String projectName;

    /**
     * 姓名
     */
    @SerializedName("realName")
    private String realName;

    /**
     * 记录日期(年月日)
     */
    @SerializedName("recordDate")
    private Long recordDate;

    /**
     * 用工类型
     */
    @SerializedName("recordWorkType")
    private Integer recordWorkType;

    /**
     * 驳回说明
     */
    @SerializedName("rejectStatement")
    private String rejectStatement;

    /**
     * 租户ID
     */
    @SerializedName("tenantId")
    private String tenantId;

    /**
     * 单价
     */
    @SerializedName("unitPrice")
    private Float unitPrice;

    /**
     * 用户ID
     */
    @SerializedName("userId")
    private Long userId;

    /**
     * 工作地址
     */
    @SerializedName("workAddress")
    private String workAddress;

    /**
     * 加班额
     */
    @SerializedName("workOvertimeStandard")
    private Float workOvertimeStandard;

    /**
     * 加班天数
     */
    @SerializedName("workOvertimeTime")
    private Float workOvertimeTime;

    /**
     *  定额工时
     */
    @SerializedName("workStandard")
    private Float workStandard;



    /**
     *  标准工天
     */
    @SerializedName("workTime")
    private Float workTime;

    /**
     * Only id takes part, so an entry with the same id but a different status or amount is still
     * equal. Two entries whose ids are both null are also equal, because Objects.equals treats two
     * nulls as equal.
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate check. A
        // subclass instance with the same id also compares equal.
        if (!(obj instanceof ApplyRecordWorkItem)) {
            return false;
        }
        ApplyRecordWorkItem target = (ApplyRecordWorkItem) obj;
        return Objects.equals(id, target.id);
    }

    /**
     * approvalStauts is a primitive int, so an absent JSON key reads as 0 and cannot be told apart
     * from a 0 the server actually sent.
     */
    public int getApprovalStauts() {
        return approvalStauts;
    }

    public long getApprovalTime() {
        return approvalTime;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getChargeUnit() {
        return chargeUnit;
    }

    /**
     * Lazy default: on the first call with a null field, 0F is stored and returned. For example, a
     * record whose JSON lacked completedAmount returns 0.0 here and from then on serializes
     * completedAmount as 0.0 instead of leaving it out, because Gson by default skips only null
     * fields.
     */
    public Float getCompletedAmount() {
        if (completedAmount == null) {
            completedAmount = 0F;
        }
        return completedAmount;
    }

    public String getContractJobContent() {
        return contractJobContent;
    }

    /**
     * Same null-to-0F defaulting as getCompletedAmount, so arithmetic on the result never unboxes
     * a null, but a missing amount and a real zero look the same.
     */
    public Float getContractJobMoney() {
        if (contractJobMoney == null) {
            contractJobMoney = 0F;
        }
        return contractJobMoney;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getEmploymentCompany() {
        return employmentCompany;
    }

    public String getId() {
        return id;
    }

    /**
     * monthTime is a primitive int, so a record without that key reports month 0.
     */
    public int getMonthTime() {
        return monthTime;
    }

    /**
     * Defaults to 0F and stores it, like the other money figures.
     */
    public Float getOddJobMoney() {
        if (oddJobMoney == null) {
            oddJobMoney = 0F;
        }
        return oddJobMoney;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getRealName() {
        return realName;
    }

    /**
     * Unlike the Float getters, this Long is returned as is and may be null. Unboxing it to long
     * without a check throws NullPointerException.
     */
    public Long getRecordDate() {
        return recordDate;
    }

    /**
     * May return null when the JSON lacked recordWorkType. Assigning the result to an int or
     * switching on it then throws NullPointerException.
     */
    public Integer getRecordWorkType() {
        return recordWorkType;
    }

    public String getRejectStatement() {
        return rejectStatement;
    }

    /**
     * Returns the String field typed as Object, so callers need a cast or toString to use it as
     * text. A null tenantId returns null.
     */
    public Object getTenantId() {
        return tenantId;
    }

    /**
     * setUnitPrice accepts null. The next call here then stores and returns 0F again.
     */
    public Float getUnitPrice() {
        if (unitPrice == null) {
            unitPrice = 0F;
        }
        return unitPrice;
    }

    public Long getUserId() {
        return userId;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public Float getWorkOvertimeStandard() {
        if (workOvertimeStandard == null) {
            workOvertimeStandard = 0F;
        }
        return workOvertimeStandard;
    }

    public Float getWorkOvertimeTime() {
        if (workOvertimeTime == null) {
            workOvertimeTime = 0F;
        }
        return workOvertimeTime;
    }

    public Float getWorkStandard() {
        if (workStandard == null) {
            workStandard = 0F;
        }
        return workStandard;
    }

    /**
     * Same lazy 0F default. With it, each of the eight Float getters in this class never returns
     * null.
     */
    public Float getWorkTime() {
        if (workTime == null) {
            workTime = 0F;
        }
        return workTime;
    }

    /**
     * Hashes id alone to stay consistent with equals. Objects.hash(id) equals 31 + id.hashCode(),
     * or 31 when id is null.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public void setApprovalStauts(int approvalStauts) {
        this.approvalStauts = approvalStauts;
    }

    public void setApprovalTime(long approvalTime) {
        this.approvalTime = approvalTime;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setChargeUnit(String chargeUnit) {
        this.chargeUnit = chargeUnit;
    }

    /**
     * Accepts null. getCompletedAmount will later replace it with 0F, so a null set here never
     * reaches callers of the getter.
     */
    public void setCompletedAmount(Float completedAmount) {
        this.completedAmount = completedAmount;
    }

    public void setContractJobContent(String contractJobContent) {
        this.contractJobContent = contractJobContent;
    }

    public void setContractJobMoney(Float contractJobMoney) {
        this.contractJobMoney = contractJobMoney;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setEmploymentCompany(String employmentCompany) {
        this.employmentCompany = employmentCompany;
    }

    /**
     * Changing id changes both equality and hash code. An entry already held in a HashSet or as a
     * HashMap key must be removed before the change and added again after it, or lookups will miss
     * it.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setMonthTime(int monthTime) {
        this.monthTime = monthTime;
    }

    public void setOddJobMoney(Float oddJobMoney) {
        this.oddJobMoney = oddJobMoney;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRecordDate(Long recordDate) {
        this.recordDate = recordDate;
    }

    public void setRecordWorkType(Integer recordWorkType) {
        this.recordWorkType = recordWorkType;
    }

    public void setRejectStatement(String rejectStatement) {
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
}
