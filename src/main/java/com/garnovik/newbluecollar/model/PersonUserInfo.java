/*
 * Maps a user account record from JSON through Gson onto public fields with no accessors, so
 * callers read and write the fields directly. Many keys are typed Object, which lets Gson accept
 * whatever shape the JSON holds. The only nested object given a concrete type is
 * userPersonalAuthVo, as UserPersonalAuthVoDTO.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PersonUserInfo implements Serializable {

    /**
     * For Object-typed fields, Gson picks the runtime type from the JSON token: a string stays
     * String, true becomes Boolean, any number becomes Double (so 3 arrives as 3.0), an array
     * becomes a List and an object a Map. Readers must cast or check with instanceof.
     */
    @SerializedName("ability")
    public Object ability;
    @SerializedName("address")
    public String address;
    @SerializedName("agentLevelName")
    public Object agentLevelName;
    @SerializedName("allAddress")
    public String allAddress;
    /**
     * Integer fields such as auditStatus, category and sex stay null when their key is absent. A
     * fractional value like 1.5 makes Gson fail the whole parse with a JsonSyntaxException rather
     * than truncating it.
     */
    @SerializedName("auditStatus")
    public Integer auditStatus;
    /**
     * authenticationFlag is an Integer here but an Object in UserPersonalAuthVoDTO, so the same
     * flag 1 reads as Integer 1 at this level and as Double 1.0 in the nested object.
     */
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
    public String city;
    @SerializedName("cityVoId")
    public Object cityVoId;
    @SerializedName("code")
    public Object code;
    @SerializedName("companyName")
    public String companyName;
    @SerializedName("contact")
    public Object contact;
    @SerializedName("contactTel")
    public Object contactTel;
    @SerializedName("country")
    public Object country;
    @SerializedName("county")
    public String county;
    @SerializedName("countyVoId")
    public Object countyVoId;
    @SerializedName("createdBy")
    public String createdBy;
    /**
     * createdDate and lastModifiedDate keep the raw JSON text; nothing here parses them into a
     * date type.
     */
    @SerializedName("createdDate")
    public String createdDate;
    @SerializedName("createdName")
    public String createdName;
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
    @SerializedName("enterpriseAuthVo")
    public Object enterpriseAuthVo;
    @SerializedName("home")
    public Object home;
    @SerializedName("id")
    public String id;
    @SerializedName("intro")
    public String intro;
    @SerializedName("jobList")
    public Object jobList;
    @SerializedName("lastModifiedBy")
    public String lastModifiedBy;
    @SerializedName("lastModifiedDate")
    public String lastModifiedDate;
    @SerializedName("lastModifiedName")
    public String lastModifiedName;
    @SerializedName("nation")
    public Object nation;
    @SerializedName("number")
    public Object number;
    @SerializedName("phone")
    public String phone;
    @SerializedName("pictures")
    public Object pictures;
    @SerializedName("province")
    public String province;
    @SerializedName("provinceCode")
    public Object provinceCode;
    @SerializedName("provinceVoId")
    public Object provinceVoId;
    @SerializedName("publishLimit")
    public Integer publishLimit;
    @SerializedName("realName")
    public String realName;
    @SerializedName("regionCode")
    public Object regionCode;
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
    @SerializedName("userId")
    public Object userId;
    /**
     * Null when the key is absent or null; otherwise Gson builds it by reflection from the nested
     * JSON object.
     */
    @SerializedName("userPersonalAuthVo")
    public UserPersonalAuthVoDTO userPersonalAuthVo;
    @SerializedName("userTypeConstantId")
    public Object userTypeConstantId;
    @SerializedName("userTypeId")
    public Object userTypeId;
    @SerializedName("userTypeName")
    public Object userTypeName;
    @SerializedName("username")
    public String username;

    /**
     * Static and Serializable, so it can be created without an outer instance and is carried along
     * when the outer object is serialized. Java serialization of either class succeeds only while
     * every value Gson put into an Object field is itself Serializable.
     */
    public static class UserPersonalAuthVoDTO implements Serializable {

        @SerializedName("authenticationFlag")
        public Object authenticationFlag;
        @SerializedName("createdBy")
        public Object createdBy;
        @SerializedName("createdDate")
        public Object createdDate;
        @SerializedName("createdName")
        public Object createdName;
        @SerializedName("credentialsNo")
        public String credentialsNo;
        @SerializedName("credentialsPositiveUrl")
        public Object credentialsPositiveUrl;
        @SerializedName("credentialsReverseUrl")
        public Object credentialsReverseUrl;
        @SerializedName("credentialsTerm")
        public Object credentialsTerm;
        @SerializedName("credentialsTermType")
        public Object credentialsTermType;
        @SerializedName("delFlag")
        public Object delFlag;
        @SerializedName("holdingCertificateUrl")
        public Object holdingCertificateUrl;
        /**
         * id is Object while userId is String, so a numeric id arrives as a Double but a numeric
         * userId arrives as its text.
         */
        @SerializedName("id")
        public Object id;
        @SerializedName("lastModifiedBy")
        public Object lastModifiedBy;
        @SerializedName("lastModifiedDate")
        public Object lastModifiedDate;
        @SerializedName("lastModifiedName")
        public Object lastModifiedName;
        @SerializedName("name")
        public String name;
        @SerializedName("userId")
        public String userId;
    }
}
