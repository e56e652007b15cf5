package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

/**
 * 签到详情
 */
public class UserSignDetailsReply {
    @c_2("tenantId")
    public String tenantId;
    @c_2("id")
    public String id;
    @c_2("type")
    public Integer type;
    @c_2("consecutiveDays")
    public Integer consecutiveDays;
    /**
     * dailyCount and dailyLimit are Doubles, while consecutiveDays is an Integer.
     */
    @c_2("dailyCount")
    public Double dailyCount;
    @c_2("dailyLimit")
    public Double dailyLimit;
    /**
     * These flags are boxed Integers and null unless set. Check for null or compare with
     * Integer.valueOf(1).equals(...) rather than unboxing.
     */
    @c_2("isSignIn")
    public Integer isSignIn;//1表示已签，0表示未签到
    @c_2("isImprovePersonalData")
    public Integer isImprovePersonalData;//1表示已完善，0表示没有
    @c_2("isRealnameAuthrization")
    public Integer isRealnameAuthrization;//1表示已认证，0表示没认证
    @c_2("integralNum")
    public Double integralNum;
    @c_2("createdBy")
    public String createdBy;
    @c_2("createdDate")
    public String createdDate;
    @c_2("lastModifiedBy")
    public String lastModifiedBy;
    @c_2("lastModifiedDate")
    public String lastModifiedDate;
    @c_2("delFlag")
    public Integer delFlag;
    @c_2("version")
    public Integer version;
    @c_2("createdName")
    public String createdName;
    @c_2("lastModifiedName")
    public String lastModifiedName;


}
