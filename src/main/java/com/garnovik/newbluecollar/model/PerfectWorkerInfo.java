/*
 * Holds a worker profile that Gson maps to and from JSON. The outer object carries account values
 * such as phone, real name and avatar URL, and its userPersonal field nests a UserPersonalDTO with
 * location, work and skill details, read from the JSON object under the userPersonal key. Both
 * levels implement Serializable, so the whole tree can pass through Java serialization. The four
 * fields at the end have setters but no getters, so their values leave the object only when it is
 * serialized.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PerfectWorkerInfo implements Serializable {

    /**
     * Being static, it needs no outer instance to be created. It must itself be Serializable
     * because the outer userPersonal field holds it; otherwise Java serialization of the outer
     * object would throw NotSerializableException.
     */
    public static class UserPersonalDTO implements Serializable {

        /**
         * Age and sex are boxed Integer, so a key missing from the JSON, or sent as null, leaves
         * them null rather than 0, and callers must check before unboxing.
         */
        @SerializedName("age")
        private Integer age;
        @SerializedName("city")
        private String city;
        @SerializedName("county")
        private String county;
        @SerializedName("healthStatus")
        private String healthStatus;
        /**
         * This id is separate from the outer object's id: each is read from the "id" key of its
         * own JSON object, so the two may hold different values.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("idNumber")
        private String idNumber;
        @SerializedName("marriageStatus")
        private String marriageStatus;
        @SerializedName("nation")
        private String nation;
        @SerializedName("province")
        private String province;
        @SerializedName("sex")
        private Integer sex;
        @SerializedName("skillCertificate")
        private String skillCertificate;
        @SerializedName("skillLevel")
        private String skillLevel;
        @SerializedName("workCity")
        private String workCity;
        @SerializedName("workCounty")
        private String workCounty;
        @SerializedName("workProvince")
        private String workProvince;
        /**
         * workTypes and workTypeNames are plain strings that Gson stores exactly as received, so
         * any structure inside them must be parsed by the caller.
         */
        @SerializedName("workTypeNames")
        private String workTypeNames;
        @SerializedName("workTypes")
        private String workTypes;
        /**
         * workingYears is a String while age is an Integer, so a JSON number here is still
         * accepted and kept as its text, e.g. 5 becomes "5".
         */
        @SerializedName("workingYears")
        private String workingYears;

        public Integer getAge() {
            return age;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getHealthStatus() {
            return healthStatus;
        }

        public String getId() {
            return id;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getMarriageStatus() {
            return marriageStatus;
        }

        public String getNation() {
            return nation;
        }

        public String getProvince() {
            return province;
        }

        public Integer getSex() {
            return sex;
        }

        public String getSkillCertificate() {
            return skillCertificate;
        }

        public String getSkillLevel() {
            return skillLevel;
        }

        public String getWorkCity() {
            return workCity;
        }

        public String getWorkCounty() {
            return workCounty;
        }

        public String getWorkProvince() {
            return workProvince;
        }

        public String getWorkTypeNames() {
            return workTypeNames;
        }

        public String getWorkTypes() {
            return workTypes;
        }

        public String getWorkingYears() {
            return workingYears;
        }

        public void setAge(Integer age) {
            this.age = age;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public void setHealthStatus(String healthStatus) {
            this.healthStatus = healthStatus;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public void setMarriageStatus(String marriageStatus) {
            this.marriageStatus = marriageStatus;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setSex(Integer sex) {
            this.sex = sex;
        }

        public void setSkillCertificate(String skillCertificate) {
            this.skillCertificate = skillCertificate;
        }

        public void setSkillLevel(String skillLevel) {
            this.skillLevel = skillLevel;
        }

        public void setWorkCity(String workCity) {
            this.workCity = workCity;
        }

        public void setWorkCounty(String workCounty) {
            this.workCounty = workCounty;
        }

        public void setWorkProvince(String workProvince) {
            this.workProvince = workProvince;
        }

        public void setWorkTypeNames(String workTypeNames) {
            this.workTypeNames = workTypeNames;
        }

        public void setWorkTypes(String workTypes) {
            this.workTypes = workTypes;
        }

        public void setWorkingYears(String workingYears) {
            this.workingYears = workingYears;
        }
    }

    @SerializedName("avatarMinioUrl")
    private String avatarMinioUrl;
    @SerializedName("category")
    private Integer category;
    @SerializedName("id")
    private String id;
    @SerializedName("phone")
    private String phone;
    @SerializedName("realName")
    private String realName;
    /**
     * Null when the JSON omits userPersonal, so code calling getUserPersonal() must check for null
     * before reading any nested field.
     */
    @SerializedName("userPersonal")
    private UserPersonalDTO userPersonal;

    public String getAvatarMinioUrl() {
        return avatarMinioUrl;
    }

    public Integer getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public UserPersonalDTO getUserPersonal() {
        return userPersonal;
    }

    public void setAvatarMinioUrl(String avatarMinioUrl) {
        this.avatarMinioUrl = avatarMinioUrl;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserPersonal(UserPersonalDTO userPersonal) {
        this.userPersonal = userPersonal;
    }

    /**
     * The fields below are set by the company, team and person forms, whose classes extend this one.
     */
    @SerializedName("username")
    private String username;
    /**
     * Like username, email, provinceCode and regionCode are private and have setters only. Gson
     * reads fields directly rather than through getters, so once set they are still written to the
     * JSON output. With a default Gson configuration, a null one is left out.
     */
    @SerializedName("email")
    private String email;
    @SerializedName("provinceCode")
    private String provinceCode;
    @SerializedName("regionCode")
    private String regionCode;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Province and region codes are held as strings, so numeric codes must be passed as text.
     */
    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }
}
