/*
 * Holds a token response as public String fields under the JSON keys named, several in snake_case
 * such as access_token and expires_in. Every field is a String, so expires_in stays text even when
 * the JSON sends a number and must be parsed before any arithmetic. The class is Serializable.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginInfo implements Serializable {

    @SerializedName("access_token")
    public String access_token;
    @SerializedName("category")
    public String category;
    @SerializedName("dept_id")
    public String dept_id;
    @SerializedName("expires_in")
    public String expires_in;
    @SerializedName("license")
    public String license;
    @SerializedName("real_name")
    public String real_name;
    @SerializedName("refresh_token")
    public String refresh_token;
    @SerializedName("regulatoryArea")
    public String regulatoryArea;
    @SerializedName("regulatoryCity")
    public String regulatoryCity;
    @SerializedName("regulatoryProvince")
    public String regulatoryProvince;
    @SerializedName("scope")
    public String scope;
    @SerializedName("tenant_id")
    public String tenant_id;
    @SerializedName("token_type")
    public String token_type;
    @SerializedName("user_id")
    public String user_id;
    @SerializedName("user_type_id")
    public String user_type_id;
    @SerializedName("username")
    public String username;
}
