package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

public class UploadContactApply {
    @c_2("acceptPhoneUserId")
    public String acceptPhoneUserId;
    @c_2("acceptUserName")
    public String acceptUserName;
    @c_2("acceptUserPhone")
    public String acceptUserPhone;
    @c_2("callTime")
    public Long callTime;
    @c_2("callUserName")
    public String callUserName;
    @c_2("callUserPhone")
    public String callUserPhone;
    @c_2("callingUserId")
    public String callingUserId;
    @c_2("delFlag")
    public String delFlag;
    @c_2("type")
    public Integer type;
    @c_2("workHuntingId")
    public String workHuntingId;

    /**
     * delFlag is always "0" and type always 0 after construction, since no argument sets them;
     * change them through the public fields afterwards. callTime may be null.
     */
    public UploadContactApply(String acceptPhoneUserId, String acceptUserName, String acceptUserPhone, Long callTime, String callUserName, String callUserPhone, String callingUserId, String workHuntingId) {
        this.acceptPhoneUserId = acceptPhoneUserId;
        this.acceptUserName = acceptUserName;
        this.acceptUserPhone = acceptUserPhone;
        this.callTime = callTime;
        this.callUserName = callUserName;
        this.callUserPhone = callUserPhone;
        this.callingUserId = callingUserId;
        this.delFlag = "0";
        type = 0;
        this.workHuntingId = workHuntingId;
    }
}
