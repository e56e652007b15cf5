/*
 * Request body that sets the approval outcome and archive state of one record, picked by id. Every
 * field is boxed, so fields left unset stay null, and Gson by default leaves them out of the JSON
 * it writes.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

public class ApproveOrRefuseReq {

    /**审核状态*/
    @SerializedName("approvalStauts")
    private Integer approvalStauts;
    /**审核时间*/
    @SerializedName("approvalTime")
    private Long approvalTime;
    /**归档状态*/
    @SerializedName("filed")
    private Integer filed;
    /**归档时间*/
    @SerializedName("filedTime")
    private Long filedTime;
    /**ID*/
    @SerializedName("id")
    private String id;
    /**驳回说明*/
    @SerializedName("rejectStatement")
    private String rejectStatement;

    public Integer getApprovalStauts() {
        return approvalStauts;
    }

    public Long getApprovalTime() {
        return approvalTime;
    }

    public Integer getFiled() {
        return filed;
    }

    public Long getFiledTime() {
        return filedTime;
    }

    public String getId() {
        return id;
    }

    public String getRejectStatement() {
        return rejectStatement;
    }

    /**
     * Takes an Integer, unlike the int held by ApplyRecordWorkItem, so null can be sent as "not
     * set".
     */
    public void setApprovalStauts(Integer approvalStauts) {
        this.approvalStauts = approvalStauts;
    }

    public void setApprovalTime(Long approvalTime) {
        this.approvalTime = approvalTime;
    }

    public void setFiled(Integer filed) {
        this.filed = filed;
    }

    public void setFiledTime(Long filedTime) {
        this.filedTime = filedTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * rejectStatement is left null unless set, which keeps it out of the JSON when nothing is
     * rejected.
     */
    public void setRejectStatement(String rejectStatement) {
        this.rejectStatement = rejectStatement;
    }
}
