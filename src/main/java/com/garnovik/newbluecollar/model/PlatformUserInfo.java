/*
 * Gson model of the resume page's platform user data: a single userPersonal object whose type
 * extends PerfectWorkerInfo.UserPersonalDTO and adds the self introduction. SeeResumeFragment
 * reads age, introduction and work type names from it.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

/**
 * 平台用户信息（简历页）
 */
public class PlatformUserInfo {
    @SerializedName("userPersonal")
    private UserPersonalDTO userPersonal;

    public UserPersonalDTO getUserPersonal() {
        return userPersonal;
    }

    public static class UserPersonalDTO extends PerfectWorkerInfo.UserPersonalDTO {
        /**
         * 自我介绍
         */
        @SerializedName("selfIntroduction")
        private String selfIntroduction;

        public String getSelfIntroduction() {
            return selfIntroduction;
        }
    }
}
