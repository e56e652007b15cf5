/*
 * Describes one user's detail record as Gson fills it from JSON, with each field bound to the key
 * named in its SerializedName. Top-level fields hold account data. Nested classes hold the
 * user-type list, a recursive area tree, the personal profile, and the team and enterprise
 * references. Every nested class is Serializable, so the whole object graph can go through Java
 * serialization. The nested classes are declared without static, so each instance is tied to an
 * enclosing UserDetail.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户详情
 */
public class UserDetail implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("username")
    public String username;

    @SerializedName("phone")
    public String phone;

    @SerializedName("email")
    public String email;

    @SerializedName("category")
    public String category;

    @SerializedName("avatarMinioUrl")
    public String avatarMinioUrl;

    @SerializedName("avatarUrl")
    public String avatarUrl;

    /**
     * sex is a String here, while UserPersonal.sex below is an int read from its own key; nothing
     * in this class keeps the two in step.
     */
    @SerializedName("sex")
    public String sex;

    @SerializedName("wxOpenid")
    public String wxOpenid;

    /**
     * authenticationFlag is a primitive int, so a response without this key leaves it at 0 rather
     * than null, unlike the String fields around it, which stay null.
     */
    @SerializedName("authenticationFlag")
    public int authenticationFlag;

    @SerializedName("createdDate")
    public String createdDate;

    @SerializedName("lastModifiedDate")
    public String lastModifiedDate;

    @SerializedName("realName")
    public String realName;

    /**
     * Stays null when the key is absent, so callers must check before iterating; each element is
     * decoded as a SystemUserTypeInfo.
     */
    @SerializedName("sysUserTypeList")
    public ArrayList<SystemUserTypeInfo> sysUserTypeList;

    @SerializedName("userTypeId")
    public String userTypeId;

    @SerializedName("userTypeName")
    public String userTypeName;

    @SerializedName("userPersonal")
    public UserPersonal userPersonal;

    @SerializedName("remark")
    public String remark;

    @SerializedName("userTeam")
    public UserTeam userTeam;

    @SerializedName("userEnterprise")
    public UserEnterprise userEnterprise;

    /**
     * Holds the root nodes of an AreaInfo tree; deeper levels hang off each node's children list.
     */
    @SerializedName("areaList")
    public ArrayList<AreaInfo> areaList;


    /**
     * isChoose is a primitive boolean, so an entry whose JSON lacks the key reads as false.
     */
    public class SystemUserTypeInfo implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("category")
        public String category;

        @SerializedName("type")
        public String type;

        @SerializedName("showType")
        public String showType;

        @SerializedName("roleName")
        public String roleName;

        @SerializedName("isChoose")
        public boolean isChoose;

        @SerializedName("typeIcon")
        public String typeIcon;

    }

    /**
     * AreaInfo refers to itself through children, so a nested JSON area tree decodes to any depth.
     * isLeaf is taken from the data as sent and is not checked against whether children is empty
     * or null.
     */
    public class AreaInfo implements Serializable{

        @SerializedName("value")
        public String value;

        @SerializedName("label")
        public String label;

        @SerializedName("isLeaf")
        public boolean isLeaf;

        @SerializedName("children")
        public ArrayList<AreaInfo> children;

    }

    /**
     * The numeric profile fields (sex, age, delFlag, skillLevel, workingYears, marriageStatus,
     * healthStatus, skillCertificate) are primitive ints, so a missing key reads as 0 and cannot
     * be told apart from a real 0.
     */
    public class UserPersonal implements Serializable {

        @SerializedName("userId")
        public String userId;
        /**
         * 性别(男/女)
         */
        @SerializedName("sex")
        public int sex;
        /**
         * 年龄
         */
        @SerializedName("age")
        public int age;

        /**
         * 生日
         */
        @SerializedName("birthday")
        public String birthday;

        @SerializedName("delFlag")
        public int delFlag;

        @SerializedName("id")
        public String id;

        @SerializedName("idNumber")
        public String idNumber;

        @SerializedName("workTypeNames")
        public String workTypeNames;

        @SerializedName("allAddress")
        public String allAddress;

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

        @SerializedName("workTypes")
        public String workTypes;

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

        @SerializedName("nation")
        public String nation;

        @SerializedName("country")
        public String country;

    }

    /**
     * Only the id of the team is mapped, so any other keys in the userTeam object are dropped on
     * decoding.
     */
    public class UserTeam implements Serializable {
        @SerializedName("id")
        public String id;


    }

    /**
     * Like UserTeam, only the id is mapped.
     */
    public class UserEnterprise implements Serializable {
        @SerializedName("id")
        public String id;
    }
}
