/*
 * Carries five public Strings, all set together by the constructor in the order consecutiveDays,
 * type, dailyLimit, integralNum, isSignIn, with no conversion.
 */
package com.garnovik.newbluecollar.model;

public class SignApply {
    public String consecutiveDays;
    public String type;
    public String dailyLimit;
    public String integralNum;
    public String isSignIn;

    public SignApply(String consecutiveDays, String type, String dailyLimit, String integralNum, String isSignIn) {
        this.consecutiveDays = consecutiveDays;
        this.type = type;
        this.dailyLimit = dailyLimit;
        this.integralNum = integralNum;
        this.isSignIn = isSignIn;
    }
}
