package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

import java.io.Serializable;

/**
 * Fields are public with no getters or setters, so any holder can change them directly and nothing
 * guards their values. No serialVersionUID is declared, so any field change alters the derived
 * one.
 */
public class PersonUserInfo implements Serializable {

    /**
     * Fields typed Object accept any value. Reading one as a specific type needs an instanceof
     * check, or a cast that throws ClassCastException on a mismatch.
     */
    @c_2("ability")
    public Object ability;
    @c_2("address")
    public String address;
    @c_2("agentLevelName")
    public Object agentLevelName;
    @c_2("allAddress")
    public String allAddress;
    /**
     * Integer fields such as auditStatus, authenticationFlag, category and sex are null when
     * unset, and unboxing a null throws NullPointerException.
     */
    @c_2("auditStatus")
    public Integer auditStatus;
    @c_2("authenticationFlag")
    public Integer authenticationFlag;
    @c_2("avatarUrl")
    public String avatarUrl;
    @c_2("birthday")
    public Object birthday;
    @c_2("birthdayStr")
    public Object birthdayStr;
    @c_2("businessScope")
    public Object businessScope;
    @c_2("category")
    public Integer category;
    @c_2("city")
    public String city;
    @c_2("cityVoId")
    public Object cityVoId;
    @c_2("code")
    public Object code;
    @c_2("companyName")
    public String companyName;
    @c_2("contact")
    public Object contact;
    @c_2("contactTel")
    public Object contactTel;
    @c_2("country")
    public Object country;
    @c_2("county")
    public String county;
    @c_2("countyVoId")
    public Object countyVoId;
    @c_2("createdBy")
    public String createdBy;
    @c_2("createdDate")
    public String createdDate;
    @c_2("createdName")
    public String createdName;
    @c_2("delFlag")
    public Integer delFlag;
    @c_2("deptId")
    public Object deptId;
    @c_2("dictList")
    public Object dictList;
    @c_2("dictName")
    public Object dictName;
    @c_2("email")
    public String email;
    @c_2("enterpriseAuthVo")
    public Object enterpriseAuthVo;
    @c_2("home")
    public Object home;
    @c_2("id")
    public String id;
    @c_2("intro")
    public String intro;
    @c_2("jobList")
    public Object jobList;
    @c_2("lastModifiedBy")
    public String lastModifiedBy;
    @c_2("lastModifiedDate")
    public String lastModifiedDate;
    @c_2("lastModifiedName")
    public String lastModifiedName;
    @c_2("nation")
    public Object nation;
    @c_2("number")
    public Object number;
    @c_2("phone")
    public String phone;
    @c_2("pictures")
    public Object pictures;
    @c_2("province")
    public String province;
    @c_2("provinceCode")
    public Object provinceCode;
    @c_2("provinceVoId")
    public Object provinceVoId;
    @c_2("publishLimit")
    public Integer publishLimit;
    @c_2("realName")
    public String realName;
    @c_2("regionCode")
    public Object regionCode;
    @c_2("regtime")
    public Object regtime;
    @c_2("regtimeStr")
    public Object regtimeStr;
    @c_2("regulatoryArea")
    public Object regulatoryArea;
    @c_2("regulatoryCity")
    public Object regulatoryCity;
    @c_2("regulatoryProvince")
    public Object regulatoryProvince;
    @c_2("roleList")
    public Object roleList;
    @c_2("scale")
    public Object scale;
    @c_2("selfIntroduction")
    public Object selfIntroduction;
    @c_2("sex")
    public Integer sex;
    @c_2("useIm")
    public Integer useIm;
    @c_2("userId")
    public Object userId;
    /**
     * Holds the nested UserPersonalAuthVoDTO and is null until assigned, so guard it before
     * reading credentialsNo or name through it.
     */
    @c_2("userPersonalAuthVo")
    public UserPersonalAuthVoDTO userPersonalAuthVo;
    @c_2("userTypeConstantId")
    public Object userTypeConstantId;
    @c_2("userTypeId")
    public Object userTypeId;
    @c_2("userTypeName")
    public Object userTypeName;
    @c_2("username")
    public String username;

    /**
     * In this static nested class most fields are Object; only credentialsNo, name and userId are
     * typed String.
     */
    public static class UserPersonalAuthVoDTO {

        @c_2("authenticationFlag")
        public Object authenticationFlag;
        @c_2("createdBy")
        public Object createdBy;
        @c_2("createdDate")
        public Object createdDate;
        @c_2("createdName")
        public Object createdName;
        @c_2("credentialsNo")
        public String credentialsNo;
        @c_2("credentialsPositiveUrl")
        public Object credentialsPositiveUrl;
        @c_2("credentialsReverseUrl")
        public Object credentialsReverseUrl;
        @c_2("credentialsTerm")
        public Object credentialsTerm;
        @c_2("credentialsTermType")
        public Object credentialsTermType;
        @c_2("delFlag")
        public Object delFlag;
        @c_2("holdingCertificateUrl")
        public Object holdingCertificateUrl;
        @c_2("id")
        public Object id;
        @c_2("lastModifiedBy")
        public Object lastModifiedBy;
        @c_2("lastModifiedDate")
        public Object lastModifiedDate;
        @c_2("lastModifiedName")
        public Object lastModifiedName;
        @c_2("name")
        public String name;
        @c_2("userId")
        public String userId;
    }
}
