/*
 * Groups ApplyRecordWorkItem entries under one month for the expandable RecyclerView library
 * through its Parent interface. getChildList and getArchiveMonthWorkRecordList return the same
 * list object, so changes made through one show through the other.
 */
package com.garnovik.newbluecollar.model;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArchiveMonthWorkRecord implements Serializable ,Parent<ApplyRecordWorkItem> {
    @SerializedName("monthTime")
    private int monthTime;

    private ArrayList<ApplyRecordWorkItem> archiveMonthWorkRecordList;

    public ArrayList<ApplyRecordWorkItem> getArchiveMonthWorkRecordList() {
        return archiveMonthWorkRecordList;
    }

    @Override
    public List<ApplyRecordWorkItem> getChildList() {
        return archiveMonthWorkRecordList;
    }

    public int getMonthTime() {
        return monthTime;
    }

    public void setArchiveMonthWorkRecordList(ArrayList<ApplyRecordWorkItem> archiveMonthWorkRecordList) {
        this.archiveMonthWorkRecordList = archiveMonthWorkRecordList;
    }

    public void setMonthTime(int monthTime) {
        this.monthTime = monthTime;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return true;
    }
}
