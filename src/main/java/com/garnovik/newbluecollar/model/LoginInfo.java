package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

import java.io.Serializable;

/**
 * Every field is a String, including expires_in. Integer.parseInt on a non-numeric or null value
 * throws, so convert with care before any arithmetic. access_token and refresh_token are part of
 * the serialized form of this class.
 */
public class LoginInfo implements Serializable {

    @c_2("access_token")
    public String access_token;
    @c_2("category")
    public String category;
    @c_2("dept_id")
    public String dept_id;
    @c_2("expires_in")
    public String expires_in;
    @c_2("license")
    public String license;
    @c_2("real_name")
    public String real_name;
    @c_2("refresh_token")
    public String refresh_token;
    @c_2("regulatoryArea")
    public String regulatoryArea;
    @c_2("regulatoryCity")
    public String regulatoryCity;
    @c_2("regulatoryProvince")
    public String regulatoryProvince;
    @c_2("scope")
    public String scope;
    @c_2("tenant_id")
    public String tenant_id;
    @c_2("token_type")
    public String token_type;
    @c_2("user_id")
    public String user_id;
    @c_2("user_type_id")
    public String user_type_id;
    @c_2("username")
    public String username;
}
