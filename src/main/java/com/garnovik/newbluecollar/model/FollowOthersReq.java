/*
 * Write-only two-field body; the same object serves follow and unfollow, and the endpoint it is
 * sent to decides which.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

/**
 * 关注、取消关注某个用户（动态的发布者）的请求体，以 JSON 发送。
 */
public class FollowOthersReq {
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
