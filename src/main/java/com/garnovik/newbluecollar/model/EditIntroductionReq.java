package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

/**
 * Three-field holder. Unlike CompanyOrTeamInfo it does not implement Serializable, and each field
 * stays null until its setter runs.
 */
public class EditIntroductionReq {

    @c_2("category")
    private Integer category;
    @c_2("id")
    private String id;
    @c_2("selfIntroduction")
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
