/*
 * Holds the parameters of a sign-in detail query. Only the four-argument constructor creates it,
 * so all four values are set together at creation.
 */
package com.garnovik.newbluecollar.model;

/**
 * 签到详情
 */
public class UserSignDetailsApply {

    /**
     * There is no SerializedName on these fields, so Gson writes them under their Java names:
     * startTime, endTime, createdBy and type.
     */
    public UserSignDetailsApply(String startTime, String endTime, String createdBy, String type) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.createdBy = createdBy;
        this.type = type;
    }

    public String startTime;
    public String endTime;
    public String createdBy;
    public String type;

}
