/*
 * Maps one JSON item to public fields through Gson, with the nested bg object parsed into BgColor,
 * which keeps only its content key.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SplashItem implements Serializable {

    @SerializedName("bg")
    public BgColor bg;

    @SerializedName("code")
    public String code;

    @SerializedName("content")
    public String content;

    @SerializedName("fullImg")
    public String fullImg;

    @SerializedName("id")
    public String id;

    @SerializedName("img")
    public String img;

    @SerializedName("remarks")
    public String remarks;

    @SerializedName("title")
    public String title;

    @SerializedName("url")
    public String url;

    @SerializedName("userTypeId")
    public String userTypeId;

    /**
     * Must be Serializable too, since bg is serialized along with SplashItem; otherwise
     * serializing an item whose bg is non-null throws NotSerializableException.
     */
    public static class BgColor implements Serializable {

        @SerializedName("content")
        public String content;

    }

}
