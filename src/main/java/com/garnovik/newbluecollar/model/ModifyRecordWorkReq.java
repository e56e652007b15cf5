/*
 * Carries an id and eight Float values that Gson maps under the annotated keys, each with a plain
 * getter and setter. No method computes totals or checks ranges, so any relation between fields is
 * left to the caller. The class is Serializable.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModifyRecordWorkReq implements Serializable {

    /**
     * Float is single precision with about seven significant digits: 12345678.9 is stored as
     * 12345679.0, and 0.1 only approximately, so sums of these values can drift.
     */
    @SerializedName("completedAmount")
    private Float completedAmount;
    @SerializedName("contractJobMoney")
    private Float contractJobMoney;
    /**
     * The id is a String, the only non-numeric field.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("oddJobMoney")
    private Float oddJobMoney;
    @SerializedName("unitPrice")
    private Float unitPrice;
    @SerializedName("workOvertimeStandard")
    private Float workOvertimeStandard;
    @SerializedName("workOvertimeTime")
    private Float workOvertimeTime;
    @SerializedName("workStandard")
    private Float workStandard;
    @SerializedName("workTime")
    private Float workTime;

    /**
     * Getters return the boxed value as stored; unboxing one into a float throws
     * NullPointerException when that key was absent.
     */
    public Float getCompletedAmount() {
        return completedAmount;
    }

    public Float getContractJobMoney() {
        return contractJobMoney;
    }

    public String getId() {
        return id;
    }

    public Float getOddJobMoney() {
        return oddJobMoney;
    }

    public Float getUnitPrice() {
        return unitPrice;
    }

    public Float getWorkOvertimeStandard() {
        return workOvertimeStandard;
    }

    public Float getWorkOvertimeTime() {
        return workOvertimeTime;
    }

    public Float getWorkStandard() {
        return workStandard;
    }

    public Float getWorkTime() {
        return workTime;
    }

    /**
     * Setters accept null and any value, negative or not, without checks.
     */
    public void setCompletedAmount(Float completedAmount) {
        this.completedAmount = completedAmount;
    }

    public void setContractJobMoney(Float contractJobMoney) {
        this.contractJobMoney = contractJobMoney;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOddJobMoney(Float oddJobMoney) {
        this.oddJobMoney = oddJobMoney;
    }

    public void setUnitPrice(Float unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setWorkOvertimeStandard(Float workOvertimeStandard) {
        this.workOvertimeStandard = workOvertimeStandard;
    }

    public void setWorkOvertimeTime(Float workOvertimeTime) {
        this.workOvertimeTime = workOvertimeTime;
    }

    public void setWorkStandard(Float workStandard) {
        this.workStandard = workStandard;
    }

    public void setWorkTime(Float workTime) {
        this.workTime = workTime;
    }
}
