/*
 * Plain holder: day is null, isselect false and number 0 until set.
 */
package com.garnovik.newbluecollar.model;

public class SignViewData {

    public String day;

    public boolean isselect;
    public int number;
}
