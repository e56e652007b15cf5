/*
 * Defines only a richer personal block: its UserPersonalDTO extends the base one, so an instance
 * can be used wherever the base type is expected.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

/**
 * The personal form of the profile (category 3, other than workers), sent to userPerfect: the
 * fields of PerfectWorkerInfo, whose userPersonal here also carries birthday, home page and address.
 */
public class PerfectPersonInfo extends PerfectWorkerInfo {

    public static class UserPersonalDTO extends PerfectWorkerInfo.UserPersonalDTO {
        @SerializedName("birthday")
        private Long birthday;
        @SerializedName("home")
        private String home;
        @SerializedName("address")
        private String address;

        /**
         * The primitive setter autoboxes into Long, so birthday stays null until it is set.
         */
        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
