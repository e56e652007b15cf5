/*
 * Holds one page of a list reply parsed by Gson. The outer class carries the page counters and a
 * raw orders list, and each element of records is a RecordsDTO with the fields of one listing.
 * Every field is public and tied to its JSON key by @SerializedName, so Java field names can
 * change without affecting parsing, but the key strings cannot. Keys missing from the JSON leave
 * boxed fields null and primitive fields at 0, and keys the class does not declare are ignored.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkListReply {

    /**
     * The page counters are copied exactly as sent, each null when its key is missing. Nothing
     * checks that current stays within pages or that records holds size entries.
     */
    @SerializedName("total")
    public Integer total;
    @SerializedName("size")
    public Integer size;
    @SerializedName("current")
    public Integer current;
    @SerializedName("searchCount")
    public Boolean searchCount;
    @SerializedName("pages")
    public Integer pages;
    /**
     * Null, not an empty list, when the reply has no records key, so callers must check before
     * iterating.
     */
    @SerializedName("records")
    public List<RecordsDTO> records;
    /**
     * Because the element type is a wildcard, Gson builds each entry as a plain value, map or list
     * matching its JSON shape.
     */
    @SerializedName("orders")
    public List<?> orders;

    public static class RecordsDTO {

        @SerializedName("id")
        public String id;
        @SerializedName("userId")
        public String userId;
        @SerializedName("recruitTotalNumber")
        public Integer recruitTotalNumber;
        @SerializedName("recruitedNumber")
        public Integer recruitedNumber;
        @SerializedName("publishTime")
        public String publishTime;
        @SerializedName("toWorkTime")
        public String toWorkTime;
        /**
         * This field and the other int fields below (salaryModel, workSalary, unitPrice) stay 0
         * both when the key is absent and when the JSON value is null, so 0 cannot be told apart
         * from a missing value. A fractional number under one of these keys makes parsing fail.
         */
        @SerializedName("employmentMode")
        public int employmentMode;
        @SerializedName("salaryDescription")
        public String salaryDescription;
        @SerializedName("salaryModel")
        public int salaryModel;
        @SerializedName("settlementModes")
        public Integer settlementModes;
        @SerializedName("workExperience")
        public Integer workExperience;
        @SerializedName("recruitType")
        public Integer recruitType;
        @SerializedName("chargeUnit")
        public String chargeUnit;
        @SerializedName("workSalary")
        public int workSalary;
        @SerializedName("unitPrice")
        public int unitPrice;
        /**
         * Object fields such as this one take whatever JSON type arrives: a string stays a String,
         * a number becomes a Double, and an object or array becomes a map or list. Readers must
         * check the runtime type before casting.
         */
        @SerializedName("operationCollectionUserId")
        public Object operationCollectionUserId;
        @SerializedName("isCollection")
        public Object isCollection;
        @SerializedName("delFlag")
        public String delFlag;
        @SerializedName("createdBy")
        public Long createdBy;
        @SerializedName("createdDate")
        public String createdDate;
        @SerializedName("lastModifiedBy")
        public Long lastModifiedBy;
        @SerializedName("lastModifiedDate")
        public String lastModifiedDate;
        @SerializedName("enterpriseQrCodeUrl")
        public String enterpriseQrCodeUrl;
        @SerializedName("enterpriseQrCodePreviewUrl")
        public Object enterpriseQrCodePreviewUrl;
        @SerializedName("workTypeId")
        public Long workTypeId;
        @SerializedName("workTypeIds")
        public String workTypeIds;
        @SerializedName("workTypeName")
        public String workTypeName;
        @SerializedName("contacts")
        public String contacts;
        @SerializedName("contactsPhone")
        public String contactsPhone;
        @SerializedName("avatarUrl")
        public String avatarUrl;
        @SerializedName("recruitmentEnterprises")
        public String recruitmentEnterprises;
        /**
         * The JSON key is addree exactly, so the annotation value must keep that spelling for this
         * field to be filled.
         */
        @SerializedName("addree")
        public String addree;
        @SerializedName("sex")
        public Integer sex;
        @SerializedName("enterpriseIntroduction")
        public String enterpriseIntroduction;
        @SerializedName("accommodation")
        public Integer accommodation;
        @SerializedName("workingGroupName")
        public Object workingGroupName;
        @SerializedName("workingGroupId")
        public Object workingGroupId;
        @SerializedName("tenantId")
        public String tenantId;
        @SerializedName("createdName")
        public String createdName;
        @SerializedName("lastModifiedName")
        public String lastModifiedName;
        @SerializedName("projectDescription")
        public String projectDescription;
        @SerializedName("workTypeNames")
        public String workTypeNames;
        @SerializedName("areaCode")
        public Integer areaCode;
        @SerializedName("provinceCode")
        public Integer provinceCode;
        @SerializedName("cityCode")
        public Integer cityCode;
        @SerializedName("workStartTime")
        public Object workStartTime;
        @SerializedName("workEndTime")
        public Object workEndTime;
        @SerializedName("constructionPeriod")
        public Integer constructionPeriod;
        @SerializedName("belongJobs")
        public Integer belongJobs;
        @SerializedName("workSalaryExpectation")
        public Integer workSalaryExpectation;
        @SerializedName("authenticationFlag")
        public Integer authenticationFlag;
    }
}
