/*
 * Holds one community post as read from JSON by Gson: content, image, position, publisher details,
 * comment and like counts. Two JSON keys differ from the field names: "del_flag" fills delFlag,
 * and "isWatched" fills unWatched with its value unchanged, not inverted. The counts and flags are
 * boxed and null when absent, while likeId is a primitive long and reads as 0.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The serializable field types let the whole object pass through Java serialization.
 */
public class CommunityNewsInfo implements Serializable {

    /**
     * 头像
     */
    @SerializedName("avatarUrl")
    private String avatarUrl;
    /**
     * 评论数量
     */
    @SerializedName("commentCount")
    private Integer commentCount;
    /**
     * 内容
     */
    @SerializedName("content")
    private String content;
    /**
     * 创建人
     */
    @SerializedName("createdBy")
    private Long createdBy;
    /**
     * 创建时间
     */
    @SerializedName("createdDate")
    private Long createdDate;
    /**
     * 删除标志
     */
    @SerializedName("del_flag")
    private Boolean delFlag;
    /**
     * ID
     */
    @SerializedName("id")
    private String id;
    /**
     * 图片
     */
    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * 点赞id
     */
    @SerializedName("likeId")
    private long likeId;
    /**
     * 位置
     */
    @SerializedName("position")
    private String position;
    /**
     * 点赞数量
     */
    @SerializedName("praiseCount")
    private Integer praiseCount;

    /**
     * 发布者ID
     */
    @SerializedName("publisherId")
    private String publisherId;
    /**
     * 发布者姓名
     */
    @SerializedName("publisherName")
    private String publisherName;
    /**
     * 类型
     */
    @SerializedName("type")
    private Integer type;

    /**
     * 对应接口字段 isWatched
     */
    @SerializedName("isWatched")
    private Boolean unWatched;
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public Long getCreatedDate() {
        return createdDate;
    }

    /**
     * Returns a Boolean that is null when "del_flag" was absent. Using it in an if without a null
     * check throws NullPointerException.
     */
    public Boolean isDelFlag() {
        return delFlag;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * A primitive long, so a missing likeId reads as 0.
     */
    public long getLikeId() {
        return likeId;
    }

    public String getPosition() {
        return position;
    }

    /**
     * Returns null when praiseCount was absent. Adding to it without a check throws
     * NullPointerException.
     */
    public Integer getPraiseCount() {
        return praiseCount;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Returns the JSON "isWatched" value as sent, so true here means the key was true, despite the
     * field name.
     */
    public Boolean isUnWatched() {
        return unWatched;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(Long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDelFlag(Boolean delFlag) {
        this.delFlag = delFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLikeId(long likeId) {
        this.likeId = likeId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPraiseCount(Integer praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Whatever is set here is written back under the key "isWatched" when Gson serializes the
     * object.
     */
    public void setUnWatched(Boolean unWatched) {
        this.unWatched = unWatched;
    }
}
