/*
 * One write-only body serves four calls, so the fields that are set decide its meaning; commenting
 * on a post sets dynamicId to the post id, parentId to "0" and content.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

/**
 * 社区动态的评论、回复、点赞、取消点赞的请求体，以 JSON 发送。点赞时只设 dynamicId。
 */
public class CommentNewsReq {
    /**
     * 评论时为动态 id，回复时为被回复评论的 id
     */
    @SerializedName("dynamicId")
    private String dynamicId;
    /**
     * "0" 为评论动态本身，否则为被回复评论的 id
     */
    @SerializedName("parentId")
    private String parentId;
    @SerializedName("commentedUserId")
    private String commentedUserId;
    @SerializedName("commentedUserName")
    private String commentedUserName;
    @SerializedName("content")
    private String content;

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setCommentedUserId(String commentedUserId) {
        this.commentedUserId = commentedUserId;
    }

    public void setCommentedUserName(String commentedUserName) {
        this.commentedUserName = commentedUserName;
    }

    /**
     * Content is needed only for comments and replies; a like sends no text.
     */
    public void setContent(String content) {
        this.content = content;
    }
}
