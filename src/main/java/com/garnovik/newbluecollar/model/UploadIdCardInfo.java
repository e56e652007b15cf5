/*
 * Wraps an identity-card upload: the outer object holds the user id, a url, a name and flags, and
 * identityCard nests a result whose snake_case keys each map to a camelCase field through
 * @SerializedName. Gson fills every level through the private fields. The nested classes are
 * static and Serializable, so a whole instance can go through Java serialization.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadIdCardInfo implements Serializable {

    @SerializedName("delFlag")
    private Integer delFlag;

    @SerializedName("id")
    private String id;

    @SerializedName("identityCard")
    private IdentityCardDTO identityCard;

    @SerializedName("name") // 姓名
    private String name;

    @SerializedName("remark")
    private String remark;

    /**
     * type and delFlag are Integer here, while several models in this package keep delFlag as a
     * String.
     */
    @SerializedName("type")
    private Integer type;

    @SerializedName("url")
    private String url;

    @SerializedName("userId")
    private String userId;

    public Integer getDelFlag() {
        return delFlag;
    }

    public String getId() {
        return id;
    }

    public IdentityCardDTO getIdentityCard() {
        return identityCard;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public void setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentityCard(IdentityCardDTO identityCard) {
        this.identityCard = identityCard;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static class IdentityCardDTO implements Serializable {
        /**
         * Primitive int, so an absent idcard_number_type reads as 0, unlike the boxed
         * wordsResultNum, which stays null.
         */
        @SerializedName("idcard_number_type")
        private int idcardNumberType;

        @SerializedName("image_status")
        private String imageStatus;

        @SerializedName("log_id")
        private String logId;

        /**
         * WordsResultDTO declares no fields, so Gson keeps none of the words_result content: the
         * object exists but is empty when the key is present, and getWordsResult returns null when
         * the key is absent.
         */
        @SerializedName("words_result")
        private WordsResultDTO wordsResult;

        @SerializedName("words_result_num")
        private Integer wordsResultNum;

        public int getIdcardNumberType() {
            return idcardNumberType;
        }

        public String getImageStatus() {
            return imageStatus;
        }

        public String getLogId() {
            return logId;
        }

        public WordsResultDTO getWordsResult() {
            return wordsResult;
        }

        public Integer getWordsResultNum() {
            return wordsResultNum;
        }

        public void setIdcardNumberType(int idcardNumberType) {
            this.idcardNumberType = idcardNumberType;
        }

        public void setImageStatus(String imageStatus) {
            this.imageStatus = imageStatus;
        }

        public void setLogId(String logId) {
            this.logId = logId;
        }

        public void setWordsResult(WordsResultDTO wordsResult) {
            this.wordsResult = wordsResult;
        }

        public void setWordsResultNum(Integer wordsResultNum) {
            this.wordsResultNum = wordsResultNum;
        }

        public static class WordsResultDTO implements Serializable {
        }
    }
}
