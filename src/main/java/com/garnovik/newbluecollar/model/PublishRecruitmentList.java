/*
 * Gson model of one page of recruitment posts published by a company. Only the records array is
 * mapped, and Gson skips every other key in the reply. Each record implements Serializable, so a
 * screen can pass it whole in an Intent extra. Its fields are exposed through read-only getters.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 企业发布的招工列表（分页）
 */
public class PublishRecruitmentList {
    /**
     * Null when the reply has no records key, so callers check it before iterating.
     */
    @SerializedName("records")
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * Every field is a String, a boxed number or a primitive, so default Java serialization works
     * without extra handling when the record is put in a Bundle.
     */
    public static class RecordsDTO implements Serializable {
        @SerializedName("id")
        private String id;
        @SerializedName("projectName")
        private String projectName;
        @SerializedName("workTypeName")
        private String workTypeName;
        /**
         * The id is a boxed Long. Compare two ids with equals, because == on boxed values checks
         * identity.
         */
        @SerializedName("workTypeId")
        private Long workTypeId;
        @SerializedName("contacts")
        private String contacts;
        @SerializedName("contactsPhone")
        private String contactsPhone;
        @SerializedName("salaryDescription")
        private String salaryDescription;
        @SerializedName("chargeUnit")
        private String chargeUnit;
        @SerializedName("otherInstructions")
        private String otherInstructions;
        @SerializedName("addree")
        private String addree;
        @SerializedName("projectDescription")
        private String projectDescription;
        @SerializedName("lastModifiedDate")
        private String lastModifiedDate;
        /**
         * The region codes arrive as numbers here, while PositionReleaseReq and
         * PublishedPositionInfo carry them as strings. Convert with String.valueOf before
         * comparing codes across these models.
         */
        @SerializedName("provinceCode")
        private Integer provinceCode;
        @SerializedName("cityCode")
        private Integer cityCode;
        @SerializedName("areaCode")
        private Integer areaCode;
        /**
         * This field, accommodation and salaryModel are boxed Integers. A missing key gives null,
         * and unboxing null into an int throws NullPointerException, so check for null first.
         */
        @SerializedName("settlementModes")
        private Integer settlementModes;
        @SerializedName("accommodation")
        private Integer accommodation;
        /**
         * 0 零工，1 承包工
         */
        @SerializedName("employmentMode")
        private Integer employmentMode;
        @SerializedName("salaryModel")
        private Integer salaryModel;
        /**
         * unitPrice and workSalary are Integers. A fractional number in the JSON makes Gson fail
         * to parse the record.
         */
        @SerializedName("unitPrice")
        private Integer unitPrice;
        @SerializedName("workSalary")
        private Integer workSalary;
        @SerializedName("recruitTotalNumber")
        private Integer recruitTotalNumber;
        @SerializedName("constructionPeriod")
        private Integer constructionPeriod;
        /**
         * 0 招工中，1 已停止
         */
        @SerializedName("recruitment")
        private int recruitment;
        /**
         * 浏览次数
         */
        @SerializedName("viewNum")
        private Integer viewNum;
        /**
         * latitude and longitude are primitive doubles that default to 0.0 when the key is absent.
         * A record without coordinates therefore looks like the point 0,0, not like an unknown
         * location.
         */
        @SerializedName("latitude")
        private double latitude;
        @SerializedName("longitude")
        private double longitude;

        public String getId() {
            return id;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getWorkTypeName() {
            return workTypeName;
        }

        /**
         * May be null; see the field.
         */
        public Long getWorkTypeId() {
            return workTypeId;
        }

        public String getContacts() {
            return contacts;
        }

        public String getContactsPhone() {
            return contactsPhone;
        }

        public String getSalaryDescription() {
            return salaryDescription;
        }

        public String getChargeUnit() {
            return chargeUnit;
        }

        public String getOtherInstructions() {
            return otherInstructions;
        }

        public String getAddree() {
            return addree;
        }

        public String getProjectDescription() {
            return projectDescription;
        }

        public String getLastModifiedDate() {
            return lastModifiedDate;
        }

        public Integer getProvinceCode() {
            return provinceCode;
        }

        public Integer getCityCode() {
            return cityCode;
        }

        public Integer getAreaCode() {
            return areaCode;
        }

        public Integer getSettlementModes() {
            return settlementModes;
        }

        public Integer getAccommodation() {
            return accommodation;
        }

        /**
         * Returns null when the key was missing. Otherwise it holds one of the two values listed
         * on the field.
         */
        public Integer getEmploymentMode() {
            return employmentMode;
        }

        public Integer getSalaryModel() {
            return salaryModel;
        }

        public Integer getUnitPrice() {
            return unitPrice;
        }

        public Integer getWorkSalary() {
            return workSalary;
        }

        public Integer getRecruitTotalNumber() {
            return recruitTotalNumber;
        }

        public Integer getConstructionPeriod() {
            return constructionPeriod;
        }

        /**
         * Never null, and 0 when the reply left the key out.
         */
        public int getRecruitment() {
            return recruitment;
        }

        /**
         * Null when the server omitted the count.
         */
        public Integer getViewNum() {
            return viewNum;
        }

        public double getLatitude() {
            return latitude;
        }

        /**
         * Like getLatitude, returns 0.0 when the reply had no coordinates.
         */
        public double getLongitude() {
            return longitude;
        }
    }
}
