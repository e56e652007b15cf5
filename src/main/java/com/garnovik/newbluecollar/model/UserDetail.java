package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户详情
 */
public class UserDetail implements Serializable {

    @c_2("id")
    public String id;

    @c_2("username")
    public String username;

    @c_2("phone")
    public String phone;

    @c_2("email")
    public String email;

    @c_2("category")
    public String category;

    @c_2("avatarMinioUrl")
    public String avatarMinioUrl;

    @c_2("avatarUrl")
    public String avatarUrl;

    @c_2("sex")
    public String sex;

    @c_2("wxOpenid")
    public String wxOpenid;

    /**
     * Primitive int, so an absent value reads as 0.
     */
    @c_2("authenticationFlag")
    public int authenticationFlag;

    @c_2("createdDate")
    public String createdDate;

    @c_2("lastModifiedDate")
    public String lastModifiedDate;

    @c_2("realName")
    public String realName;

    @c_2("sysUserTypeList")
    public ArrayList<SystemUserTypeInfo> sysUserTypeList;

    @c_2("userTypeId")
    public String userTypeId;

    @c_2("userTypeName")
    public String userTypeName;

    @c_2("userPersonal")
    public UserPersonal userPersonal;

    @c_2("remark")
    public String remark;

    @c_2("userTeam")
    public UserTeam userTeam;

    @c_2("userEnterprise")
    public UserEnterprise userEnterprise;

    @c_2("areaList")
    public ArrayList<AreaInfo> areaList;


    /**
     * This is a non-static inner class, so every instance holds a reference to an enclosing
     * UserDetail and can only be created through one. The same holds for every other nested class
     * in this file.
     */
    public class SystemUserTypeInfo implements Serializable {
        @c_2("id")
        public String id;

        @c_2("category")
        public String category;

        @c_2("type")
        public String type;

        @c_2("showType")
        public String showType;

        @c_2("roleName")
        public String roleName;

        /**
         * Primitive boolean, so it is false when absent.
         */
        @c_2("isChoose")
        public boolean isChoose;

        @c_2("typeIcon")
        public String typeIcon;

    }

    public class AreaInfo implements Serializable{

        @c_2("value")
        public String value;

        @c_2("label")
        public String label;

        @c_2("isLeaf")
        public boolean isLeaf;

        /**
         * Nodes nest recursively to whatever depth the data holds. A walk over children has to
         * allow a null or empty list at every level.
         */
        @c_2("children")
        public ArrayList<AreaInfo> children;

    }

    /**
     * Mirrors UserLoginInfo.UserPersonal but is a separate type. The two cannot be assigned to
     * each other; values have to be copied field by field.
     */
    public class UserPersonal implements Serializable {

        @c_2("userId")
        public String userId;
        /**
         * 性别(男/女)
         */
        @c_2("sex")
        public int sex;
        /**
         * 年龄
         */
        @c_2("age")
        public int age;

        /**
         * 生日
         */
        @c_2("birthday")
        public String birthday;

        /**
         * The int fields in this class default to 0 when unset, so 0 cannot be told apart from a
         * missing value.
         */
        @c_2("delFlag")
        public int delFlag;

        @c_2("id")
        public String id;

        @c_2("idNumber")
        public String idNumber;

        @c_2("workTypeNames")
        public String workTypeNames;

        @c_2("allAddress")
        public String allAddress;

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

        @c_2("workTypes")
        public String workTypes;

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

        @c_2("nation")
        public String nation;

        @c_2("country")
        public String country;

    }

    public class UserTeam implements Serializable {
        @c_2("id")
        public String id;


    }

    public class UserEnterprise implements Serializable {
        @c_2("id")
        public String id;
    }
}
