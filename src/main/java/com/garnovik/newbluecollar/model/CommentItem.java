/*
 * Read-only comment record: it has no setters, so its fields are filled only by Gson, which sets
 * private fields by reflection from the matching JSON keys.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 动态的一条评论，parentId 为 "0" 时是一级评论
 */
public class CommentItem implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("parentId")
    private String parentId;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("content")
    private String content;
    /**
     * The commented user fields pair an id with a display name; either can be null when the JSON
     * omits it, so check before showing.
     */
    @SerializedName("commentedUserId")
    private String commentedUserId;
    @SerializedName("commentedUserName")
    private String commentedUserName;

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String getCommentedUserId() {
        return commentedUserId;
    }

    public String getCommentedUserName() {
        return commentedUserName;
    }
}
