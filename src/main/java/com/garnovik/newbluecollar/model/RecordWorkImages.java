/*
 * Holds one image record tied to a work record as a bean whose twelve String fields each map to
 * the JSON key of the same name through Gson's @SerializedName. Gson fills the private fields
 * directly by reflection, so the getters and setters serve the rest of the app and are not needed
 * for parsing. A key missing from the JSON leaves its field null, since no field has a default
 * value.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so a whole instance can go through Java serialization; every field is a
 * String, and Strings are serializable themselves.
 */
public class RecordWorkImages implements Serializable {

    @SerializedName("createdBy")
    private String createdBy;

    @SerializedName("createdName")
    private String createdName;

    /**
     * Kept as a raw String; this class never interprets the flag's values.
     */
    @SerializedName("delFlag")
    private String delFlag;

    @SerializedName("downUrl")
    private String downUrl;

    @SerializedName("fileName")
    private String fileName;

    @SerializedName("filePath")
    private String filePath;

    /**
     * The size arrives and is kept as text, so a caller that needs a number must parse it and
     * handle null or non-numeric values itself.
     */
    @SerializedName("fileSize")
    private String fileSize;

    @SerializedName("id")
    private String id;

    @SerializedName("lastModifiedBy")
    private String lastModifiedBy;

    @SerializedName("lastModifiedName")
    private String lastModifiedName;

    /**
     * Links this image to its parent work record by that record's id string; nothing here checks
     * that such a record exists.
     */
    @SerializedName("recordWorkId")
    private String recordWorkId;

    @SerializedName("tenantId")
    private String tenantId;

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedName() {
        return createdName;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getId() {
        return id;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public String getLastModifiedName() {
        return lastModifiedName;
    }

    public String getRecordWorkId() {
        return recordWorkId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedName(String createdName) {
        this.createdName = createdName;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public void setLastModifiedName(String lastModifiedName) {
        this.lastModifiedName = lastModifiedName;
    }

    public void setRecordWorkId(String recordWorkId) {
        this.recordWorkId = recordWorkId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
