/*
 * Gson model of one job-seeking post the user has already published, read back for display or
 * editing. Unlike PositionReleaseReq, toWorkTime arrives as a formatted string, so an edit screen
 * converts it back to milliseconds before sending. Region codes stay strings in both models and
 * can be copied across directly. It implements Serializable so the whole post can be passed
 * between screens.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 已发布的求职信息
 */
public class PublishedPositionInfo implements Serializable {
    /**
     * The value to put in PositionReleaseReq.id when this post is edited.
     */
    @SerializedName("id")
    private String id;
    /**
     * yyyy-MM-dd hh:mm:ss
     */
    @SerializedName("publishTime")
    private String publishTime;
    @SerializedName("toWorkTime")
    private String toWorkTime;
    /**
     * 每天开始、结束工作的钟点
     */
    @SerializedName("workStartTime")
    private String workStartTime;
    @SerializedName("workEndTime")
    private String workEndTime;
    /**
     * 以"，"分隔
     */
    @SerializedName("workTypeIds")
    private String workTypeIds;
    @SerializedName("workTypeNames")
    private String workTypeNames;
    @SerializedName("workSalaryExpectation")
    private String workSalaryExpectation;
    @SerializedName("addree")
    private String addree;
    @SerializedName("provinceCode")
    private String provinceCode;
    @SerializedName("cityCode")
    private String cityCode;
    @SerializedName("areaCode")
    private String areaCode;

    public String getId() {
        return id;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getToWorkTime() {
        return toWorkTime;
    }

    public String getWorkStartTime() {
        return workStartTime;
    }

    public String getWorkEndTime() {
        return workEndTime;
    }

    public String getWorkTypeIds() {
        return workTypeIds;
    }

    public String getWorkTypeNames() {
        return workTypeNames;
    }

    public String getWorkSalaryExpectation() {
        return workSalaryExpectation;
    }

    public String getAddree() {
        return addree;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAreaCode() {
        return areaCode;
    }
}
