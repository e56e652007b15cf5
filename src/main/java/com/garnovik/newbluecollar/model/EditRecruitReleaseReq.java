/*
 * Holds the editable fields of one recruit release as a mutable bean that Gson maps to and from
 * JSON, with one annotated private field per key and a matching getter and setter. Nothing is
 * derived or checked. Each getter returns the field as stored and each setter overwrites it, so
 * the object carries exactly what the caller or the parsed JSON put in. All fields are Strings or
 * boxed numbers, so any of them can be null, and the class is Serializable with every field type
 * serializable as well.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so an instance starts with every field null
 * and is filled by Gson or by the setters.
 */
public class EditRecruitReleaseReq implements Serializable {

    /**
     * Each annotation string equals its field name, so the JSON key stays fixed even if the Java
     * field is renamed; change the string only when the key itself changes.
     */
    @SerializedName("accommodation")
    private String accommodation;
    /**
     * Gson matches this key literally as addree; any other spelling in the annotation would map a
     * different key and leave this field null on parse.
     */
    @SerializedName("addree")
    private String addree;
    /**
     * Area, city and province codes are Strings rather than numbers, so leading zeros in a code
     * survive parsing and serialization unchanged.
     */
    @SerializedName("areaCode")
    private String areaCode;
    @SerializedName("chargeUnit")
    private String chargeUnit;
    @SerializedName("cityCode")
    private String cityCode;
    /**
     * Boxed so an absent key stays null instead of 0. Assigning getConstructionPeriod() to an int
     * throws NullPointerException when it is unset, and the same holds for every Integer, Long and
     * Double getter here.
     */
    @SerializedName("constructionPeriod")
    private Integer constructionPeriod;
    @SerializedName("contacts")
    private String contacts;
    @SerializedName("contactsPhone")
    private String contactsPhone;
    @SerializedName("employmentMode")
    private Integer employmentMode;
    @SerializedName("enterpriseIntroduction")
    private String enterpriseIntroduction;
    @SerializedName("id")
    private String id;
    /**
     * Stored as a whole number with no conversion; this class fixes no unit, so publishTime and
     * toWorkTime below are equally raw values.
     */
    @SerializedName("lastModifiedDate")
    private Long lastModifiedDate;
    /**
     * Latitude and longitude are set and read independently, so one may be null while the other is
     * set; check both before using them as a point.
     */
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
    @SerializedName("otherInstructions")
    private String otherInstructions;
    @SerializedName("projectDescription")
    private String projectDescription;
    @SerializedName("projectId")
    private String projectId;
    @SerializedName("projectName")
    private String projectName;
    @SerializedName("provinceCode")
    private String provinceCode;
    @SerializedName("publishTime")
    private Long publishTime;
    /**
     * No rule links this count to recruitedNumber. The setters accept a recruited number above the
     * total or a negative value, so such checks fall to the caller.
     */
    @SerializedName("recruitTotalNumber")
    private Integer recruitTotalNumber;
    @SerializedName("recruitedNumber")
    private Integer recruitedNumber;
    @SerializedName("salaryDescription")
    private String salaryDescription;
    @SerializedName("salaryModel")
    private Integer salaryModel;
    @SerializedName("settlementModes")
    private String settlementModes;
    @SerializedName("toWorkTime")
    private Long toWorkTime;
    /**
     * An Integer here, while ModifyRecordWorkReq keeps unitPrice as a Float; Gson fails to parse a
     * JSON value such as 12.5 into this field rather than rounding it.
     */
    @SerializedName("unitPrice")
    private Integer unitPrice;
    @SerializedName("workSalary")
    private String workSalary;
    /**
     * The singular workTypeId and workTypeName and the plural workTypeIds and workTypeNames below
     * are four separate fields; setting one pair never updates the other.
     */
    @SerializedName("workTypeId")
    private String workTypeId;
    @SerializedName("workTypeName")
    private String workTypeName;
    /**
     * The plural fields are single Strings, not lists, so several values must travel inside one
     * string in whatever form the caller builds; nothing here splits or joins them.
     */
    @SerializedName("workTypeIds")
    private String workTypeIds;
    @SerializedName("workTypeNames")
    private String workTypeNames;
    @SerializedName("enterpriseQrCodeUrl")
    private String enterpriseQrCodeUrl;
    @SerializedName("recruitmentEnterprises")
    private String recruitmentEnterprises;

    /**
     * Getters return the stored reference unchanged and never substitute a default, so a key
     * missing from parsed JSON reads back as null.
     */
    public String getAccommodation() {
        return accommodation;
    }

    public String getAddree() {
        return addree;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getChargeUnit() {
        return chargeUnit;
    }

    public String getCityCode() {
        return cityCode;
    }

    public Integer getConstructionPeriod() {
        return constructionPeriod;
    }

    public String getContacts() {
        return contacts;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public Integer getEmploymentMode() {
        return employmentMode;
    }

    public String getEnterpriseIntroduction() {
        return enterpriseIntroduction;
    }

    public String getId() {
        return id;
    }

    public Long getLastModifiedDate() {
        return lastModifiedDate;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getOtherInstructions() {
        return otherInstructions;
    }

    public String getProjectDescription() {
        return projectDescription;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    public Integer getRecruitTotalNumber() {
        return recruitTotalNumber;
    }

    public Integer getRecruitedNumber() {
        return recruitedNumber;
    }

    public String getSalaryDescription() {
        return salaryDescription;
    }

    public Integer getSalaryModel() {
        return salaryModel;
    }

    public String getSettlementModes() {
        return settlementModes;
    }

    public Long getToWorkTime() {
        return toWorkTime;
    }

    public Integer getUnitPrice() {
        return unitPrice;
    }

    public String getWorkSalary() {
        return workSalary;
    }

    public String getWorkTypeId() {
        return workTypeId;
    }

    public String getWorkTypeName() {
        return workTypeName;
    }

    public String getWorkTypeIds() {
        return workTypeIds;
    }

    public String getWorkTypeNames() {
        return workTypeNames;
    }

    public String getEnterpriseQrCodeUrl() {
        return enterpriseQrCodeUrl;
    }

    public String getRecruitmentEnterprises() {
        return recruitmentEnterprises;
    }

    /**
     * Setters store the argument as given, null included, with no trimming or range check; the
     * last call wins.
     */
    public void setAccommodation(String accommodation) {
        this.accommodation = accommodation;
    }

    public void setAddree(String addree) {
        this.addree = addree;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setChargeUnit(String chargeUnit) {
        this.chargeUnit = chargeUnit;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setConstructionPeriod(Integer constructionPeriod) {
        this.constructionPeriod = constructionPeriod;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public void setEmploymentMode(Integer employmentMode) {
        this.employmentMode = employmentMode;
    }

    public void setEnterpriseIntroduction(String enterpriseIntroduction) {
        this.enterpriseIntroduction = enterpriseIntroduction;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastModifiedDate(Long lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setOtherInstructions(String otherInstructions) {
        this.otherInstructions = otherInstructions;
    }

    public void setProjectDescription(String projectDescription) {
        this.projectDescription = projectDescription;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setPublishTime(Long publishTime) {
        this.publishTime = publishTime;
    }

    public void setRecruitTotalNumber(Integer recruitTotalNumber) {
        this.recruitTotalNumber = recruitTotalNumber;
    }

    public void setRecruitedNumber(Integer recruitedNumber) {
        this.recruitedNumber = recruitedNumber;
    }

    public void setSalaryDescription(String salaryDescription) {
        this.salaryDescription = salaryDescription;
    }

    public void setSalaryModel(Integer salaryModel) {
        this.salaryModel = salaryModel;
    }

    public void setSettlementModes(String settlementModes) {
        this.settlementModes = settlementModes;
    }

    public void setToWorkTime(Long toWorkTime) {
        this.toWorkTime = toWorkTime;
    }

    public void setUnitPrice(Integer unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setWorkSalary(String workSalary) {
        this.workSalary = workSalary;
    }

    public void setWorkTypeId(String workTypeId) {
        this.workTypeId = workTypeId;
    }

    public void setWorkTypeName(String workTypeName) {
        this.workTypeName = workTypeName;
    }

    public void setWorkTypeIds(String workTypeIds) {
        this.workTypeIds = workTypeIds;
    }

    public void setWorkTypeNames(String workTypeNames) {
        this.workTypeNames = workTypeNames;
    }

    public void setEnterpriseQrCodeUrl(String enterpriseQrCodeUrl) {
        this.enterpriseQrCodeUrl = enterpriseQrCodeUrl;
    }

    public void setRecruitmentEnterprises(String recruitmentEnterprises) {
        this.recruitmentEnterprises = recruitmentEnterprises;
    }
}
