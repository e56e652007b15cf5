/*
 * Holds one profile record that Gson maps from JSON: each field's @SerializedName gives the exact
 * JSON key it is read from and written to. The record carries contact, address, audit and
 * bookkeeping values, and it can nest one EnterpriseAuthVoDTO record with its own set of keys.
 * Gson or a caller fills the fields, either directly or through the setters. The getters then
 * return exactly what was stored, with no defaults, checks or conversion. Any key missing from the
 * JSON leaves its field null, so callers must null-check every field before using it.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets a whole instance be written with Java object serialization. For
 * that to work, every value held at run time, including the nested record and the list elements,
 * must itself be serializable.
 */
public class CompanyOrTeamInfo implements Serializable {

    /**
     * The record's own id is kept as a String, as Gson supplies it. It is separate from userId
     * further down, and nothing in this class links or checks the two.
     */
    @SerializedName("id")
    private String id;
    /**
     * The fields declared as Object accept any JSON shape. With Gson's default settings, a JSON
     * string arrives as a String, a number as a Double, an object as a map and an array as a list,
     * while null stays null. Callers must therefore test the runtime type before casting.
     */
    @SerializedName("regulatoryArea")
    private Object regulatoryArea;
    @SerializedName("regulatoryCity")
    private Object regulatoryCity;
    @SerializedName("regulatoryProvince")
    private Object regulatoryProvince;
    @SerializedName("nation")
    private Object nation;
    @SerializedName("allAddress")
    private Object allAddress;
    @SerializedName("birthday")
    private Object birthday;
    /**
     * This is a boxed Integer rather than an int, so a missing or null JSON value stays null
     * instead of becoming 0. Unboxing it without a check throws a NullPointerException.
     */
    @SerializedName("auditStatus")
    private Integer auditStatus;
    @SerializedName("cutAmount")
    private Object cutAmount;
    @SerializedName("phone")
    private String phone;
    @SerializedName("home")
    private String home;
    @SerializedName("userPersonalAuthVo")
    private Object userPersonalAuthVo;
    @SerializedName("address")
    private String address;
    @SerializedName("authenticationFlag")
    private Integer authenticationFlag;
    @SerializedName("avatarUrl")
    private String avatarUrl;
    /**
     * Like every other Integer here, this value is stored as received from the JSON. Nothing in
     * this class limits it to a fixed set of codes.
     */
    @SerializedName("category")
    private Integer category;
    @SerializedName("cityVoId")
    private Object cityVoId;
    @SerializedName("code")
    private String code;
    @SerializedName("createdBy")
    private String createdBy;
    /**
     * Timestamps such as this one are kept as raw strings. Any parsing or formatting is left to
     * callers, because Gson does no date handling for String fields.
     */
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("createdName")
    private String createdName;
    /**
     * The raw Integer is passed through unchanged. A null result means the JSON had no such key,
     * not that the value is zero.
     */
    @SerializedName("delFlag")
    private Integer delFlag;
    @SerializedName("deptId")
    private Object deptId;
    @SerializedName("dictList")
    private Object dictList;
    @SerializedName("dictName")
    private Object dictName;
    @SerializedName("intro")
    private String intro;
    @SerializedName("jobList")
    private Object jobList;
    @SerializedName("lastModifiedBy")
    private String lastModifiedBy;
    @SerializedName("lastModifiedDate")
    private String lastModifiedDate;
    @SerializedName("lastModifiedName")
    private String lastModifiedName;
    @SerializedName("number")
    private Object number;
    @SerializedName("payStatus")
    private Object payStatus;
    @SerializedName("ability")
    private String ability;
    @SerializedName("regionCode")
    private String regionCode;
    /**
     * Both regtime (a String) and regtimeStr (an Object) are read from separate JSON keys. The
     * class never derives one from the other, so they can differ or be null on their own.
     */
    @SerializedName("regtime")
    private String regtime;
    @SerializedName("regtimeStr")
    private Object regtimeStr;
    @SerializedName("roleList")
    private Object roleList;
    @SerializedName("selfIntroduction")
    private Object selfIntroduction;
    @SerializedName("birthdayStr")
    private Object birthdayStr;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userTypeConstantId")
    private Object userTypeConstantId;
    @SerializedName("userTypeId")
    private String userTypeId;
    @SerializedName("username")
    private String username;
    /**
     * Each JSON array element becomes an AddressListBean, because the declared generic type lets
     * Gson pick the element class. A missing key leaves the list null rather than empty.
     */
    @SerializedName("areaList")
    private List<AddressListBean> areaList;
    /**
     * Like the other Integers, this is null when the JSON lacks the key. Callers comparing it
     * against a count must handle that case first.
     */
    @SerializedName("publishLimit")
    private Integer publishLimit;
    /**
     * Gson fills this from a nested JSON object using EnterpriseAuthVoDTO's own key mappings. It
     * stays null when the key is absent or set to JSON null.
     */
    @SerializedName("enterpriseAuthVo")
    private EnterpriseAuthVoDTO enterpriseAuthVo;
    @SerializedName("agentLevelName")
    private Object agentLevelName;
    @SerializedName("businessScope")
    private String businessScope;
    @SerializedName("city")
    private String city;
    /**
     * Here companyName is typed Object, while the nested EnterpriseAuthVoDTO has a String name.
     * The two are separate fields from separate keys, and nothing here keeps them in step.
     */
    @SerializedName("companyName")
    private Object companyName;
    @SerializedName("contact")
    private String contact;
    @SerializedName("contactTel")
    private String contactTel;
    @SerializedName("country")
    private Object country;
    @SerializedName("countyVoId")
    private Object countyVoId;
    @SerializedName("email")
    private String email;
    @SerializedName("payAmount")
    private Object payAmount;
    /**
     * This is a single String taken directly from the JSON. Any splitting into several entries
     * would have to happen outside this class.
     */
    @SerializedName("pictures")
    private String pictures;
    @SerializedName("province")
    private String province;
    @SerializedName("provinceVoId")
    private Object provinceVoId;
    @SerializedName("provinceCode")
    private String provinceCode;
    @SerializedName("realName")
    private String realName;
    @SerializedName("restAmount")
    private Object restAmount;
    /**
     * The Integer is held as received; no range is enforced here.
     */
    @SerializedName("scale")
    private Integer scale;
    @SerializedName("sex")
    private Integer sex;
    @SerializedName("useIm")
    private Integer useIm;
    @SerializedName("userTypeName")
    private String userTypeName;

    /**
     * The county text is a String here, while countyVoId and the nested record's county are
     * Objects. All three come from their own keys and are never reconciled.
     */
    @SerializedName("county")
    private String county;


    /**
     * Each getter returns the field itself. For mutable values, such as areaList or the map or
     * list objects Gson may place in Object fields, the caller gets the very instance held here.
     */
    public String getAbility() {
        return ability;
    }

    public String getAddress() {
        return address;
    }

    public Object getAgentLevelName() {
        return agentLevelName;
    }

    public Object getAllAddress() {
        return allAddress;
    }

    /**
     * This returns the stored list without copying it. Adding or removing elements through the
     * result changes this record's list as well.
     */
    public List<AddressListBean> getAreaList() {
        return areaList;
    }

    /**
     * The result may be null. Comparing it with == against another Integer compares references, so
     * use equals or unbox after a null check.
     */
    public Integer getAuditStatus() {
        return auditStatus;
    }

    public Integer getAuthenticationFlag() {
        return authenticationFlag;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Object getBirthday() {
        return birthday;
    }

    public Object getBirthdayStr() {
        return birthdayStr;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public Integer getCategory() {
        return category;
    }

    public String getCity() {
        return city;
    }

    public Object getCityVoId() {
        return cityVoId;
    }

    public String getCode() {
        return code;
    }

    /**
     * The result may be a String, a number, a map, a list or null, depending on what the JSON held
     * for companyName.
     */
    public Object getCompanyName() {
        return companyName;
    }

    public String getContact() {
        return contact;
    }

    public String getContactTel() {
        return contactTel;
    }

    public Object getCountry() {
        return country;
    }

    public String getCounty() {
        return county;
    }

    public Object getCountyVoId() {
        return countyVoId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCreatedName() {
        return createdName;
    }

    public Object getCutAmount() {
        return cutAmount;
    }

    public Integer getDelFlag() {
        return delFlag;
    }

    public Object getDeptId() {
        return deptId;
    }

    public Object getDictList() {
        return dictList;
    }

    public Object getDictName() {
        return dictName;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The result is null whenever the JSON had no enterpriseAuthVo object. Chained calls such as
     * getEnterpriseAuthVo().getName() need a guard first.
     */
    public EnterpriseAuthVoDTO getEnterpriseAuthVo() {
        return enterpriseAuthVo;
    }

    public String getHome() {
        return home;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public Object getJobList() {
        return jobList;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public String getLastModifiedName() {
        return lastModifiedName;
    }

    public Object getNation() {
        return nation;
    }

    public Object getNumber() {
        return number;
    }

    public Object getPayAmount() {
        return payAmount;
    }

    public Object getPayStatus() {
        return payStatus;
    }

    public String getPhone() {
        return phone;
    }

    public String getPictures() {
        return pictures;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public Object getProvinceVoId() {
        return provinceVoId;
    }

    public Integer getPublishLimit() {
        return publishLimit;
    }

    public String getRealName() {
        return realName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getRegtime() {
        return regtime;
    }

    public Object getRegtimeStr() {
        return regtimeStr;
    }

    public Object getRegulatoryArea() {
        return regulatoryArea;
    }

    public Object getRegulatoryCity() {
        return regulatoryCity;
    }

    public Object getRegulatoryProvince() {
        return regulatoryProvince;
    }

    public Object getRestAmount() {
        return restAmount;
    }

    public Object getRoleList() {
        return roleList;
    }

    public Integer getScale() {
        return scale;
    }

    public Object getSelfIntroduction() {
        return selfIntroduction;
    }

    public Integer getSex() {
        return sex;
    }

    public Integer getUseIm() {
        return useIm;
    }

    public String getUserId() {
        return userId;
    }

    public Object getUserPersonalAuthVo() {
        return userPersonalAuthVo;
    }

    public Object getUserTypeConstantId() {
        return userTypeConstantId;
    }

    public String getUserTypeId() {
        return userTypeId;
    }

    public String getUserTypeName() {
        return userTypeName;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Each setter stores its argument as is, accepting null and doing no validation or trimming.
     * Later getter calls return that same value.
     */
    public void setAbility(String ability) {
        this.ability = ability;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgentLevelName(Object agentLevelName) {
        this.agentLevelName = agentLevelName;
    }

    public void setAllAddress(Object allAddress) {
        this.allAddress = allAddress;
    }

    /**
     * The given list is kept by reference, so later changes the caller makes to it show through
     * getAreaList. Passing null clears the field.
     */
    public void setAreaList(List<AddressListBean> areaList) {
        this.areaList = areaList;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAuthenticationFlag(Integer authenticationFlag) {
        this.authenticationFlag = authenticationFlag;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBirthday(Object birthday) {
        this.birthday = birthday;
    }

    public void setBirthdayStr(Object birthdayStr) {
        this.birthdayStr = birthdayStr;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityVoId(Object cityVoId) {
        this.cityVoId = cityVoId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompanyName(Object companyName) {
        this.companyName = companyName;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public void setCountry(Object country) {
        this.country = country;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setCountyVoId(Object countyVoId) {
        this.countyVoId = countyVoId;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatedName(String createdName) {
        this.createdName = createdName;
    }

    public void setCutAmount(Object cutAmount) {
        this.cutAmount = cutAmount;
    }

    public void setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
    }

    public void setDeptId(Object deptId) {
        this.deptId = deptId;
    }

    public void setDictList(Object dictList) {
        this.dictList = dictList;
    }

    public void setDictName(Object dictName) {
        this.dictName = dictName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The nested record is stored by reference. Changes made afterwards through the same
     * EnterpriseAuthVoDTO object are seen by this record.
     */
    public void setEnterpriseAuthVo(EnterpriseAuthVoDTO enterpriseAuthVo) {
        this.enterpriseAuthVo = enterpriseAuthVo;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setJobList(Object jobList) {
        this.jobList = jobList;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setLastModifiedName(String lastModifiedName) {
        this.lastModifiedName = lastModifiedName;
    }

    public void setNation(Object nation) {
        this.nation = nation;
    }

    public void setNumber(Object number) {
        this.number = number;
    }

    public void setPayAmount(Object payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayStatus(Object payStatus) {
        this.payStatus = payStatus;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceVoId(Object provinceVoId) {
        this.provinceVoId = provinceVoId;
    }

    public void setPublishLimit(Integer publishLimit) {
        this.publishLimit = publishLimit;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public void setRegtimeStr(Object regtimeStr) {
        this.regtimeStr = regtimeStr;
    }

    public void setRegulatoryArea(Object regulatoryArea) {
        this.regulatoryArea = regulatoryArea;
    }

    public void setRegulatoryCity(Object regulatoryCity) {
        this.regulatoryCity = regulatoryCity;
    }

    public void setRegulatoryProvince(Object regulatoryProvince) {
        this.regulatoryProvince = regulatoryProvince;
    }

    public void setRestAmount(Object restAmount) {
        this.restAmount = restAmount;
    }

    public void setRoleList(Object roleList) {
        this.roleList = roleList;
    }

    public void setScale(Integer scale) {
        this.scale = scale;
    }

    public void setSelfIntroduction(Object selfIntroduction) {
        this.selfIntroduction = selfIntroduction;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setUseIm(Integer useIm) {
        this.useIm = useIm;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPersonalAuthVo(Object userPersonalAuthVo) {
        this.userPersonalAuthVo = userPersonalAuthVo;
    }

    public void setUserTypeConstantId(Object userTypeConstantId) {
        this.userTypeConstantId = userTypeConstantId;
    }

    public void setUserTypeId(String userTypeId) {
        this.userTypeId = userTypeId;
    }

    public void setUserTypeName(String userTypeName) {
        this.userTypeName = userTypeName;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public static class EnterpriseAuthVoDTO implements Serializable {

        @SerializedName("address")
        private Object address;
        @SerializedName("allAddress")
        private Object allAddress;
        @SerializedName("city")
        private Object city;
        @SerializedName("createdBy")
        private String createdBy;
        @SerializedName("createdDate")
        private String createdDate;
        @SerializedName("createdName")
        private String createdName;
        /**
         * These Object fields hold whatever JSON value arrives: a String, Double, map, list or
         * null under Gson's defaults. Reading them as text needs a type check first.
         */
        @SerializedName("credentialsPositiveUrl")
        private Object credentialsPositiveUrl;
        @SerializedName("credentialsReverseUrl")
        private Object credentialsReverseUrl;
        @SerializedName("credentialsTerm")
        private Object credentialsTerm;
        @SerializedName("credentialsTermType")
        private Object credentialsTermType;
        @SerializedName("delFlag")
        private Integer delFlag;
        @SerializedName("holdingCertificateUrl")
        private Object holdingCertificateUrl;
        @SerializedName("id")
        private String id;
        @SerializedName("lastModifiedBy")
        private String lastModifiedBy;
        @SerializedName("lastModifiedDate")
        private String lastModifiedDate;
        @SerializedName("lastModifiedName")
        private String lastModifiedName;
        @SerializedName("legalPerson")
        private Object legalPerson;
        @SerializedName("legalPersonCredentialsNo")
        private Object legalPersonCredentialsNo;
        @SerializedName("legalPersonName")
        private Object legalPersonName;
        @SerializedName("name")
        private String name;
        @SerializedName("operationPeriod")
        private Object operationPeriod;
        @SerializedName("operationPeriodType")
        private Object operationPeriodType;
        @SerializedName("county")
        private Object county;
        @SerializedName("businessLicenseUrl")
        private String businessLicenseUrl;
        @SerializedName("province")
        private Object province;
        /**
         * This is kept as the raw String from the JSON. No format or length check is made here.
         */
        @SerializedName("uscc")
        private String uscc;
        @SerializedName("userId")
        private String userId;


        /**
         * The getters return the stored values unchanged, with null for any key the JSON left out.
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

        public String getCreatedBy() {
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

        public Integer getDelFlag() {
            return delFlag;
        }

        public Object getHoldingCertificateUrl() {
            return holdingCertificateUrl;
        }

        public String getId() {
            return id;
        }

        public String getLastModifiedBy() {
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

        public String getUserId() {
            return userId;
        }

        /**
         * The setters assign their arguments directly, with null allowed, so callers building this
         * record by hand must supply every value they need.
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

        public void setCreatedBy(String createdBy) {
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

        public void setDelFlag(Integer delFlag) {
            this.delFlag = delFlag;
        }

        public void setHoldingCertificateUrl(Object holdingCertificateUrl) {
            this.holdingCertificateUrl = holdingCertificateUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLastModifiedBy(String lastModifiedBy) {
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
         * The userId is stored as is. Nothing ties it to the enclosing record's userId field, so
         * the two may hold different values.
         */
        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
