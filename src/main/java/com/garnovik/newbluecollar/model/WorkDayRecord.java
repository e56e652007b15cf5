/*
 * Holds one day's work record, read and written through getters and setters, with fields bound to
 * JSON keys by Gson. The record covers project details, hours and overtime, the amount completed
 * and the pay. Every Float getter replaces a null field with 0F and stores that zero back before
 * returning it. After any such getter has run, the field is no longer null and Gson will write 0
 * for it, where it would otherwise have left the key out.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * id is a String while userId is a Long, so the two identifiers are not interchangeable.
 */
public class WorkDayRecord implements Serializable {

    @SerializedName("id")
    private String id;
    /**
     * 租户id
     */
    @SerializedName("tenantId")
    private String tenantId;

    @SerializedName("userId")
    private Long userId;
    /**
     * 就业技能培训-项目名称
     */
    @SerializedName("projectName")
    private String projectName;

    /**
     * 就业技能培训-工作地址
     */
    @SerializedName("workAddress")
    private String workAddress;

    /**
     * 就业技能培训-劳务公司
     */
    @SerializedName("employmentCompany")
    private String employmentCompany;

    /**
     * 就业技能培训-计价单位：m² 、个、 次、 根、支路点、 每套、 米、捆、公斤
     */
    @SerializedName("chargeUnit")
    private String chargeUnit;

    /**
     * 就业技能培训-单价：24.5、35
     */
    @SerializedName("unitPrice")
    private Float unitPrice;

    /**
     * 就业技能培训-合同工作量：1000
     */
    @SerializedName("contractJobContent")
    private String contractJobContent;


    /**
     * 劳务公司填写-工时（小时）：8
     */
    @SerializedName("workTime")
    private Float workTime;

    /**
     * 劳务公司填写-工作标准（m/小时）：8
     */
    @SerializedName("workStandard")
    private Float workStandard;

    /**
     * 劳务公司填写-加班时间（时）：4
     */
    @SerializedName("workOvertimeTime")
    private Float workOvertimeTime;

    /**
     * 劳务公司填写-加班工作（m/小时）：5
     */
    @SerializedName("workOvertimeStandard")
    private Float workOvertimeStandard;


    /**
     * 收入填写-完成工作量：19
     */
    @SerializedName("completedAmount")
    private Float completedAmount;

    /**
     * 收入填写-日结工工资（元）：100
     */
    @SerializedName("oddJobMoney")
    private Float oddJobMoney;


    /**
     * 收入填写-合同工工资（元）：1900
     */
    @SerializedName("contractJobMoney")
    private Float contractJobMoney;


    /**
     * 记录工作类型,0日结工，1合同工
     */
    @SerializedName("recordWorkType")
    private int recordWorkType;

    /**
     * 记录工作日期
     */
    @SerializedName("recordDate")
    private Long recordDate;


    public String getChargeUnit() {
        return chargeUnit;
    }

    /**
     * Lazily sets the field to 0F when null and keeps it. For example, a record decoded without
     * completedAmount returns 0.0 here, and afterwards serializes "completedAmount":0.0. The same
     * pattern applies to every Float getter below.
     */
    public Float getCompletedAmount() {
        if (completedAmount == null){
            completedAmount = 0F;
        }
        return completedAmount;
    }

    public String getContractJobContent() {
        return contractJobContent;
    }

    /**
     * Same null-to-zero rule: a record with no contractJobMoney reports 0.0 and stores it.
     */
    public Float getContractJobMoney() {
        if (contractJobMoney == null){
            contractJobMoney = 0F;
        }
        return contractJobMoney;
    }

    public String getEmploymentCompany() {
        return employmentCompany;
    }

    public String getId() {
        return id;
    }

    /**
     * Same null-to-zero rule for oddJobMoney.
     */
    public Float getOddJobMoney() {
        if (oddJobMoney == null){
            oddJobMoney = 0F;
        }
        return oddJobMoney;
    }

    public String getProjectName() {
        return projectName;
    }

    public Long getRecordDate() {
        return recordDate;
    }

    public int getRecordWorkType() {
        return recordWorkType;
    }

    public String getTenantId() {
        return tenantId;
    }

    /**
     * Same null-to-zero rule, so a missing unit price reads as 0.0 and not null.
     */
    public Float getUnitPrice() {
        if (unitPrice == null){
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

    /**
     * The four getters for overtime and standard hours share the null-to-zero rule. For example,
     * when workTime is 8 and workOvertimeTime is missing, they return 8.0 and 0.0.
     */
    public Float getWorkOvertimeStandard() {
        if (workOvertimeStandard == null){
            workOvertimeStandard = 0F;
        }
        return workOvertimeStandard;
    }

    public Float getWorkOvertimeTime() {
        if (workOvertimeTime == null){
            workOvertimeTime = 0F;
        }
        return workOvertimeTime;
    }

    public Float getWorkStandard() {
        if (workStandard == null){
            workStandard = 0F;
        }
        return workStandard;
    }

    public Float getWorkTime() {
        if (workTime == null){
            workTime = 0F;
        }
        return workTime;
    }

    public void setChargeUnit(String chargeUnit) {
        this.chargeUnit = chargeUnit;
    }

    /**
     * The setters store the value as given, null included, so a null set here is turned into 0F by
     * the matching getter the next time it is called.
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

    public void setEmploymentCompany(String employmentCompany) {
        this.employmentCompany = employmentCompany;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOddJobMoney(Float oddJobMoney) {
        this.oddJobMoney = oddJobMoney;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRecordDate(Long recordDate) {
        this.recordDate = recordDate;
    }

    /**
     * Accepts any int; nothing here limits the value to the 0 and 1 listed in the field comment.
     */
    public void setRecordWorkType(int recordWorkType) {
        this.recordWorkType = recordWorkType;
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
