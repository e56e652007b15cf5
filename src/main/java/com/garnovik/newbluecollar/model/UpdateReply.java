package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

public class UpdateReply {
    @c_2("appFlag")
    public String appFlag;
    @c_2("appName")
    public String appName;
    @c_2("changeLog")
    public String changeLog;
    @c_2("downloadUrl")
    public String downloadUrl;
    /**
     * Primitive long, so an absent size reads as 0.
     */
    @c_2("fileSize")
    public long fileSize;
    @c_2("id")
    public String id;
    @c_2("versionCode")
    public String versionCode;
    @c_2("versionName")
    public String versionName;
}
