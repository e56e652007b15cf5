/*
 * Holds a user's points totals and audit fields, decoded by Gson from a JSON reply. Every number
 * is boxed, so a key missing from the reply leaves the field null rather than 0.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户积分
 */
public class UserIntegralReply {
    @SerializedName("tenantId")
    public String tenantId;
    @SerializedName("id")
    public String id;
    /**
     * totalIntegral is an Integer while availableIntegral is a Double, so the available figure can
     * carry a fraction, and the two need a conversion before they are compared.
     */
    @SerializedName("totalIntegral")
    public Integer totalIntegral;
    @SerializedName("availableIntegral")
    public Double availableIntegral;
    @SerializedName("createdBy")
    public String createdBy;
    @SerializedName("createdDate")
    public String createdDate;
    @SerializedName("lastModifiedBy")
    public String lastModifiedBy;
    @SerializedName("lastModifiedDate")
    public String lastModifiedDate;
    @SerializedName("delFlag")
    public Integer delFlag;
    @SerializedName("version")
    public Integer version;
    @SerializedName("createdName")
    public String createdName;
    @SerializedName("lastModifiedName")
    public String lastModifiedName;
}
