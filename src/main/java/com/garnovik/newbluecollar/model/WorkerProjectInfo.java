/*
 * Gson model of a project the worker belongs to, offered as a choice when recording work. It
 * implements Serializable so a chosen project can be passed in an Intent.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 工人所属的项目，记工时选择
 */
public class WorkerProjectInfo implements Serializable {
    @SerializedName("projectId")
    private String projectId;
    @SerializedName("projectName")
    private String projectName;
    @SerializedName("contacts")
    private String contacts;
    @SerializedName("contactsPhone")
    private String contactsPhone;
    @SerializedName("address")
    private String address;
    /**
     * select has no SerializedName, but Gson still maps it under its field name. It holds the
     * row's selection for the picker and stays false unless setSelect or a select key in the reply
     * changes it. It is also carried by default serialization.
     */
    private boolean select = false;

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getContacts() {
        return contacts;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public String getAddress() {
        return address;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
