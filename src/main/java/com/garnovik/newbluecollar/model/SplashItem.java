package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

import java.io.Serializable;

public class SplashItem implements Serializable {

    @c_2("bg")
    public BgColor bg;

    @c_2("code")
    public String code;

    @c_2("content")
    public String content;

    @c_2("fullImg")
    public String fullImg;

    @c_2("id")
    public String id;

    @c_2("img")
    public String img;

    @c_2("remarks")
    public String remarks;

    @c_2("title")
    public String title;

    @c_2("url")
    public String url;

    @c_2("userTypeId")
    public String userTypeId;

    /**
     * BgColor stays Serializable so that a SplashItem with a non-null bg can still be serialized.
     */
    public static class BgColor implements Serializable {

        @c_2("content")
        public String content;

    }

}
