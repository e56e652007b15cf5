/*
 * Gson model of one month of work records. Its nested day entry is reused by RecordDetailsReply
 * for that model's flat day list. The day list starts empty, so a missing key leaves it empty,
 * while an explicit null in the JSON still replaces it with null.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 记工明细按月分组：time 为月份，dayVoList 为当月每天的记录
 */
public class RecordDetailsItemReply {
    @SerializedName("time")
    public String time;
    @SerializedName("dayVoList")
    public List<DayVoListDTO> dayVoList = new ArrayList<>();

    public static class DayVoListDTO {
        @SerializedName("day")
        public String day;
        @SerializedName("id")
        public String id;
        @SerializedName("projectName")
        public String projectName;
        @SerializedName("userName")
        public String userName;
        @SerializedName("workTypeName")
        public String workTypeName;
        /**
         * 0 零工，1 包工
         */
        @SerializedName("recordWorkType")
        public int recordWorkType;
        /**
         * Both totals are boxed Floats and are null when their key is missing, so unbox them only
         * after a check.
         */
        @SerializedName("totalPointWork")
        public Float totalPointWork;
        @SerializedName("contractJobMoney")
        public Float contractJobMoney;
    }
}
