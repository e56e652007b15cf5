/*
 * Holds a work type as Gson reads it: an id, a name and a belongJobs String, all null when their
 * keys are missing.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WokeType implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("belongJobs")
    public String belongJobs;
}
