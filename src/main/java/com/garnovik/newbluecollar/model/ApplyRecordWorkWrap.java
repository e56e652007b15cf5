package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

import java.util.List;

/**
 * One page of ApplyRecordWorkItem rows. Every field is boxed, so an unset value, including
 * records, stays null.
 */
public class ApplyRecordWorkWrap {
    @c_2("current")
    public Integer current;
    @c_2("hitCount")
    public Boolean hitCount;
    @c_2("pages")
    public Integer pages;
    @c_2("records")
    public List<ApplyRecordWorkItem> records;
    @c_2("searchCount")
    public Boolean searchCount;
    @c_2("size")
    public Integer size;
    @c_2("total")
    public Integer total;

}
