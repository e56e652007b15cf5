/*
 * Holds a nested record that Gson maps from JSON: the outer CompanyDetail wraps a single
 * EnterpriseAuthVo under the key enterpriseAuthVo, and the inner class carries the record's fields
 * as plain getter and setter pairs. Every method only reads or assigns one field, so there is no
 * required call order and no validation. Every field is a reference type, so any key absent from
 * the JSON, or sent as null, leaves its field null. Both classes implement Serializable so an
 * instance can travel through Java serialization.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson fills fields directly by reflection, not through the setters, so logic added to any setter
 * here would not run while parsing.
 */
public class CompanyDetail implements Serializable {
    /**
     * The annotation pins the JSON key, so renaming the Java field keeps the mapping as long as
     * this value stays the same.
     */
    @SerializedName(value = "enterpriseAuthVo")
    private EnterpriseAuthVo enterpriseAuthVo;

    /**
     * Returns null when the JSON had no enterpriseAuthVo object, so callers must check before
     * reading nested fields.
     */
    public EnterpriseAuthVo getEnterpriseAuthVo() {
        return enterpriseAuthVo;
    }

    public void setEnterpriseAuthVo(EnterpriseAuthVo enterpriseAuthVo) {
        this.enterpriseAuthVo = enterpriseAuthVo;
    }
    /**
     * This is a non-static inner class, so each instance holds a hidden reference to its enclosing
     * CompanyDetail. Code that builds one by hand needs an outer instance, as in detail.new
     * EnterpriseAuthVo(). Java serialization of this object also writes that enclosing
     * CompanyDetail.
     */
    public class EnterpriseAuthVo implements Serializable{

        /**
         * Fields typed Object take whatever Gson's default handling produces for the JSON value: a
         * string becomes String, any number becomes Double, an object becomes a map and an array
         * becomes a list. Callers must check the runtime type before casting.
         */
        @SerializedName(value = "address")
        private Object address;
        @SerializedName(value = "allAddress")
        private Object allAddress;
        @SerializedName(value = "businessLicenseUrl")
        private String businessLicenseUrl;
        @SerializedName(value = "city")
        private Object city;
        @SerializedName(value = "county")
        private Object county;
        /**
         * A JSON number here becomes a Long. A fractional value such as 12.5 makes Gson fail the
         * parse rather than round.
         */
        @SerializedName(value = "createdBy")
        private Long createdBy;
        /**
         * Dates are kept as the raw JSON text and never parsed here, so any formatting or
         * comparison happens in the caller.
         */
        @SerializedName(value = "createdDate")
        private String createdDate;
        @SerializedName(value = "createdName")
        private String createdName;
        @SerializedName(value = "credentialsPositiveUrl")
        private Object credentialsPositiveUrl;
        @SerializedName(value = "credentialsReverseUrl")
        private Object credentialsReverseUrl;
        @SerializedName(value = "credentialsTerm")
        private Object credentialsTerm;
        @SerializedName(value = "credentialsTermType")
        private Object credentialsTermType;
        /**
         * Boxed Integer, so a missing key reads as null rather than 0; unboxing it into an int
         * would throw NullPointerException.
         */
        @SerializedName(value = "delFlag")
        private Integer delFlag;
        @SerializedName(value = "holdingCertificateUrl")
        private Object holdingCertificateUrl;
        /**
         * The id is kept as a String, so a numeric JSON id is read as text rather than as a
         * number.
         */
        @SerializedName(value = "id")
        private String id;
        @SerializedName(value = "lastModifiedBy")
        private Long lastModifiedBy;
        @SerializedName(value = "lastModifiedDate")
        private String lastModifiedDate;
        @SerializedName(value = "lastModifiedName")
        private String lastModifiedName;
        @SerializedName(value = "legalPerson")
        private Object legalPerson;
        @SerializedName(value = "legalPersonCredentialsNo")
        private Object legalPersonCredentialsNo;
        @SerializedName(value = "legalPersonName")
        private Object legalPersonName;
        @SerializedName(value = "name")
        private String name;
        @SerializedName(value = "operationPeriod")
        private Object operationPeriod;
        @SerializedName(value = "operationPeriodType")
        private Object operationPeriodType;
        @SerializedName(value = "province")
        private Object province;
        /**
         * Plain String, so the value is stored exactly as sent, without trimming or format checks.
         */
        @SerializedName(value = "uscc")
        private String uscc;
        @SerializedName(value = "userId")
        private Long userId;

        /**
         * Returns the raw Object described at the field; it may be a String, a map or null,
         * depending on the JSON.
         */
        public Object getAddress() {
            return address;
        }

        public Object getAllAddress() {
            return allAddress;
        }

        public String getBusinessLicenseUrl() {
            return businessLicenseUrl;
        }

        public Object getCity() {
            return city;
        }

        public Object getCounty() {
            return county;
        }

        /**
         * May return null when the key was absent; compare it with equals rather than == because
         * it is a boxed Long.
         */
        public Long getCreatedBy() {
            return createdBy;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getCreatedName() {
            return createdName;
        }

        public Object getCredentialsPositiveUrl() {
            return credentialsPositiveUrl;
        }

        public Object getCredentialsReverseUrl() {
            return credentialsReverseUrl;
        }

        public Object getCredentialsTerm() {
            return credentialsTerm;
        }

        public Object getCredentialsTermType() {
            return credentialsTermType;
        }

        /**
         * The same null caution as the field applies; getDelFlag() == 0 unboxes and throws when
         * the value is null.
         */
        public Integer getDelFlag() {
            return delFlag;
        }

        public Object getHoldingCertificateUrl() {
            return holdingCertificateUrl;
        }

        public String getId() {
            return id;
        }

        public Long getLastModifiedBy() {
            return lastModifiedBy;
        }

        public String getLastModifiedDate() {
            return lastModifiedDate;
        }

        public String getLastModifiedName() {
            return lastModifiedName;
        }

        public Object getLegalPerson() {
            return legalPerson;
        }

        public Object getLegalPersonCredentialsNo() {
            return legalPersonCredentialsNo;
        }

        public Object getLegalPersonName() {
            return legalPersonName;
        }

        public String getName() {
            return name;
        }

        public Object getOperationPeriod() {
            return operationPeriod;
        }

        public Object getOperationPeriodType() {
            return operationPeriodType;
        }

        public Object getProvince() {
            return province;
        }

        public String getUscc() {
            return uscc;
        }

        public Long getUserId() {
            return userId;
        }

        /**
         * This accepts any Object, so a value set here is not checked against what the JSON would
         * have held for this key.
         */
        public void setAddress(Object address) {
            this.address = address;
        }

        public void setAllAddress(Object allAddress) {
            this.allAddress = allAddress;
        }

        public void setBusinessLicenseUrl(String businessLicenseUrl) {
            this.businessLicenseUrl = businessLicenseUrl;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public void setCounty(Object county) {
            this.county = county;
        }

        /**
         * Passing null is allowed and simply clears the value.
         */
        public void setCreatedBy(Long createdBy) {
            this.createdBy = createdBy;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setCreatedName(String createdName) {
            this.createdName = createdName;
        }

        public void setCredentialsPositiveUrl(Object credentialsPositiveUrl) {
            this.credentialsPositiveUrl = credentialsPositiveUrl;
        }

        public void setCredentialsReverseUrl(Object credentialsReverseUrl) {
            this.credentialsReverseUrl = credentialsReverseUrl;
        }

        public void setCredentialsTerm(Object credentialsTerm) {
            this.credentialsTerm = credentialsTerm;
        }

        public void setCredentialsTermType(Object credentialsTermType) {
            this.credentialsTermType = credentialsTermType;
        }

        /**
         * This stores the boxed value as given, including null, without range checks.
         */
        public void setDelFlag(Integer delFlag) {
            this.delFlag = delFlag;
        }

        public void setHoldingCertificateUrl(Object holdingCertificateUrl) {
            this.holdingCertificateUrl = holdingCertificateUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLastModifiedBy(Long lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
        }

        public void setLastModifiedDate(String lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }

        public void setLastModifiedName(String lastModifiedName) {
            this.lastModifiedName = lastModifiedName;
        }

        public void setLegalPerson(Object legalPerson) {
            this.legalPerson = legalPerson;
        }

        public void setLegalPersonCredentialsNo(Object legalPersonCredentialsNo) {
            this.legalPersonCredentialsNo = legalPersonCredentialsNo;
        }

        public void setLegalPersonName(Object legalPersonName) {
            this.legalPersonName = legalPersonName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOperationPeriod(Object operationPeriod) {
            this.operationPeriod = operationPeriod;
        }

        public void setOperationPeriodType(Object operationPeriodType) {
            this.operationPeriodType = operationPeriodType;
        }

        public void setProvince(Object province) {
            this.province = province;
        }

        public void setUscc(String uscc) {
            this.uscc = uscc;
        }

        /**
         * This setter, like every other one, replaces only its own field and leaves every other
         * value and the enclosing CompanyDetail untouched.
         */
        public void setUserId(Long userId) {
            this.userId = userId;
        }
    }
}
