/*
 * Write-only request body: callers fill it through setters and Gson reads the private fields by
 * their SerializedName keys; there are no getters.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

/**
 * 新增或修改招聘项目的请求体，以 JSON 发送（addRecruitProject / putRecruitProject）。
 * 地区编码在这里是字符串；没设的字段为 null，Gson 不会发送。
 */
public class AddRecruitProjectReq {
    /**
     * 修改时为已对接项目的 id，新增时不设
     */
    @SerializedName("id")
    private String id;
    /**
     * 导入的平台项目 id
     */
    @SerializedName("projectId")
    private String projectId;
    /**
     * SerializedName fixes the JSON key, so renaming a field changes nothing on the wire, while
     * changing the annotation does.
     */
    @SerializedName("projectName")
    private String projectName;
    @SerializedName("provinceCode")
    private String provinceCode;
    @SerializedName("cityCode")
    private String cityCode;
    @SerializedName("areaCode")
    private String areaCode;
    @SerializedName("address")
    private String address;
    @SerializedName("contacts")
    private String contacts;
    @SerializedName("contactsPhone")
    private String contactsPhone;
    @SerializedName("projectDescription")
    private String projectDescription;
    /**
     * 只有在地图上选了位置才有坐标
     */
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;

    public void setId(String id) {
        this.id = id;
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

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public void setProjectDescription(String projectDescription) {
        this.projectDescription = projectDescription;
    }

    /**
     * Takes a primitive and autoboxes it, so once called the coordinate is always sent, even 0.0;
     * skip both setters when no map point was picked.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Set together with setLatitude; setting only one leaves the other null, so the body carries
     * half a position.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
