package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

/**
 * 用户积分
 */
public class UserIntegralReply {
    @c_2("tenantId")
    public String tenantId;
    @c_2("id")
    public String id;
    /**
     * The total is an Integer but the available amount is a Double. Both are boxed and null unless
     * set, so unboxing them can throw.
     */
    @c_2("totalIntegral")
    public Integer totalIntegral;
    @c_2("availableIntegral")
    public Double availableIntegral;
    @c_2("createdBy")
    public String createdBy;
    @c_2("createdDate")
    public String createdDate;
    @c_2("lastModifiedBy")
    public String lastModifiedBy;
    @c_2("lastModifiedDate")
    public String lastModifiedDate;
    @c_2("delFlag")
    public Integer delFlag;
    @c_2("version")
    public Integer version;
    @c_2("createdName")
    public String createdName;
    @c_2("lastModifiedName")
    public String lastModifiedName;
}
