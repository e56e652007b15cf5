package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

import java.io.Serializable;

/**
 * Amounts and times are Float, which holds about seven significant digits. For example, 16777217
 * is stored as 16777216, and decimal values like 0.1 are not exact, so sums of money can drift.
 * Nothing checks that id is set.
 */
public class ModifyRecordWorkReq implements Serializable {

    @c_2("completedAmount")
    private Float completedAmount;
    @c_2("contractJobMoney")
    private Float contractJobMoney;
    @c_2("id")
    private String id;
    @c_2("oddJobMoney")
    private Float oddJobMoney;
    @c_2("unitPrice")
    private Float unitPrice;
    @c_2("workOvertimeStandard")
    private Float workOvertimeStandard;
    @c_2("workOvertimeTime")
    private Float workOvertimeTime;
    @c_2("workStandard")
    private Float workStandard;
    @c_2("workTime")
    private Float workTime;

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
     * Setters store values as passed: null, negative, NaN and infinite values are all accepted.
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
