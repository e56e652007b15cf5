package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

import java.util.List;

/**
 * One page of CommunityNewsInfo records, in the same shape as ApplyRecordWorkWrap. Every field is
 * boxed and may be null.
 */
public class CommunityNewsInfoWrap {
    @c_2("current")
    public Integer current;
    @c_2("hitCount")
    public Boolean hitCount;
    @c_2("pages")
    public Integer pages;
    @c_2("records")
    public List<CommunityNewsInfo> records;
    @c_2("searchCount")
    public Boolean searchCount;
    @c_2("size")
    public Integer size;
    @c_2("total")
    public Integer total;
}
