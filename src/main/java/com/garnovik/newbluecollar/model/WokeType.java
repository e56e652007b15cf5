package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

import java.io.Serializable;

public class WokeType implements Serializable {
    @c_2("id")
    public String id;
    @c_2("name")
    public String name;
    /**
     * belongJobs is a single String, not a list.
     */
    @c_2("belongJobs")
    public String belongJobs;
}
