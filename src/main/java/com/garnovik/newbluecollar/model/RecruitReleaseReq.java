package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * 发布招工请求参数类
 */
public class RecruitReleaseReq implements Serializable {

    /**
     * accommodation and the area, city and province codes are Strings here, but
     * RecruitDetailsReply holds them as Integer. Copying between the two needs String.valueOf one
     * way and parsing the other.
     */
    @c_2("accommodation")
    private String accommodation;

    @c_2("addree")
    private String addree;

    @c_2("areaCode")
    private String areaCode;

    @c_2("cityCode")
    private String cityCode;

    @c_2("contacts")
    private String contacts;

    @c_2("contactsPhone")
    private String contactsPhone;

    @c_2("delFlag")
    private String delFlag;

    /**
     * latitude and longitude are primitive doubles, so an unset location reads 0.0, never null.
     */
    @c_2("latitude")
    private double latitude;

    @c_2("longitude")
    private double longitude;

    @c_2("otherInstructions")
    private String otherInstructions;

    @c_2("projectDescription")
    private String projectDescription;

    @c_2("projectId")
    private String projectId;

    @c_2("projectName")
    private String projectName;

    @c_2("provinceCode")
    private String provinceCode;

    /**
     * publishTime is a nullable Long here, while RecruitDetailsReply keeps it as a String. This
     * class does not fix its unit.
     */
    @c_2("publishTime")
    private Long publishTime;

    @c_2("settlementModes")
    private String settlementModes;

    /**
     * The setter keeps the caller's list reference as is, so changes made through either reference
     * show in both. Serializing this object with a non-empty list also needs its elements to be
     * Serializable.
     */
    @c_2("workerTypeSalaryVos")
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

    public void setWorkerTypeSalaryVos(List<AddedRecruitWorkTypeData> workerTypeSalaryVos) {
        this.workerTypeSalaryVos = workerTypeSalaryVos;
    }
}
