package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

/**
 * Public-field reply for one recruitment posting. Boxed fields may be null when absent. The int
 * fields employmentMode, salaryModel, unitPrice and workSalary read 0 instead, so 0 cannot be told
 * apart from missing.
 */
public class RecruitDetailsReply {
    @c_2("accommodation")
    public Integer accommodation;
    @c_2("addree")
    public String addree;
    @c_2("areaCode")
    public Integer areaCode;
    @c_2("avatarUrl")
    public String avatarUrl;
    @c_2("belongJobs")
    public Integer belongJobs;
    @c_2("chargeUnit")
    public String chargeUnit;
    @c_2("cityCode")
    public Integer cityCode;
    @c_2("constructionPeriod")
    public Integer constructionPeriod;
    @c_2("contacts")
    public String contacts;
    @c_2("contactsPhone")
    public String contactsPhone;
    @c_2("createdBy")
    public Long createdBy;
    @c_2("createdDate")
    public String createdDate;
    @c_2("createdName")
    public String createdName;
    @c_2("delFlag")
    public String delFlag;
    @c_2("employmentMode")
    public int employmentMode; //  雇佣类型
    @c_2("enterpriseIntroduction")
    public String enterpriseIntroduction;
    @c_2("enterpriseQrCodePreviewUrl")
    public String enterpriseQrCodePreviewUrl;
    @c_2("enterpriseQrCodeUrl")
    public String enterpriseQrCodeUrl;
    @c_2("id")
    public String id;
    /**
     * Declared as Object, so no type is fixed here; check with instanceof before casting.
     */
    @c_2("isCollection")
    public Object isCollection; // 是否收藏
    @c_2("lastModifiedBy")
    public Long lastModifiedBy;
    @c_2("lastModifiedDate")
    public String lastModifiedDate;
    @c_2("lastModifiedName")
    public String lastModifiedName;
    @c_2("operationCollectionUserId")
    public String operationCollectionUserId;
    @c_2("projectDescription")
    public String projectDescription;
    @c_2("provinceCode")
    public Integer provinceCode;
    @c_2("publishTime")
    public String publishTime;
    /**
     * Both counts are nullable Integers; check them before subtracting. For example, 10 total and
     * 4 recruited leaves 6 open.
     */
    @c_2("recruitTotalNumber")
    public Integer recruitTotalNumber; // 总需求人数
    @c_2("recruitType")
    public Integer recruitType; // 招工类型
    @c_2("recruitedNumber")
    public Integer recruitedNumber;
    @c_2("recruitmentEnterprises")
    public String recruitmentEnterprises; //招工企业
    @c_2("salaryDescription")
    public String salaryDescription;
    @c_2("salaryModel")
    public int salaryModel; // 薪酬类型
    @c_2("settlementModes")
    public Integer settlementModes;
    @c_2("tenantId")
    public String tenantId;
    @c_2("toWorkTime")
    public String toWorkTime;
    @c_2("unitPrice")
    public int unitPrice;
    @c_2("userName")
    public String userName;
    /**
     * workStartTime and workEndTime are Object, unlike the String dates above.
     */
    @c_2("workEndTime")
    public Object workEndTime;
    @c_2("workSalary")
    public int workSalary;
    @c_2("workStartTime")
    public Object workStartTime;
    @c_2("workTypeId")
    public Long workTypeId; //工种id
    @c_2("workTypeName")
    public String workTypeName; // 工种名称
    @c_2("workingGroupId")
    public Object workingGroupId;
    @c_2("workingGroupName")
    public Object workingGroupName;
}
