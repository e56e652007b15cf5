/*
 * Builds the body of a call record for Gson to write as JSON; the only constructor sets every
 * field.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

public class UploadContactApply {
    @SerializedName("acceptPhoneUserId")
    public String acceptPhoneUserId;
    @SerializedName("acceptUserName")
    public String acceptUserName;
    @SerializedName("acceptUserPhone")
    public String acceptUserPhone;
    /**
     * Boxed Long; the constructor accepts a null callTime and stores it unchanged.
     */
    @SerializedName("callTime")
    public Long callTime;
    @SerializedName("callUserName")
    public String callUserName;
    @SerializedName("callUserPhone")
    public String callUserPhone;
    @SerializedName("callingUserId")
    public String callingUserId;
    @SerializedName("delFlag")
    public String delFlag;
    @SerializedName("type")
    public Integer type;
    @SerializedName("workHuntingId")
    public String workHuntingId;

    /**
     * No no-argument constructor exists, and delFlag and type are not parameters: every new object
     * gets delFlag "0" and type 0, which callers can change afterward through the public fields.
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
