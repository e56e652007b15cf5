package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

import java.util.List;

/**
 * Every field is boxed or a List, so each can be null rather than 0 or false.
 */
public class WorkerInfoWrap {
    @c_2("records")
    public List<WorkerInfo> records;
    @c_2("total")
    public Integer total;
    @c_2("size")
    public Integer size;
    @c_2("current")
    public Integer current;
    @c_2("pages")
    public Integer pages;
    @c_2("searchCount")
    public Boolean searchCount;
    @c_2("hitCount")
    public Boolean hitCount;
}
