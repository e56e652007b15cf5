package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * CompanyWorkType is also Serializable, so a category can be written together with its list,
 * provided the list implementation is serializable too.
 */
public class WorkTypeCategory implements Serializable {

    @c_2("belongJobsName")
    public String belongJobsName;
    @c_2("belongJobs")
    public String belongJobs;
    @c_2("companyWorkTypeList")
    public List<CompanyWorkType> companyWorkTypeList;
    /**
     * select and loaded are primitive booleans and read false when never set.
     */
    @c_2("select")
    public boolean select;
    @c_2("loaded")
    public boolean loaded;

    public static class CompanyWorkType implements Serializable {
        @c_2("id")
        public String id;
        @c_2("createdDeptId")
        public String createdDeptId;
        @c_2("name")
        public String name;
        @c_2("sort")
        public String sort;
        @c_2("description")
        public String description;
        @c_2("tenantId")
        public String tenantId;
        @c_2("delFlag")
        public String delFlag;
        @c_2("belongJobs")
        public String belongJobs;
        @c_2("belongJobsName")
        public String belongJobsName;
        @c_2("select")
        public boolean select;


    }
}
