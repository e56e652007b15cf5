/*
 * Adds two nested JSON objects, userEnterprise and userEnterpriseAuthentication, to the fields
 * inherited from PerfectWorkerInfo; each is built through its own setters and attached with the
 * outer setters before sending.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The company form of the profile (category 1), sent to userPerfect: the common fields of
 * PerfectWorkerInfo with the enterprise and its licence.
 */
public class PerfectCompanyInfo extends PerfectWorkerInfo {

    /**
     * Write-only enterprise block; its numeric fields are boxed, so an unset one stays null rather
     * than being sent as zero.
     */
    public static class UserEnterpriseDTO implements Serializable {
        @SerializedName("id")
        private String id;
        @SerializedName("code")
        private String code;
        @SerializedName("contact")
        private String contact;
        @SerializedName("contactTel")
        private String contactTel;
        @SerializedName("home")
        private String home;
        @SerializedName("regtime")
        private Long regtime;
        @SerializedName("scale")
        private Integer scale;
        @SerializedName("intro")
        private String intro;
        @SerializedName("businessScope")
        private String businessScope;

        public void setId(String id) {
            this.id = id;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setContactTel(String contactTel) {
            this.contactTel = contactTel;
        }

        public void setHome(String home) {
            this.home = home;
        }

        /**
         * Autoboxes into the Long field; calling it with 0 sends 0, not an absent value, and
         * setScale behaves the same way for scale.
         */
        public void setRegtime(long regtime) {
            this.regtime = regtime;
        }

        public void setScale(int scale) {
            this.scale = scale;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setBusinessScope(String businessScope) {
            this.businessScope = businessScope;
        }
    }

    /**
     * Licence block holding uscc and the business licence URL, sent as its own nested object.
     */
    public static class UserEnterpriseAuthentication implements Serializable {
        @SerializedName("uscc")
        private String uscc;
        @SerializedName("businessLicenseUrl")
        private String businessLicenseUrl;

        public void setUscc(String uscc) {
            this.uscc = uscc;
        }

        public void setBusinessLicenseUrl(String businessLicenseUrl) {
            this.businessLicenseUrl = businessLicenseUrl;
        }
    }

    /**
     * Serialized as {"userEnterprise":{...},"userEnterpriseAuthentication":{...}} beside the
     * inherited fields; a block that is never set stays null.
     */
    @SerializedName("userEnterprise")
    private UserEnterpriseDTO userEnterprise;
    @SerializedName("userEnterpriseAuthentication")
    private UserEnterpriseAuthentication userEnterpriseAuthentication;

    public void setUserEnterprise(UserEnterpriseDTO userEnterprise) {
        this.userEnterprise = userEnterprise;
    }

    public void setUserEnterpriseAuthentication(UserEnterpriseAuthentication userEnterpriseAuthentication) {
        this.userEnterpriseAuthentication = userEnterpriseAuthentication;
    }
}
