/*
 * Image entry for a work-experience gallery, readable and writable, and Serializable so it can
 * travel in an Intent or Bundle extra.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 工作经历图片；filePath 为 "add_picture" 时是添加图片的占位格
 */
public class AddWorkExperienceImgRes implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("url")
    private String url;
    @SerializedName("filePath")
    private String filePath;
    /**
     * A primitive, so a JSON body without isFilePath leaves it false; the getter is isFilePath()
     * but the setter is setIsFilePath().
     */
    @SerializedName("isFilePath")
    private boolean isFilePath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isFilePath() {
        return isFilePath;
    }

    public void setIsFilePath(boolean isFilePath) {
        this.isFilePath = isFilePath;
    }
}
