package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

import java.util.List;

/**
 * Page wrapper whose fields are all boxed and null until set, records included.
 */
public class WorkDayRecordWrap {
    @c_2("current")
    public Integer current;
    @c_2("hitCount")
    public Boolean hitCount;
    @c_2("pages")
    public Integer pages;
    /**
     * May be null as well as empty, so check both before iterating.
     */
    @c_2("records")
    public List<WorkDayRecord> records;
    @c_2("searchCount")
    public Boolean searchCount;
    @c_2("size")
    public Integer size;
    @c_2("total")
    public Integer total;
}
