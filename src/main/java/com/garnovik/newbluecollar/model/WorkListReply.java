package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

import java.util.List;

/**
 * Reply holding one page of listings in records, along with the counters total, size, current and
 * pages. The counters are boxed and stay null unless set, so unboxing total or pages needs a null
 * check first.
 */
public class WorkListReply {

    @c_2("total")
    public Integer total;
    @c_2("size")
    public Integer size;
    @c_2("current")
    public Integer current;
    @c_2("searchCount")
    public Boolean searchCount;
    @c_2("pages")
    public Integer pages;
    @c_2("records")
    public List<RecordsDTO> records;
    @c_2("orders")
    public List<?> orders;

    /**
     * One listing. employmentMode, salaryModel, workSalary and unitPrice are primitive int and
     * read 0 when never set, while the Integer fields read null. For those four an unset value and
     * a real 0 look the same.
     */
    public static class RecordsDTO {

        @c_2("id")
        public String id;
        @c_2("userId")
        public String userId;
        @c_2("recruitTotalNumber")
        public Integer recruitTotalNumber;
        @c_2("recruitedNumber")
        public Integer recruitedNumber;
        @c_2("publishTime")
        public String publishTime;
        @c_2("toWorkTime")
        public String toWorkTime;
        @c_2("employmentMode")
        public int employmentMode;
        @c_2("salaryDescription")
        public String salaryDescription;
        @c_2("salaryModel")
        public int salaryModel;
        @c_2("settlementModes")
        public Integer settlementModes;
        @c_2("workExperience")
        public Integer workExperience;
        @c_2("recruitType")
        public Integer recruitType;
        @c_2("chargeUnit")
        public String chargeUnit;
        @c_2("workSalary")
        public int workSalary;
        @c_2("unitPrice")
        public int unitPrice;
        /**
         * Object-typed fields hold whatever value was assigned. Reading them as a specific type
         * needs an instanceof check or a cast.
         */
        @c_2("operationCollectionUserId")
        public Object operationCollectionUserId;
        @c_2("isCollection")
        public Object isCollection;
        @c_2("delFlag")
        public String delFlag;
        @c_2("createdBy")
        public Long createdBy;
        @c_2("createdDate")
        public String createdDate;
        @c_2("lastModifiedBy")
        public Long lastModifiedBy;
        @c_2("lastModifiedDate")
        public String lastModifiedDate;
        @c_2("enterpriseQrCodeUrl")
        public String enterpriseQrCodeUrl;
        @c_2("enterpriseQrCodePreviewUrl")
        public Object enterpriseQrCodePreviewUrl;
        @c_2("workTypeId")
        public Long workTypeId;
        @c_2("workTypeIds")
        public String workTypeIds;
        @c_2("workTypeName")
        public String workTypeName;
        @c_2("contacts")
        public String contacts;
        @c_2("contactsPhone")
        public String contactsPhone;
        @c_2("avatarUrl")
        public String avatarUrl;
        @c_2("recruitmentEnterprises")
        public String recruitmentEnterprises;
        @c_2("addree")
        public String addree;
        @c_2("sex")
        public Integer sex;
        @c_2("enterpriseIntroduction")
        public String enterpriseIntroduction;
        @c_2("accommodation")
        public Integer accommodation;
        @c_2("workingGroupName")
        public Object workingGroupName;
        @c_2("workingGroupId")
        public Object workingGroupId;
        @c_2("tenantId")
        public String tenantId;
        @c_2("createdName")
        public String createdName;
        @c_2("lastModifiedName")
        public String lastModifiedName;
        @c_2("projectDescription")
        public String projectDescription;
        @c_2("workTypeNames")
        public String workTypeNames;
        @c_2("areaCode")
        public Integer areaCode;
        @c_2("provinceCode")
        public Integer provinceCode;
        @c_2("cityCode")
        public Integer cityCode;
        @c_2("workStartTime")
        public Object workStartTime;
        @c_2("workEndTime")
        public Object workEndTime;
        @c_2("constructionPeriod")
        public Integer constructionPeriod;
        @c_2("belongJobs")
        public Integer belongJobs;
        @c_2("workSalaryExpectation")
        public Integer workSalaryExpectation;
        @c_2("authenticationFlag")
        public Integer authenticationFlag;
    }
}
