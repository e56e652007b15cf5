package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

/**
 * Both counts are boxed, so an absent value reads as null, not 0.
 */
public class FansAndFollowNumReply {

    @c_2("fansNum")
    public Integer fansNum;
    @c_2("followNum")
    public Integer followNum;
}
