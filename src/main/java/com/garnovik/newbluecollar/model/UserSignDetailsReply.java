/*
 * Holds a user's sign-in state, streak and points figures plus audit fields, decoded by Gson.
 * Every number is boxed, so missing keys stay null.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

/**
 * 签到详情
 */
public class UserSignDetailsReply {
    @SerializedName("tenantId")
    public String tenantId;
    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public Integer type;
    /**
     * consecutiveDays is an Integer, while dailyCount and dailyLimit are Doubles, so the daily
     * figures can carry fractions.
     */
    @SerializedName("consecutiveDays")
    public Integer consecutiveDays;
    @SerializedName("dailyCount")
    public Double dailyCount;
    @SerializedName("dailyLimit")
    public Double dailyLimit;
    /**
     * The three 0/1 flags are boxed Integers; if a key is missing, the field is null, and unboxing
     * it for a comparison such as isSignIn == 1 throws a NullPointerException.
     */
    @SerializedName("isSignIn")
    public Integer isSignIn;//1表示已签，0表示未签到
    @SerializedName("isImprovePersonalData")
    public Integer isImprovePersonalData;//1表示已完善，0表示没有
    @SerializedName("isRealnameAuthrization")
    public Integer isRealnameAuthrization;//1表示已认证，0表示没认证
    /**
     * integralNum is a Double and may be null when the reply omits it.
     */
    @SerializedName("integralNum")
    public Double integralNum;
    @SerializedName("createdBy")
    public String createdBy;
    @SerializedName("createdDate")
    public String createdDate;
    @SerializedName("lastModifiedBy")
    public String lastModifiedBy;
    @SerializedName("lastModifiedDate")
    public String lastModifiedDate;
    @SerializedName("delFlag")
    public Integer delFlag;
    @SerializedName("version")
    public Integer version;
    @SerializedName("createdName")
    public String createdName;
    @SerializedName("lastModifiedName")
    public String lastModifiedName;


}
