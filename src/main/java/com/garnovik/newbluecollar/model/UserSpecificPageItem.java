/*
 * Describes a page layout for a user type: a header image plus a list of function entries, each
 * filled by Gson from JSON. Fields are private and reached only through the getters and setters.
 * Both nested classes are static, so Gson or callers can build them without an enclosing instance.
 * The getters hand back the stored objects themselves, so changing a returned list or item changes
 * this object too.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Both fields stay null when the JSON lacks their keys, so getChildren and getHeadImg may return
 * null.
 */
public class UserSpecificPageItem implements Serializable {

    @SerializedName("children")
    private ArrayList<FunctionItem> children;
    @SerializedName("headImg")
    private HeadImgDTO headImg;

    /**
     * Returns the stored list itself, not a copy; adding to or removing from it changes this item
     * directly.
     */
    public ArrayList<FunctionItem> getChildren() {
        return children;
    }

    public HeadImgDTO getHeadImg() {
        return headImg;
    }

    /**
     * Stores the given list as is, so later changes made by the caller to that list show up here.
     */
    public void setChildren(ArrayList<FunctionItem> children) {
        this.children = children;
    }

    public void setHeadImg(HeadImgDTO headImg) {
        this.headImg = headImg;
    }

    /**
     * Carries the same keys as FunctionItem plus sort and url; code and userTypeId are Strings,
     * while id is a Long.
     */
    public static class HeadImgDTO implements Serializable  {

        @SerializedName("code")
        private String code;
        @SerializedName("content")
        private String content;
        @SerializedName("fullImg")
        private String fullImg;
        @SerializedName("id")
        private Long id;
        @SerializedName("remarks")
        private String remarks;
        /**
         * sort is a boxed Integer, so it is null when the key is absent; unboxing it for ordering
         * would then throw a NullPointerException.
         */
        @SerializedName("sort")
        private Integer sort;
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

        public Long getId() {
            return id;
        }

        public String getRemarks() {
            return remarks;
        }

        public Integer getSort() {
            return sort;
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

        public void setSort(Integer sort) {
            this.sort = sort;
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

    /**
     * Mirrors HeadImgDTO but without sort or url, so an entry offers no ordering key or link of
     * its own beyond what content and fullImg carry.
     */
    public static class FunctionItem implements Serializable  {

        @SerializedName("code")
        private String code;
        @SerializedName("content")
        private String content;
        @SerializedName("fullImg")
        private String fullImg;
        /**
         * id is a boxed Long and stays null for an entry whose JSON omits it.
         */
        @SerializedName("id")
        private Long id;
        @SerializedName("remarks")
        private String remarks;
        @SerializedName("title")
        private String title;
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

        public Long getId() {
            return id;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getTitle() {
            return title;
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

        public void setUserTypeId(String userTypeId) {
            this.userTypeId = userTypeId;
        }
    }
}
