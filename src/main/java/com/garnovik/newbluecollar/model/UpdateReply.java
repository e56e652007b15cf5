/*
 * Receives version data from JSON through Gson into public fields; fileSize is a primitive long
 * that reads 0 when absent, and versionCode stays a String.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

public class UpdateReply {
    @SerializedName("appFlag")
    public String appFlag;
    @SerializedName("appName")
    public String appName;
    @SerializedName("changeLog")
    public String changeLog;
    @SerializedName("downloadUrl")
    public String downloadUrl;
    @SerializedName("fileSize")
    public long fileSize;
    @SerializedName("id")
    public String id;
    @SerializedName("versionCode")
    public String versionCode;
    @SerializedName("versionName")
    public String versionName;
}
