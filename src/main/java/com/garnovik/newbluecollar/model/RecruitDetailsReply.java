/*
 * Receives the details of one recruitment posting from JSON, through Gson, into public fields that
 * callers read directly with no getters. Boxed Integer and Long fields stay null when their key is
 * absent, while the primitive int fields fall back to 0, so a caller cannot tell a missing
 * employmentMode, salaryModel, unitPrice or workSalary from a real 0. Fields typed Object take
 * whatever Gson builds from the JSON value and must be type-checked before use.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

public class RecruitDetailsReply {
    @SerializedName("accommodation")
    public Integer accommodation;
    @SerializedName("addree")
    public String addree;
    @SerializedName("areaCode")
    public Integer areaCode;
    @SerializedName("avatarUrl")
    public String avatarUrl;
    @SerializedName("belongJobs")
    public Integer belongJobs;
    @SerializedName("chargeUnit")
    public String chargeUnit;
    @SerializedName("cityCode")
    public Integer cityCode;
    @SerializedName("constructionPeriod")
    public Integer constructionPeriod;
    @SerializedName("contacts")
    public String contacts;
    @SerializedName("contactsPhone")
    public String contactsPhone;
    /**
     * createdBy and lastModifiedBy are Long here, while other models in this package keep the same
     * keys as String; a non-numeric value makes Gson's parse fail.
     */
    @SerializedName("createdBy")
    public Long createdBy;
    @SerializedName("createdDate")
    public String createdDate;
    @SerializedName("createdName")
    public String createdName;
    @SerializedName("delFlag")
    public String delFlag;
    @SerializedName("employmentMode")
    public int employmentMode; //  雇佣类型
    @SerializedName("enterpriseIntroduction")
    public String enterpriseIntroduction;
    @SerializedName("enterpriseQrCodePreviewUrl")
    public String enterpriseQrCodePreviewUrl;
    @SerializedName("enterpriseQrCodeUrl")
    public String enterpriseQrCodeUrl;
    @SerializedName("id")
    public String id;
    /**
     * Typed Object, so a JSON true, 1 or "1" arrives as a Boolean, a Double or a String
     * respectively; compare with care.
     */
    @SerializedName("isCollection")
    public Object isCollection; // 是否收藏
    @SerializedName("lastModifiedBy")
    public Long lastModifiedBy;
    @SerializedName("lastModifiedDate")
    public String lastModifiedDate;
    @SerializedName("lastModifiedName")
    public String lastModifiedName;
    @SerializedName("operationCollectionUserId")
    public String operationCollectionUserId;
    @SerializedName("projectDescription")
    public String projectDescription;
    @SerializedName("provinceCode")
    public Integer provinceCode;
    @SerializedName("publishTime")
    public String publishTime;
    /**
     * Unboxing recruitTotalNumber or recruitedNumber in arithmetic throws NullPointerException
     * when the key was absent, for example recruitTotalNumber - recruitedNumber with
     * recruitedNumber null.
     */
    @SerializedName("recruitTotalNumber")
    public Integer recruitTotalNumber; // 总需求人数
    @SerializedName("recruitType")
    public Integer recruitType; // 招工类型
    @SerializedName("recruitedNumber")
    public Integer recruitedNumber;
    @SerializedName("recruitmentEnterprises")
    public String recruitmentEnterprises; //招工企业
    @SerializedName("salaryDescription")
    public String salaryDescription;
    @SerializedName("salaryModel")
    public int salaryModel; // 薪酬类型
    @SerializedName("settlementModes")
    public Integer settlementModes;
    @SerializedName("tenantId")
    public String tenantId;
    @SerializedName("toWorkTime")
    public String toWorkTime;
    @SerializedName("unitPrice")
    public int unitPrice;
    @SerializedName("userName")
    public String userName;
    /**
     * workStartTime and workEndTime are Object, unlike the String date fields in this class, so
     * their runtime type depends on the JSON sent.
     */
    @SerializedName("workEndTime")
    public Object workEndTime;
    @SerializedName("workSalary")
    public int workSalary;
    @SerializedName("workStartTime")
    public Object workStartTime;
    @SerializedName("workTypeId")
    public Long workTypeId; //工种id
    @SerializedName("workTypeName")
    public String workTypeName; // 工种名称
    @SerializedName("workingGroupId")
    public Object workingGroupId;
    @SerializedName("workingGroupName")
    public Object workingGroupName;
}
