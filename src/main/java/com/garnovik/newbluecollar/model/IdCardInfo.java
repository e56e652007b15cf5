/*
 * Holds eleven String fields that Gson maps by their annotated keys, each with a getter and setter
 * that store and return the value unchanged. No field is parsed or checked, so values under keys
 * such as birt, sex and valid remain raw text for the caller to interpret. The class is
 * Serializable, and since every field is a String the whole object serializes with it.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IdCardInfo implements Serializable {

    @SerializedName("addr")
    private String addr;
    @SerializedName("birt")
    private String birt;
    @SerializedName("folk")
    private String folk;
    /**
     * headPath and imgPath are only stored as text; nothing here loads, resolves or checks the
     * path.
     */
    @SerializedName("headPath")
    private String headPath;
    @SerializedName("imgPath")
    private String imgPath;
    @SerializedName("issue")
    private String issue;
    @SerializedName("name")
    private String name;

    public String getAddr() {
        return addr;
    }

    public String getBirt() {
        return birt;
    }

    public String getFolk() {
        return folk;
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getIssue() {
        return issue;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getSex() {
        return sex;
    }

    public String getType() {
        return type;
    }

    public String getValid() {
        return valid;
    }

    /**
     * These four fields sit after the getters, but Gson maps by the annotation keys, so their
     * position changes no key.
     */
    @SerializedName("num")
    private String num;
    @SerializedName("sex")
    private String sex;
    @SerializedName("type")
    private String type;
    @SerializedName("valid")
    private String valid;

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setBirt(String birt) {
        this.birt = birt;
    }

    public void setFolk(String folk) {
        this.folk = folk;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }
}
