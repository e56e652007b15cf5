/*
 * Adds one nested userTeam object to the inherited PerfectWorkerInfo fields; build a UserTeamDTO
 * with its setters and attach it with setUserTeam.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The team form of the profile (category 2), sent to userPerfect: the common fields of
 * PerfectWorkerInfo with the team.
 */
public class PerfectTeamInfo extends PerfectWorkerInfo {

    /**
     * Write-only team block, Serializable so it can be put in an Intent or Bundle; its fields
     * mirror the company block without scale, regtime and businessScope.
     */
    public static class UserTeamDTO implements Serializable {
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
        /**
         * number is a String here, unlike the Integer scale of the company block, so it is sent as
         * JSON text.
         */
        @SerializedName("number")
        private String number;
        @SerializedName("intro")
        private String intro;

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

        public void setNumber(String number) {
            this.number = number;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
    }

    @SerializedName("userTeam")
    private UserTeamDTO userTeam;

    public void setUserTeam(UserTeamDTO userTeam) {
        this.userTeam = userTeam;
    }
}
