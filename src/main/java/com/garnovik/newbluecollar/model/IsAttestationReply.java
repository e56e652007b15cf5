/*
 * Receives a record with account, region and status keys from JSON as public fields with no
 * methods, so Gson fills the fields directly and callers read them directly. Many fields are typed
 * Object, so Gson gives them its default shapes, while the String and Integer fields are converted
 * to those types on parse. The class is not Serializable, unlike several request classes here.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

public class IsAttestationReply {

    /**
     * Object-typed fields like this take whatever JSON arrives: a number becomes a Double, a
     * nested object a map, an array a list and a string a String, so check the runtime type before
     * casting.
     */
    @SerializedName("ability")
    public Object ability;
    @SerializedName("address")
    public Object address;
    @SerializedName("agentLevelName")
    public Object agentLevelName;
    @SerializedName("allAddress")
    public Object allAddress;
    /**
     * Integer status and flag fields stay null when absent; a JSON value with a fractional part in
     * one of them makes Gson fail the whole parse.
     */
    @SerializedName("auditStatus")
    public Integer auditStatus;
    @SerializedName("authenticationFlag")
    public Integer authenticationFlag;
    @SerializedName("avatarUrl")
    public String avatarUrl;
    @SerializedName("birthday")
    public Object birthday;
    @SerializedName("birthdayStr")
    public Object birthdayStr;
    @SerializedName("businessScope")
    public Object businessScope;
    @SerializedName("category")
    public Integer category;
    @SerializedName("city")
    public Object city;
    @SerializedName("cityVoId")
    public Object cityVoId;
    @SerializedName("code")
    public Object code;
    @SerializedName("companyName")
    public Object companyName;
    @SerializedName("contact")
    public Object contact;
    @SerializedName("contactTel")
    public Object contactTel;
    @SerializedName("country")
    public Object country;
    @SerializedName("county")
    public Object county;
    @SerializedName("countyVoId")
    public Object countyVoId;
    @SerializedName("createdBy")
    public Object createdBy;
    /**
     * createdDate and lastModifiedDate are Strings here, whereas EditRecruitReleaseReq uses Long
     * for its time fields, so these are kept as text and never converted.
     */
    @SerializedName("createdDate")
    public String createdDate;
    @SerializedName("createdName")
    public Object createdName;
    @SerializedName("delFlag")
    public Integer delFlag;
    @SerializedName("deptId")
    public Object deptId;
    @SerializedName("dictList")
    public Object dictList;
    @SerializedName("dictName")
    public Object dictName;
    @SerializedName("email")
    public String email;
    /**
     * Nested objects such as enterpriseAuthVo and userPersonalAuthVo arrive as maps, not typed
     * classes.
     */
    @SerializedName("enterpriseAuthVo")
    public Object enterpriseAuthVo;
    @SerializedName("home")
    public Object home;
    @SerializedName("id")
    public String id;
    @SerializedName("intro")
    public Object intro;
    @SerializedName("jobList")
    public Object jobList;
    @SerializedName("lastModifiedBy")
    public Object lastModifiedBy;
    @SerializedName("lastModifiedDate")
    public String lastModifiedDate;
    @SerializedName("lastModifiedName")
    public Object lastModifiedName;
    @SerializedName("nation")
    public Object nation;
    @SerializedName("number")
    public Object number;
    @SerializedName("phone")
    public String phone;
    @SerializedName("pictures")
    public Object pictures;
    @SerializedName("province")
    public Object province;
    @SerializedName("provinceCode")
    public String provinceCode;
    @SerializedName("provinceVoId")
    public Object provinceVoId;
    @SerializedName("publishLimit")
    public Integer publishLimit;
    @SerializedName("realName")
    public String realName;
    @SerializedName("regionCode")
    public String regionCode;
    @SerializedName("regtime")
    public Object regtime;
    @SerializedName("regtimeStr")
    public Object regtimeStr;
    @SerializedName("regulatoryArea")
    public Object regulatoryArea;
    @SerializedName("regulatoryCity")
    public Object regulatoryCity;
    @SerializedName("regulatoryProvince")
    public Object regulatoryProvince;
    @SerializedName("roleList")
    public Object roleList;
    @SerializedName("scale")
    public Object scale;
    @SerializedName("selfIntroduction")
    public Object selfIntroduction;
    @SerializedName("sex")
    public Integer sex;
    @SerializedName("useIm")
    public Integer useIm;
    /**
     * userId is Object while id is String, so they compare differently: a numeric userId of 12
     * arrives as the Double 12.0, whose string form is 12.0, not 12.
     */
    @SerializedName("userId")
    public Object userId;
    @SerializedName("userPersonalAuthVo")
    public Object userPersonalAuthVo;
    @SerializedName("userTypeConstantId")
    public String userTypeConstantId;
    @SerializedName("userTypeId")
    public String userTypeId;
    @SerializedName("userTypeName")
    public Object userTypeName;
    @SerializedName("username")
    public String username;
}
