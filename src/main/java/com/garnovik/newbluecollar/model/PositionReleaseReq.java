/*
 * Request body for publishing or editing a job-seeking post. Callers fill its public fields and
 * Gson serializes them under the annotated names. A default Gson leaves null fields out of the
 * JSON, so one class serves both the create call and the edit call, which differ only in whether
 * id is set.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

/**
 * 发布或修改求职信息（找工作）的请求体，以 JSON 发送（positionRelease / putPositionRelease）。
 * 多个工种的 id、名称以全角逗号"，"连接；钟点为 0 到 23 的数字字符串；时间为毫秒。
 */
public class PositionReleaseReq {
    /**
     * 修改时为已发布信息的 id，发布时不设
     */
    @SerializedName("id")
    public String id;
    /**
     * workTypeId and workTypeIds are sent as separate keys, as are the two name fields, so callers
     * fill each pair as the class comment describes.
     */
    @SerializedName("workTypeId")
    public String workTypeId;
    @SerializedName("workTypeIds")
    public String workTypeIds;
    @SerializedName("workTypeName")
    public String workTypeName;
    @SerializedName("workTypeNames")
    public String workTypeNames;
    /**
     * 可到岗日期
     */
    @SerializedName("toWorkTime")
    public Long toWorkTime;
    @SerializedName("workStartTime")
    public String workStartTime;
    @SerializedName("workEndTime")
    public String workEndTime;
    @SerializedName("workSalaryExpectation")
    public String workSalaryExpectation;
    @SerializedName("provinceCode")
    public String provinceCode;
    @SerializedName("cityCode")
    public String cityCode;
    @SerializedName("areaCode")
    public String areaCode;
    /**
     * 工作地区的名称（接口字段名如此）
     */
    @SerializedName("addree")
    public String addree;
    @SerializedName("delFlag")
    public String delFlag;
    /**
     * Also milliseconds in a boxed Long, and also omitted when null.
     */
    @SerializedName("publishTime")
    public Long publishTime;
}
