/*
 * Holds one work-experience entry, read and written through getters and setters, with Gson binding
 * the private fields to JSON keys. The getters return the stored values unchanged, so any field
 * missing from the JSON comes back as null.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * id is a String while userId is a Long, so the two cannot be compared or swapped without
 * conversion.
 */
public class WorkExperienceRes implements Serializable{
    @SerializedName("id")
    private String id;
    @SerializedName("userId")
    private Long userId;
    /**
     * 项目名称
     */
    @SerializedName("projectName")
    private String projectName;

    /**
     * 项目地址
     */
    @SerializedName("projectAddress")
    private String projectAddress;

    /**
     * 项目开始时间
     */
    @SerializedName("projectStartTime")
    private String projectStartTime;

    /**
     * 项目结束时间
     */
    @SerializedName("projectEndTime")
    private String projectEndTime;

    /**
     * 工作内容
     */
    @SerializedName("jobContent")
    private String jobContent;

    public String getId() {
        return id;
    }

    public String getJobContent() {
        return jobContent;
    }

    public String getProjectAddress() {
        return projectAddress;
    }

    public String getProjectEndTime() {
        return projectEndTime;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectStartTime() {
        return projectStartTime;
    }

    /**
     * Returns the boxed Long as stored; it is null when the key was absent, so unboxing it to a
     * long would throw a NullPointerException.
     */
    public Long getUserId() {
        return userId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJobContent(String jobContent) {
        this.jobContent = jobContent;
    }

    public void setProjectAddress(String projectAddress) {
        this.projectAddress = projectAddress;
    }

    public void setProjectEndTime(String projectEndTime) {
        this.projectEndTime = projectEndTime;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * The setters store the value as given, null included, with no format check on the time
     * strings.
     */
    public void setProjectStartTime(String projectStartTime) {
        this.projectStartTime = projectStartTime;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
