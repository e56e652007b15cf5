/*
 * Holds one month's work totals parsed from JSON. Each numeric getter turns a missing value into 0
 * and writes that 0 back into the field, so after the first read the field stays non-null until a
 * setter stores null again.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class WorkMonthStatistic {
    @SerializedName("allWorkNum")
    private Float allWorkNum;
    @SerializedName("allWorkOvertimeNum")
    private Float allWorkOvertimeNum;
    @SerializedName("contractJobMoney")
    private Float contractJobMoney;
    @SerializedName("monthTime")
    private String monthTime;
    @SerializedName("oddJobMoney")
    private Float oddJobMoney;

    public Float getAllWorkNum() {
        if (allWorkNum == null) {
            allWorkNum = 0F;
        }
        return allWorkNum;
    }

    /**
     * Besides the null default, this getter rounds to two decimals half up through BigDecimal and
     * stores the rounded value, e.g. 2.346F becomes 2.35F. A NaN or infinite value makes the
     * BigDecimal constructor throw NumberFormatException.
     */
    public Float getAllWorkOvertimeNum() {
        if (allWorkOvertimeNum == null) {
            allWorkOvertimeNum = 0F;
        }
        allWorkOvertimeNum = new BigDecimal(allWorkOvertimeNum).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        return allWorkOvertimeNum;
    }

    public Float getContractJobMoney() {
        if (contractJobMoney == null) {
            contractJobMoney = 0F;
        }
        return contractJobMoney;
    }

    /**
     * Unlike the numeric getters, this returns null when monthTime was never set.
     */
    public String getMonthTime() {
        return monthTime;
    }

    public Float getOddJobMoney() {
        if (oddJobMoney == null) {
            oddJobMoney = 0F;
        }
        return oddJobMoney;
    }

    public void setAllWorkNum(Float allWorkNum) {
        this.allWorkNum = allWorkNum;
    }

    public void setAllWorkOvertimeNum(Float allWorkOvertimeNum) {
        this.allWorkOvertimeNum = allWorkOvertimeNum;
    }

    public void setContractJobMoney(Float contractJobMoney) {
        this.contractJobMoney = contractJobMoney;
    }

    public void setMonthTime(String monthTime) {
        this.monthTime = monthTime;
    }

    public void setOddJobMoney(Float oddJobMoney) {
        this.oddJobMoney = oddJobMoney;
    }
}
