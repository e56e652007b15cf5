package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

import java.io.Serializable;

/**
 * Serializable, so it can be put in a Bundle or Intent. Every field type must stay serializable.
 */
public class AddWorkExperienceReq implements Serializable {
    /**
     * The annotation strings repeat the field names and are separate from them, so renaming a
     * field keeps its key.
     */
    @c_2("id")
    private String id;
    @c_2("jobContent")
    private String jobContent;
    @c_2("projectAddress")
    private String projectAddress;
    /**
     * Boxed Long: null means the time was not set, as opposed to 0.
     */
    @c_2("projectEndTime")
    private Long projectEndTime;
    @c_2("projectName")
    private String projectName;
    @c_2("projectStartTime")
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
