package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

import java.util.List;

public class WorkMonthStatisticWrap {

    @c_2("total")
    public Integer total;
    @c_2("size")
    public Integer size;
    @c_2("current")
    public Integer current;
    @c_2("searchCount")
    public Boolean searchCount;
    @c_2("pages")
    public Integer pages;
    /**
     * records stays null unless set. Only each entry's numeric getters default to 0.
     */
    @c_2("records")
    public List<WorkMonthStatistic> records;
}
