/*
 * Extends the post model with image URLs and comments from the detail response.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情：动态本身，加上图片和评论
 */
public class NewsDetail extends CommunityNewsInfo {
    @SerializedName("imgUrlList")
    private List<String> imgUrlList;
    @SerializedName("comments")
    private ArrayList<CommentItem> comments;

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    /**
     * Returns the stored list itself, null when the JSON has no comments.
     */
    public List<CommentItem> getComments() {
        return comments;
    }
}
