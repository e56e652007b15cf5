/*
 * Gson-mapped record of a published project, bound to JSON keys through @SerializedName. It is
 * Serializable so it can be passed between screens. The region codes and delFlag are boxed
 * Integers that stay null when their keys are missing. Latitude and longitude are primitive
 * doubles, so a missing key leaves them at 0.0 and cannot be told apart from a real zero. Both
 * dates are kept as the raw strings the JSON carries. The accessors only read and write fields,
 * with no checks or conversions.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddedRecruitProjectInfo implements Serializable {
    @SerializedName("address")
    private String address;
    @SerializedName("areaCode")
    private Integer areaCode;
    @SerializedName("cityCode")
    private Integer cityCode;
    @SerializedName("contacts")
    private String contacts;
    @SerializedName("contactsPhone")
    private String contactsPhone;
    @SerializedName("createdDate")
    private String createdDate;
    /**
     * Boxed, so an absent key gives null rather than 0.
     */
    @SerializedName("delFlag")
    private Integer delFlag;
    @SerializedName("id")
    private String id;
    @SerializedName("lastModifiedDate")
    private String lastModifiedDate;
    /**
     * Primitive: a missing or null JSON value leaves 0.0 here.
     */
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("projectDescription")
    private String projectDescription;
    @SerializedName("projectId")
    private String projectId;
    @SerializedName("projectName")
    private String projectName;
    @SerializedName("provinceCode")
    private Integer provinceCode;
    @SerializedName("tenantId")
    private String tenantId;
    /**
     * A UI selection flag that is also mapped to the "isSelected" key, so it goes into any JSON
     * this object is serialized to. It starts false unless the JSON sets it.
     */
    @SerializedName("isSelected")
    private boolean isSelected = false;

    public String getAddress() {
        return address;
    }

    public Integer getAreaCode() {
        return areaCode;
    }

    public Integer getCityCode() {
        return cityCode;
    }

    public String getContacts() {
        return contacts;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public Integer getDelFlag() {
        return delFlag;
    }

    public String getId() {
        return id;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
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

    public Integer getProvinceCode() {
        return provinceCode;
    }

    public String getTenantId() {
        return tenantId;
    }

    /**
     * Paired with setSelected; reads the same flag under the "isSelected" JSON key.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaCode(Integer areaCode) {
        this.areaCode = areaCode;
    }

    public void setCityCode(Integer cityCode) {
        this.cityCode = cityCode;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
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

    public void setProvinceCode(Integer provinceCode) {
        this.provinceCode = provinceCode;
    }

    /**
     * Only changes the in-memory flag, which will appear in the JSON the next time this object is
     * serialized.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
