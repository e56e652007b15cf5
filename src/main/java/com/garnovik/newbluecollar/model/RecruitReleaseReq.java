/*
 * Collects the fields of a new recruitment posting through its setters, and Gson writes it out as
 * JSON with each field under its @SerializedName key. Most values are Strings, including the codes
 * and accommodation that RecruitDetailsReply reads back as Integer, so the two classes do not
 * share types for the same keys. Only latitude and longitude are primitives, which affects what an
 * unset field sends.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 发布招工请求参数类
 */
public class RecruitReleaseReq implements Serializable {

    /**
     * Sent as a String, whereas RecruitDetailsReply reads accommodation back as an Integer.
     */
    @SerializedName("accommodation")
    private String accommodation;

    @SerializedName("addree")
    private String addree;

    /**
     * areaCode, cityCode and provinceCode are Strings here but Integer in RecruitDetailsReply;
     * whatever text is set is sent unchanged.
     */
    @SerializedName("areaCode")
    private String areaCode;

    @SerializedName("cityCode")
    private String cityCode;

    @SerializedName("contacts")
    private String contacts;

    @SerializedName("contactsPhone")
    private String contactsPhone;

    /**
     * No default is given, so delFlag stays null until a caller sets it.
     */
    @SerializedName("delFlag")
    private String delFlag;

    /**
     * latitude and longitude are primitive doubles, so an unset coordinate is 0.0 and is still
     * written to the JSON, unlike null String fields, which Gson's default settings leave out.
     */
    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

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

    /**
     * Boxed Long, so leaving it unset sends no publishTime at all under Gson's default settings
     * rather than 0; this class does not fix the number's unit.
     */
    @SerializedName("publishTime")
    private Long publishTime;

    @SerializedName("settlementModes")
    private String settlementModes;

    @SerializedName("workerTypeSalaryVos")
    private List<AddedRecruitWorkTypeData> workerTypeSalaryVos;

    public String getAccommodation() {
        return accommodation;
    }

    public String getAddree() {
        return addree;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getContacts() {
        return contacts;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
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

    public String getSettlementModes() {
        return settlementModes;
    }

    public List<AddedRecruitWorkTypeData> getWorkerTypeSalaryVos() {
        return workerTypeSalaryVos;
    }

    public void setAccommodation(String accommodation) {
        this.accommodation = accommodation;
    }

    public void setAddree(String addree) {
        this.addree = addree;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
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

    public void setSettlementModes(String settlementModes) {
        this.settlementModes = settlementModes;
    }

    /**
     * Stores the caller's list without copying, so the request and the caller share one list and
     * later changes to it also appear in the request.
     */
    public void setWorkerTypeSalaryVos(List<AddedRecruitWorkTypeData> workerTypeSalaryVos) {
        this.workerTypeSalaryVos = workerTypeSalaryVos;
    }
}
