/*
 * Data object mapped to JSON by Gson. It carries an id, an Integer category and selfIntroduction
 * text under those exact keys. With Gson's default settings, any field left null is omitted when
 * the object is written out.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

public class EditIntroductionReq {

    @SerializedName("category")
    private Integer category;
    @SerializedName("id")
    private String id;
    @SerializedName("selfIntroduction")
    private String selfIntroduction;

    public Integer getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    public String getSelfIntroduction() {
        return selfIntroduction;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelfIntroduction(String selfIntroduction) {
        this.selfIntroduction = selfIntroduction;
    }
}
