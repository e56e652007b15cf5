package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

/**
 * Many fields are typed Object, so this class fixes no shape for them. Check with instanceof
 * before casting, or a mismatched value throws ClassCastException.
 */
public class IsAttestationReply {

    @c_2("ability")
    public Object ability;
    @c_2("address")
    public Object address;
    @c_2("agentLevelName")
    public Object agentLevelName;
    @c_2("allAddress")
    public Object allAddress;
    /**
     * auditStatus, authenticationFlag, category, delFlag, publishLimit, sex and useIm are Integer
     * codes whose meanings are not defined in this class. Each can be null, and unboxing one into
     * an int then throws NullPointerException.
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
    public Object city;
    @c_2("cityVoId")
    public Object cityVoId;
    @c_2("code")
    public Object code;
    @c_2("companyName")
    public Object companyName;
    @c_2("contact")
    public Object contact;
    @c_2("contactTel")
    public Object contactTel;
    @c_2("country")
    public Object country;
    @c_2("county")
    public Object county;
    @c_2("countyVoId")
    public Object countyVoId;
    @c_2("createdBy")
    public Object createdBy;
    /**
     * createdDate and lastModifiedDate are Strings here, while EditRecruitReleaseReq holds
     * lastModifiedDate as a Long. Convert before comparing the two.
     */
    @c_2("createdDate")
    public String createdDate;
    @c_2("createdName")
    public Object createdName;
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
    public Object intro;
    @c_2("jobList")
    public Object jobList;
    @c_2("lastModifiedBy")
    public Object lastModifiedBy;
    @c_2("lastModifiedDate")
    public String lastModifiedDate;
    @c_2("lastModifiedName")
    public Object lastModifiedName;
    @c_2("nation")
    public Object nation;
    @c_2("number")
    public Object number;
    @c_2("phone")
    public String phone;
    @c_2("pictures")
    public Object pictures;
    @c_2("province")
    public Object province;
    @c_2("provinceCode")
    public String provinceCode;
    @c_2("provinceVoId")
    public Object provinceVoId;
    @c_2("publishLimit")
    public Integer publishLimit;
    @c_2("realName")
    public String realName;
    @c_2("regionCode")
    public String regionCode;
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
    @c_2("userPersonalAuthVo")
    public Object userPersonalAuthVo;
    @c_2("userTypeConstantId")
    public String userTypeConstantId;
    @c_2("userTypeId")
    public String userTypeId;
    @c_2("userTypeName")
    public Object userTypeName;
    @c_2("username")
    public String username;
}
