/*
 * Holds one item read from JSON through Gson, which binds each private field to the JSON key of
 * the same name; the getters and setters serve other code. Its keys are a subset of SplashItem's,
 * without bg and img.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 游客 首页
 */

public class TouristHomeItem implements Serializable {

    @SerializedName("code")
    private String code;

    @SerializedName("content")
    private String content;

    @SerializedName("fullImg")
    private String fullImg;

    /**
     * A boxed Long here, while SplashItem keeps id as a String; a non-numeric id makes Gson's
     * parse fail, and an absent one leaves null.
     */
    @SerializedName("id")
    private Long id;

    @SerializedName("remarks")
    private String remarks;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    @SerializedName("userTypeId")
    private String userTypeId;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getFullImg() {
        return fullImg;
    }

    /**
     * May return null, and unboxing that null into a long throws NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUserTypeId() {
        return userTypeId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFullImg(String fullImg) {
        this.fullImg = fullImg;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserTypeId(String userTypeId) {
        this.userTypeId = userTypeId;
    }
}
