/*
 * Groups company work types under one category read from JSON. Each category holds its belongJobs
 * code and name plus a list of CompanyWorkType entries, and both levels carry a select flag. The
 * boolean flags default to false when absent, and because they are mapped to JSON keys, Gson also
 * writes them out if the object is serialized back to JSON.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WorkTypeCategory implements Serializable {

    @SerializedName("belongJobsName")
    public String belongJobsName;
    @SerializedName("belongJobs")
    public String belongJobs;
    @SerializedName("companyWorkTypeList")
    public List<CompanyWorkType> companyWorkTypeList;
    @SerializedName("select")
    public boolean select;
    @SerializedName("loaded")
    public boolean loaded;

    public static class CompanyWorkType implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("createdDeptId")
        public String createdDeptId;
        @SerializedName("name")
        public String name;
        @SerializedName("sort")
        public String sort;
        @SerializedName("description")
        public String description;
        @SerializedName("tenantId")
        public String tenantId;
        @SerializedName("delFlag")
        public String delFlag;
        @SerializedName("belongJobs")
        public String belongJobs;
        @SerializedName("belongJobsName")
        public String belongJobsName;
        @SerializedName("select")
        public boolean select;


    }
}
