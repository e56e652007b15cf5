/*
 * Request body for a work-experience entry. Each field is bound to a JSON key by @SerializedName,
 * and the getters and setters only read and write these fields. The two times are boxed Longs, so
 * they can stay null when unset, and Gson by default leaves null fields out when serializing.
 * Being Serializable lets the object travel in an Intent or Bundle.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddWorkExperienceReq implements Serializable {
    /**
     * Left null when no id is set.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("jobContent")
    private String jobContent;
    @SerializedName("projectAddress")
    private String projectAddress;
    @SerializedName("projectEndTime")
    private Long projectEndTime;
    @SerializedName("projectName")
    private String projectName;
    @SerializedName("projectStartTime")
    private Long projectStartTime;

    public String getId() {
        return id;
    }

    public String getJobContent() {
        return jobContent;
    }

    public String getProjectAddress() {
        return projectAddress;
    }

    public Long getProjectEndTime() {
        return projectEndTime;
    }

    public String getProjectName() {
        return projectName;
    }

    public Long getProjectStartTime() {
        return projectStartTime;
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

    public void setProjectEndTime(Long projectEndTime) {
        this.projectEndTime = projectEndTime;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectStartTime(Long projectStartTime) {
        this.projectStartTime = projectStartTime;
    }
}
