package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

import java.io.Serializable;

public class UploadIdCardInfo implements Serializable {

    /**
     * delFlag and type are nullable Integers here, while several other models hold delFlag as a
     * String.
     */
    @c_2("delFlag")
    private Integer delFlag;

    @c_2("id")
    private String id;

    @c_2("identityCard")
    private IdentityCardDTO identityCard;

    @c_2("name") // 姓名
    private String name;

    @c_2("remark")
    private String remark;

    @c_2("type")
    private Integer type;

    @c_2("url")
    private String url;

    @c_2("userId")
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

    /**
     * The annotation strings in this class are snake_case and its fields camelCase; renaming a
     * field leaves its annotation string unchanged.
     */
    public static class IdentityCardDTO {
        @c_2("idcard_number_type")
        private int idcardNumberType;

        @c_2("image_status")
        private String imageStatus;

        @c_2("log_id")
        private String logId;

        @c_2("words_result")
        private WordsResultDTO wordsResult;

        @c_2("words_result_num")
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

        public static class WordsResultDTO {
        }
    }
}
