/*
 * Holds the data returned at login, decoded by Gson into four parts: the system account, the
 * personal profile, the enterprise authentication and the team. Each part is optional in the sense
 * that a missing key leaves its field null. SysUserInfo is a static nested class. The other three
 * nested classes are declared without static, so each of their instances is tied to an enclosing
 * UserLoginInfo. Everything implements Serializable, so the whole graph can go through Java
 * serialization.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户登录返回数据
 *
 * @NAME: UserLoginInfo
 */
public class UserLoginInfo implements Serializable {


    @SerializedName("userPersonal")
    public UserPersonal userPersonal;

    @SerializedName("userEnterpriseAuthentication")
    public UserEnterpriseAuthentication userEnterpriseAuthentication;

    @SerializedName("sysUser")
    public SysUserInfo sysUser;

    @SerializedName("sysUserTeamVo")
    public SysUserTeamVo sysUserTeamVo;


    /**
     * Declared static, so it can be created on its own without an enclosing UserLoginInfo
     * instance.
     */
    public static class SysUserInfo implements Serializable {
        @SerializedName("tenantId")
        public String tenantId;

        @SerializedName("id")
        public String id;

        @SerializedName("username")
        public String username;

        @SerializedName("phone")
        public String phone;

        /**
         * category is an int here, while UserDetail maps the same key to a String; values read
         * from the two classes need converting before they are compared.
         */
        @SerializedName("category")
        public int category;

        @SerializedName("realName")
        public String realName;

        @SerializedName("avatarUrl")
        public String avatarUrl;

        @SerializedName("userTypeId")
        public String userTypeId;

        @SerializedName("userTypeName")
        public String userTypeName;

        @SerializedName("sex")
        public int sex;

        /**
         * authenticationFlag, auditStatus and isComplete are primitive ints, so an absent key
         * reads as 0, the same as an explicit 0 from the server.
         */
        @SerializedName("authenticationFlag")
        public int authenticationFlag;

        @SerializedName("auditStatus")
        public int auditStatus;

        @SerializedName("isComplete")
        public int isComplete;

        /**
         * 社区工作者负责区域 - 省
         */
        @SerializedName("regulatoryProvince")
        public String regulatoryProvince;

        /**
         * 社区工作者负责区域 - 市
         */
        @SerializedName("regulatoryCity")
        public String regulatoryCity;

        /**
         * 社区工作者负责区域 - 区
         */
        @SerializedName("regulatoryArea")
        public String regulatoryArea;


    }

    /**
     * A separate type from UserDetail.UserPersonal, although both read many of the same keys, so
     * an instance of one cannot be assigned to the other.
     */
    public class UserPersonal implements Serializable{
        @SerializedName("delFlag")
        public int delFlag;

        @SerializedName("userId")
        public String userId;

        @SerializedName("id")
        public String id;

        @SerializedName("sex")
        public int sex;

        @SerializedName("idNumber")
        public String idNumber;

        @SerializedName("skillLevel")
        public int skillLevel;

        @SerializedName("workingYears")
        public int workingYears;

        @SerializedName("marriageStatus")
        public int marriageStatus;

        @SerializedName("province")
        public String province;

        @SerializedName("city")
        public String city;

        @SerializedName("county")
        public String county;

        @SerializedName("healthStatus")
        public int healthStatus;

        @SerializedName("skillCertificate")
        public int skillCertificate;

        @SerializedName("workProvince")
        public String workProvince;

        @SerializedName("workCity")
        public String workCity;

        @SerializedName("workCounty")
        public String workCounty;

        @SerializedName("home")
        public String home;

        @SerializedName("address")
        public String address;

        @SerializedName("createdDate")
        public String createdDate;

        @SerializedName("createdBy")
        public String createdBy;

        @SerializedName("lastModifiedDate")
        public String lastModifiedDate;

        @SerializedName("lastModifiedBy")
        public String lastModifiedBy;

        @SerializedName("selfIntroduction")
        public String selfIntroduction;

        @SerializedName("birthday") //出生日期
        public String birthday;
        @SerializedName("age") //年龄
        public int age;
        @SerializedName("nation") //民族
        public String nation;
        /**
         * workTypes is kept as one String; any splitting into separate ids has to be done by the
         * caller.
         */
        @SerializedName("workTypes") //工种id集合(逗号分隔)
        public String workTypes;
        @SerializedName("workTypeNames") //工种名称
        public String workTypeNames;
        @SerializedName("allAddress") //详细地址
        public String allAddress;
        @SerializedName("country") //国家和地区
        public String country;

    }


    /**
     * Every field here, delFlag included, is a String, whereas delFlag in UserPersonal above is an
     * int.
     */
    public class UserEnterpriseAuthentication implements Serializable{
        @SerializedName("id")
        public String id;
        @SerializedName("userId")
        public String userId;
        @SerializedName("name")
        public String name ;
        @SerializedName("uscc")
        public String uscc;
        @SerializedName("address")
        public String address ;
        @SerializedName("legalPerson")
        public String legalPerson ;
        @SerializedName("legalPersonName")
        public String legalPersonName ;
        @SerializedName("legalPersonCredentialsNo")
        public String legalPersonCredentialsNo ;
        @SerializedName("operationPeriodType")
        public String operationPeriodType ;
        @SerializedName("operationPeriod")
        public String operationPeriod ;
        @SerializedName("credentialsTermType")
        public String credentialsTermType ;
        @SerializedName("credentialsTerm")
        public String credentialsTerm ;
        @SerializedName("province")
        public String province ;
        @SerializedName("city")
        public String city ;
        @SerializedName("county")
        public String county ;
        @SerializedName("businessLicenseUrl")
        public String businessLicenseUrl ;
        @SerializedName("credentialsPositiveUrl")
        public String credentialsPositiveUrl ;
        @SerializedName("holdingCertificateUrl")
        public String holdingCertificateUrl ;
        /**
         * Because delFlag is a String, it must be compared as text (for example "0"), not as a
         * number.
         */
        @SerializedName("delFlag")
        public String delFlag ;
        @SerializedName("createdDate")
        public String createdDate ;
        @SerializedName("createdBy")
        public String createdBy ;
        @SerializedName("createdName")
        public String createdName ;
        @SerializedName("lastModifiedDate")
        public String lastModifiedDate ;
        @SerializedName("lastModifiedBy")
        public String lastModifiedBy ;
        @SerializedName("lastModifiedName")
        public String lastModifiedName ;
        @SerializedName("allAddress")
        public String allAddress; //详细地址
    }

    /**
     * contact and contactTel come from separate keys and are not combined here; allAddress is also
     * stored apart from province, city, county and address.
     */
    public class SysUserTeamVo implements Serializable{

        @SerializedName("userId")
        public String userId;

        @SerializedName("code")
        public String code;

        @SerializedName("number")
        public String number;

        @SerializedName("nation")
        public String nation;

        @SerializedName("contact")
        public String contact;

        @SerializedName("address")
        public String address;

        @SerializedName("home")
        public String home;

        @SerializedName("city")
        public String city;

        @SerializedName("county")
        public String county;

        @SerializedName("province")
        public String province;
        @SerializedName("intro")
        public String intro;
        @SerializedName("contactTel")
        public String contactTel;
        @SerializedName("allAddress") //详细地址
        public String allAddress;
    }
}
