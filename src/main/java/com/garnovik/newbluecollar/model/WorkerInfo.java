package com.garnovik.newbluecollar.model;

import e.l.b.m.c_2;

import java.io.Serializable;

/**
 * Serializable, so every field must stay serializable; all are primitives, String or Long. Field
 * names match their annotation strings exactly, so renaming a field does not change its key.
 */
public class WorkerInfo implements Serializable {
    @c_2("age")
    private int age;
    @c_2("authenticationFlag")
    private int authenticationFlag;
    @c_2("avatarUrl")
    private String avatarUrl;
    @c_2("home")
    private String home;
    /**
     * id, projectId and userId are boxed Long and can be null, while the int fields fall back to 0
     * when never set.
     */
    @c_2("id")
    private Long id;
    /**
     * Starts false and changes only through setLoaded.
     */
    @c_2("loaded")
    private boolean loaded = false;
    @c_2("name")
    private String name;
    @c_2("phone")
    private String phone;
    @c_2("projectId")
    private Long projectId;
    @c_2("projectName")
    private String projectName;
    @c_2("realName")
    private String realName;
    @c_2("sex")
    private int sex;
    @c_2("skillLevel")
    private int skillLevel;
    @c_2("state")
    private int state;
    @c_2("userId")
    private Long userId;
    @c_2("userName")
    private String userName;
    @c_2("workTypeNames")
    private String workTypeNames;
    @c_2("workingYears")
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

    /**
     * Returns a boxed Long that may be null; unboxing it into a long throws NullPointerException
     * in that case.
     */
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

    /**
     * The boolean getter uses the "is" prefix; every other getter uses "get".
     */
    public boolean isLoaded() {
        return this.loaded;
    }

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
