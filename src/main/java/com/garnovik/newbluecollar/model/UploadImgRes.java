/*
 * Receives the result of an image upload from JSON through Gson, with the object name, file path
 * and url kept as Strings beside a flag and a boolean.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadImgRes implements Serializable {

    @SerializedName("fileObjectName")
    private String fileObjectName;

    @SerializedName("filePath")
    private String filePath;

    @SerializedName("fileUrl")
    private String fileUrl;

    /**
     * Typed Object, so its runtime type follows the JSON value, such as Boolean, Double or String.
     */
    @SerializedName("flag")
    private Object flag;

    /**
     * The accessors are named isFilePath and setIsFilePath, but Gson binds this field by the key
     * isFilePath and not through them; the field stays false when the key is absent.
     */
    @SerializedName("isFilePath")
    private boolean isFilePath;

    public String getFileObjectName() {
        return fileObjectName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public Object getFlag() {
        return flag;
    }

    public boolean isFilePath() {
        return isFilePath;
    }

    public void setFileObjectName(String fileObjectName) {
        this.fileObjectName = fileObjectName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFlag(Object flag) {
        this.flag = flag;
    }

    public void setIsFilePath(boolean isFilePath) {
        this.isFilePath = isFilePath;
    }
}
