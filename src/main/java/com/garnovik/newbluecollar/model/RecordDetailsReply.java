/*
 * Gson model of one worker's record details on one project: header data, a day list whose entries
 * share RecordDetailsItemReply.DayVoListDTO, and totals computed by the server. The totals are
 * boxed Floats and may be null, so unbox them only after a check.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 一个工人在一个项目上的记工明细和合计
 */
public class RecordDetailsReply {
    @SerializedName("userId")
    public String userId;
    @SerializedName("projectInfo")
    public AddedRecruitProjectInfo projectInfo;
    /**
     * Has no initializer, unlike the monthly model, so it is null when the key is absent.
     */
    @SerializedName("dayVoList")
    public List<RecordDetailsItemReply.DayVoListDTO> dayVoList;
    @SerializedName("projectName")
    public String projectName;
    @SerializedName("workTypeName")
    public String workTypeName;
    @SerializedName("userName")
    public String userName;
    @SerializedName("avatarUrl")
    public String avatarUrl;
    /**
     * 点工合计（个工）
     */
    @SerializedName("totalPointWork")
    public Float totalPointWork;
    /**
     * 包工合计（元）
     */
    @SerializedName("contractJobMoney")
    public Float contractJobMoney;
    /**
     * 应付工资合计
     */
    @SerializedName("wagesPayableTotal")
    public Float wagesPayableTotal;
}
