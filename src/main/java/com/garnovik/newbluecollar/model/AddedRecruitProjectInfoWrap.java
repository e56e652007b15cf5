package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

import java.util.List;

//已发布工程列表包装
public class AddedRecruitProjectInfoWrap {
    /**
     * Every paging field is boxed and stays null if it is absent. records is null, not empty, in
     * that case.
     */
    @c_2("current")
    public Integer current;
    @c_2("hitCount")
    public Boolean hitCount;
    @c_2("pages")
    public Integer pages;
    @c_2("records")
    public List<AddedRecruitProjectInfo> records;
    @c_2("searchCount")
    public Boolean searchCount;
    @c_2("size")
    public Integer size;
    @c_2("total")
    public Integer total;
}
