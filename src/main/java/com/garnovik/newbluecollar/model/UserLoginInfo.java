package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

import java.io.Serializable;

/**
 * 用户登录返回数据
 *
 * @NAME: UserLoginInfo
 */
public class UserLoginInfo implements Serializable {


    /**
     * Only SysUserInfo below is static. The other nested classes are inner classes and need an
     * enclosing UserLoginInfo to be created.
     */
    @c_2("userPersonal")
    public UserPersonal userPersonal;

    /**
     * The four parts are independent references, and any of them is null unless set.
     */
    @c_2("userEnterpriseAuthentication")
    public UserEnterpriseAuthentication userEnterpriseAuthentication;

    @c_2("sysUser")
    public SysUserInfo sysUser;

    @c_2("sysUserTeamVo")
    public SysUserTeamVo sysUserTeamVo;


    public static class SysUserInfo implements Serializable {
        @c_2("tenantId")
        public String tenantId;

        @c_2("id")
        public String id;

        @c_2("username")
        public String username;

        @c_2("phone")
        public String phone;

        /**
         * category is an int here but a String in UserDetail, so the same name does not carry the
         * same Java type across models.
         */
        @c_2("category")
        public int category;

        @c_2("realName")
        public String realName;

        @c_2("avatarUrl")
        public String avatarUrl;

        @c_2("userTypeId")
        public String userTypeId;

        @c_2("userTypeName")
        public String userTypeName;

        @c_2("sex")
        public int sex;

        /**
         * authenticationFlag, auditStatus and isComplete are primitive ints, so an absent value
         * reads as 0.
         */
        @c_2("authenticationFlag")
        public int authenticationFlag;

        @c_2("auditStatus")
        public int auditStatus;

        @c_2("isComplete")
        public int isComplete;

        /**
         * 社区工作者负责区域 - 省
         */
        @c_2("regulatoryProvince")
        public String regulatoryProvince;

        /**
         * 社区工作者负责区域 - 市
         */
        @c_2("regulatoryCity")
        public String regulatoryCity;

        /**
         * 社区工作者负责区域 - 区
         */
        @c_2("regulatoryArea")
        public String regulatoryArea;


    }

    /**
     * Separate from UserDetail.UserPersonal despite the same class name and field names. The two
     * types cannot be assigned to each other.
     */
    public class UserPersonal implements Serializable{
        @c_2("delFlag")
        public int delFlag;

        @c_2("userId")
        public String userId;

        @c_2("id")
        public String id;

        @c_2("sex")
        public int sex;

        @c_2("idNumber")
        public String idNumber;

        @c_2("skillLevel")
        public int skillLevel;

        @c_2("workingYears")
        public int workingYears;

        @c_2("marriageStatus")
        public int marriageStatus;

        @c_2("province")
        public String province;

        @c_2("city")
        public String city;

        @c_2("county")
        public String county;

        @c_2("healthStatus")
        public int healthStatus;

        @c_2("skillCertificate")
        public int skillCertificate;

        @c_2("workProvince")
        public String workProvince;

        @c_2("workCity")
        public String workCity;

        @c_2("workCounty")
        public String workCounty;

        @c_2("home")
        public String home;

        @c_2("address")
        public String address;

        @c_2("createdDate")
        public String createdDate;

        @c_2("createdBy")
        public String createdBy;

        @c_2("lastModifiedDate")
        public String lastModifiedDate;

        @c_2("lastModifiedBy")
        public String lastModifiedBy;

        @c_2("selfIntroduction")
        public String selfIntroduction;

        @c_2("birthday") //出生日期
        public String birthday;
        @c_2("age") //年龄
        public int age;
        @c_2("nation") //民族
        public String nation;
        /**
         * workTypes and workTypeNames are independent strings. Nothing here checks that the ids
         * and names line up or match in count.
         */
        @c_2("workTypes") //工种id集合(逗号分隔)
        public String workTypes;
        @c_2("workTypeNames") //工种名称
        public String workTypeNames;
        @c_2("allAddress") //详细地址
        public String allAddress;
        @c_2("country") //国家和地区
        public String country;

    }


    public class UserEnterpriseAuthentication implements Serializable{
        @c_2("id")
        public String id;
        @c_2("userId")
        public String userId;
        @c_2("name")
        public String name ;
        @c_2("uscc")
        public String uscc;
        @c_2("address")
        public String address ;
        @c_2("legalPerson")
        public String legalPerson ;
        @c_2("legalPersonName")
        public String legalPersonName ;
        @c_2("legalPersonCredentialsNo")
        public String legalPersonCredentialsNo ;
        @c_2("operationPeriodType")
        public String operationPeriodType ;
        @c_2("operationPeriod")
        public String operationPeriod ;
        @c_2("credentialsTermType")
        public String credentialsTermType ;
        @c_2("credentialsTerm")
        public String credentialsTerm ;
        @c_2("province")
        public String province ;
        @c_2("city")
        public String city ;
        @c_2("county")
        public String county ;
        @c_2("businessLicenseUrl")
        public String businessLicenseUrl ;
        @c_2("credentialsPositiveUrl")
        public String credentialsPositiveUrl ;
        @c_2("holdingCertificateUrl")
        public String holdingCertificateUrl ;
        /**
         * delFlag is a String in this class, while it is an int in UserPersonal.
         */
        @c_2("delFlag")
        public String delFlag ;
        @c_2("createdDate")
        public String createdDate ;
        @c_2("createdBy")
        public String createdBy ;
        @c_2("createdName")
        public String createdName ;
        @c_2("lastModifiedDate")
        public String lastModifiedDate ;
        @c_2("lastModifiedBy")
        public String lastModifiedBy ;
        @c_2("lastModifiedName")
        public String lastModifiedName ;
        @c_2("allAddress")
        public String allAddress; //详细地址
    }

    /**
     * Every field here is a String, and each is null unless set.
     */
    public class SysUserTeamVo implements Serializable{

        @c_2("userId")
        public String userId;

        @c_2("code")
        public String code;

        @c_2("number")
        public String number;

        @c_2("nation")
        public String nation;

        @c_2("contact")
        public String contact;

        @c_2("address")
        public String address;

        @c_2("home")
        public String home;

        @c_2("city")
        public String city;

        @c_2("county")
        public String county;

        @c_2("province")
        public String province;
        @c_2("intro")
        public String intro;
        @c_2("contactTel")
        public String contactTel;
        @c_2("allAddress") //详细地址
        public String allAddress;
    }
}
