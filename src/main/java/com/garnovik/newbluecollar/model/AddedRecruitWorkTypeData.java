/*
 * Gson-mapped description of one recruited work type, including its pay settings, bound to JSON
 * keys with @SerializedName and Serializable for passing between screens. Fields use both
 * primitive and boxed types. The int fields read 0 when their key is missing, while the Integer
 * and String fields read null, so callers must handle null only for the boxed ones. The accessors
 * only get and set the fields, with no validation or conversion between the pay fields.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddedRecruitWorkTypeData implements Serializable {
    @SerializedName("chargeUnit")
    private String chargeUnit;
    /**
     * Primitive int: an absent key reads as 0, not null.
     */
    @SerializedName("constructionPeriod")
    private int constructionPeriod;
    @SerializedName("employmentMode")
    private int employmentMode;
    /**
     * Primitive, so an absent count defaults to 0.
     */
    @SerializedName("recruitTotalNumber")
    private int recruitTotalNumber;
    @SerializedName("salaryDescription")
    private String salaryDescription;
    /**
     * Boxed, so null means the key was absent.
     */
    @SerializedName("salaryModel")
    private Integer salaryModel;
    /**
     * Boxed whole number; a null here is passed through as is by the getter.
     */
    @SerializedName("unitPrice")
    private Integer unitPrice;
    @SerializedName("workSalary")
    private Integer workSalary;
    /**
     * The id and name are two separate fields; neither setter updates the other.
     */
    @SerializedName("workTypeId")
    private String workTypeId;
    @SerializedName("workTypeName")
    private String workTypeName;

    public String getChargeUnit() {
        return chargeUnit;
    }

    public int getConstructionPeriod() {
        return constructionPeriod;
    }


    public int getEmploymentMode() {
        return employmentMode;
    }

    public int getRecruitTotalNumber() {
        return recruitTotalNumber;
    }

    public String getSalaryDescription() {
        return salaryDescription;
    }

    public Integer getSalaryModel() {
        return salaryModel;
    }

    public Integer getUnitPrice() {
        return unitPrice;
    }

    public Integer getWorkSalary() {
        return workSalary;
    }

    public String getWorkTypeId() {
        return workTypeId;
    }

    public String getWorkTypeName() {
        return workTypeName;
    }

    public void setChargeUnit(String chargeUnit) {
        this.chargeUnit = chargeUnit;
    }

    public void setConstructionPeriod(int constructionPeriod) {
        this.constructionPeriod = constructionPeriod;
    }


    public void setEmploymentMode(int employmentMode) {
        this.employmentMode = employmentMode;
    }

    public void setRecruitTotalNumber(int recruitTotalNumber) {
        this.recruitTotalNumber = recruitTotalNumber;
    }

    public void setSalaryDescription(String salaryDescription) {
        this.salaryDescription = salaryDescription;
    }

    public void setSalaryModel(Integer salaryModel) {
        this.salaryModel = salaryModel;
    }

    public void setUnitPrice(Integer unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setWorkSalary(Integer workSalary) {
        this.workSalary = workSalary;
    }

    public void setWorkTypeId(String workTypeId) {
        this.workTypeId = workTypeId;
    }

    public void setWorkTypeName(String workTypeName) {
        this.workTypeName = workTypeName;
    }
}
