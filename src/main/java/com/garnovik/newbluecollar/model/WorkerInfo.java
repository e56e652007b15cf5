/*
 * Holds one record of person, contact, project and skill fields as a plain bean that Gson fills by
 * matching each @SerializedName key, with getters and setters giving direct, unchecked access.
 * Implementing Serializable lets an instance travel in an Intent or Bundle extra.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WorkerInfo implements Serializable {
    /**
     * Primitive int fields keep 0 when their JSON key is absent or null, so 0 cannot be told apart
     * from a missing value.
     */
    @SerializedName("age")
    private int age;
    @SerializedName("authenticationFlag")
    private int authenticationFlag;
    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("home")
    private String home;
    /**
     * Boxed Long ids stay null when the key is missing, so callers unboxing them into long must
     * check for null first.
     */
    @SerializedName("id")
    private Long id;
    /**
     * Starts false because Gson builds the object through the implicit no-arg constructor, which
     * runs this initializer, so JSON without this key leaves it false; apart from JSON, only
     * setLoaded changes it.
     */
    @SerializedName("loaded")
    private boolean loaded = false;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    /**
     * projectId and projectName are set independently; nothing here keeps them consistent with
     * each other.
     */
    @SerializedName("projectId")
    private Long projectId;
    @SerializedName("projectName")
    private String projectName;
    @SerializedName("realName")
    private String realName;
    /**
     * sex, skillLevel and state are raw integer codes; this class attaches no meaning or
     * validation to them.
     */
    @SerializedName("sex")
    private int sex;
    @SerializedName("skillLevel")
    private int skillLevel;
    @SerializedName("state")
    private int state;
    @SerializedName("userId")
    private Long userId;
    @SerializedName("userName")
    private String userName;
    /**
     * Holds whatever single string the server sends under workTypeNames; no splitting into
     * separate names happens here.
     */
    @SerializedName("workTypeNames")
    private String workTypeNames;
    @SerializedName("workingYears")
    private int workingYears;

    public int getAge() {
        return this.age;
    }

    public int getAuthenticationFlag() {
        return this.authenticationFlag;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public String getHome() {
        return this.home;
    }

    public Long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getPhone() {
        return this.phone;
    }

    public Long getProjectId() {
        return this.projectId;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public String getRealName() {
        return this.realName;
    }

    public int getSex() {
        return this.sex;
    }

    public int getSkillLevel() {
        return this.skillLevel;
    }

    public int getState() {
        return this.state;
    }

    public Long getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getWorkTypeNames() {
        return this.workTypeNames;
    }

    public int getWorkingYears() {
        return this.workingYears;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    /**
     * Setters store values as given, with no range checks, so negative ages or years are accepted.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public void setAuthenticationFlag(int authenticationFlag) {
        this.authenticationFlag = authenticationFlag;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSkillLevel(int skillLevel) {
        this.skillLevel = skillLevel;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWorkTypeNames(String workTypeNames) {
        this.workTypeNames = workTypeNames;
    }

    public void setWorkingYears(int workingYears) {
        this.workingYears = workingYears;
    }
}
