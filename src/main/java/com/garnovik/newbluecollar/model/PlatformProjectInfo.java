/*
 * Carries one project listing that Gson maps from JSON into private fields behind getters and
 * setters. Decimal values such as designArea and projectPrice are Double, whole-number fields such
 * as bidNum and projectStatus are Integer, publisherDate and publisherId are Long, and text such
 * as biddingBudget is String, so each JSON value is converted by its field's type. The isSelected
 * flag starts false and is read from and written to JSON under that key, so a value set through
 * setSelected travels with the object. Instances appear as the elements of
 * PlatformProjectInfoWrap.records.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlatformProjectInfo implements Serializable {

    /**
     * The five address fields are independent strings; nothing here joins them or checks them
     * against each other.
     */
    @SerializedName("address")
    private String address;
    @SerializedName("addressArea")
    private String addressArea;
    @SerializedName("addressCity")
    private String addressCity;
    @SerializedName("addressOther")
    private String addressOther;
    @SerializedName("addressProvince")
    private String addressProvince;
    /**
     * bidNum and collectNum are boxed, so a missing key leaves them null, and unboxing them in
     * arithmetic, e.g. bidNum + 1, throws NullPointerException.
     */
    @SerializedName("bidNum")
    private Integer bidNum;
    /**
     * biddingBudget is a String although the price fields are Double, so a JSON number here is
     * kept as text, e.g. 1500 becomes "1500", and any numeric use needs parsing by the caller.
     */
    @SerializedName("biddingBudget")
    private String biddingBudget;
    /**
     * The Double fields also accept integer JSON numbers, so 120 is stored as 120.0; a null or
     * absent key leaves the field null.
     */
    @SerializedName("climbingFrameSum")
    private Double climbingFrameSum;
    @SerializedName("collectNum")
    private Integer collectNum;
    @SerializedName("contractor")
    private String contractor;
    @SerializedName("designArea")
    private Double designArea;
    @SerializedName("designPrice")
    private Double designPrice;
    @SerializedName("estimatedFormworkArea")
    private Double estimatedFormworkArea;
    /**
     * id is a String while publisherId is a Long, so the two cannot be compared without converting
     * one of them.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("isPay")
    private Integer isPay;
    @SerializedName("projectCategory")
    private Integer projectCategory;
    @SerializedName("projectClassify")
    private Integer projectClassify;
    @SerializedName("projectContent")
    private String projectContent;
    @SerializedName("projectLeader")
    private String projectLeader;
    @SerializedName("projectLeaderTel")
    private String projectLeaderTel;
    @SerializedName("projectName")
    private String projectName;
    @SerializedName("projectNumber")
    private String projectNumber;
    @SerializedName("projectPrice")
    private Double projectPrice;
    @SerializedName("projectStatus")
    private Integer projectStatus;
    @SerializedName("projectType")
    private String projectType;
    /**
     * Read as a whole-number Long, so a fractional JSON value fails the parse with a
     * JsonSyntaxException. Any conversion to a calendar date happens outside this class.
     */
    @SerializedName("publisherDate")
    private Long publisherDate;
    @SerializedName("publisherId")
    private Long publisherId;
    @SerializedName("publisherName")
    private String publisherName;
    @SerializedName("serviceType")
    private String serviceType;
    /**
     * The class has an implicit no-arg constructor, so Gson runs this initializer, and a payload
     * without isSelected leaves the flag false. Gson also skips a JSON null for this primitive
     * field, so the flag stays false then too.
     */
    @SerializedName("isSelected")
    private boolean isSelected = false;

    public String getAddress() {
        return address;
    }

    public String getAddressArea() {
        return addressArea;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public String getAddressOther() {
        return addressOther;
    }

    public String getAddressProvince() {
        return addressProvince;
    }

    public Integer getBidNum() {
        return bidNum;
    }

    public String getBiddingBudget() {
        return biddingBudget;
    }

    public Double getClimbingFrameSum() {
        return climbingFrameSum;
    }

    public Integer getCollectNum() {
        return collectNum;
    }

    public String getContractor() {
        return contractor;
    }

    public Double getDesignArea() {
        return designArea;
    }

    public Double getDesignPrice() {
        return designPrice;
    }

    public Double getEstimatedFormworkArea() {
        return estimatedFormworkArea;
    }

    public String getId() {
        return id;
    }

    public Integer getIsPay() {
        return isPay;
    }

    public Integer getProjectCategory() {
        return projectCategory;
    }

    public Integer getProjectClassify() {
        return projectClassify;
    }

    public String getProjectContent() {
        return projectContent;
    }

    public String getProjectLeader() {
        return projectLeader;
    }

    public String getProjectLeaderTel() {
        return projectLeaderTel;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectNumber() {
        return projectNumber;
    }

    public Double getProjectPrice() {
        return projectPrice;
    }

    public Integer getProjectStatus() {
        return projectStatus;
    }

    public String getProjectType() {
        return projectType;
    }

    public Long getPublisherDate() {
        return publisherDate;
    }

    public Long getPublisherId() {
        return publisherId;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getServiceType() {
        return serviceType;
    }

    /**
     * The accessors use the boolean bean names isSelected() and setSelected(). Gson does not call
     * them; it uses the field named by the annotation.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressArea(String addressArea) {
        this.addressArea = addressArea;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public void setAddressOther(String addressOther) {
        this.addressOther = addressOther;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince;
    }

    public void setBidNum(Integer bidNum) {
        this.bidNum = bidNum;
    }

    public void setBiddingBudget(String biddingBudget) {
        this.biddingBudget = biddingBudget;
    }

    public void setClimbingFrameSum(Double climbingFrameSum) {
        this.climbingFrameSum = climbingFrameSum;
    }

    public void setCollectNum(Integer collectNum) {
        this.collectNum = collectNum;
    }

    public void setContractor(String contractor) {
        this.contractor = contractor;
    }

    public void setDesignArea(Double designArea) {
        this.designArea = designArea;
    }

    public void setDesignPrice(Double designPrice) {
        this.designPrice = designPrice;
    }

    public void setEstimatedFormworkArea(Double estimatedFormworkArea) {
        this.estimatedFormworkArea = estimatedFormworkArea;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPay(Integer isPay) {
        this.isPay = isPay;
    }

    public void setProjectCategory(Integer projectCategory) {
        this.projectCategory = projectCategory;
    }

    public void setProjectClassify(Integer projectClassify) {
        this.projectClassify = projectClassify;
    }

    public void setProjectContent(String projectContent) {
        this.projectContent = projectContent;
    }

    public void setProjectLeader(String projectLeader) {
        this.projectLeader = projectLeader;
    }

    public void setProjectLeaderTel(String projectLeaderTel) {
        this.projectLeaderTel = projectLeaderTel;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectNumber(String projectNumber) {
        this.projectNumber = projectNumber;
    }

    public void setProjectPrice(Double projectPrice) {
        this.projectPrice = projectPrice;
    }

    public void setProjectStatus(Integer projectStatus) {
        this.projectStatus = projectStatus;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public void setPublisherDate(Long publisherDate) {
        this.publisherDate = publisherDate;
    }

    public void setPublisherId(Long publisherId) {
        this.publisherId = publisherId;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    /**
     * Changing the flag here also changes what Gson writes under the isSelected key, since the
     * field is serialized with the rest.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
