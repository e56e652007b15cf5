/*
 * Keeps every piece of backend state in memory: users and tokens, projects and their members, work
 * records with their history, and uploaded bytes. It is seeded from backend-data.json, and all of
 * it is dropped when reset builds a new store. Every method that BackendServer.route calls is
 * synchronized on the store, takes the User resolved from the token, checks role and ownership,
 * and returns plain maps for Gson; a refusal is a thrown Failure. A record goes from recordWork
 * (pending) through approval in putRecordWork to filing, and a worker's edit sends it back to
 * pending.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

import app.util.AesCipher;

/**
 * Stand-in for the app's backend (not reachable): the in-memory state behind BackendServer. It reads
 * the reference data from backend-data.json and answers from that plus what the app has sent.
 * Money and 工 counts are computed here: 点工 = 上班时长/上班标准 + 加班时长/加班标准, 点工工钱 = 工数 × 工价,
 * 包工工钱 = 完成量 × 单价. Dates are in the JVM's default time zone, as the app formats them.
 */
final class BackendStore {

    /**
     * Every answer that names a tenant gives this fixed "1".
     */
    static final String TENANT_ID = "1";
    private static final String WORKER_TYPE = "worker";

    /** A refused request: HTTP 200 with code "01" and the message, or another HTTP status. */
    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }

        Failure(String message) {
            this(200, message);
        }
    }

    // ---- shapes of backend-data.json ----

    static final class Data {
        List<UserType> userTypes = new ArrayList<>();
        List<WorkTypeGroup> workTypes = new ArrayList<>();
        List<Area> areas = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<JsonObject> platformProjects = new ArrayList<>();
        List<Project> projects = new ArrayList<>();
        List<Member> projectWorkers = new ArrayList<>();
        List<JsonObject> records = new ArrayList<>();
        List<Experience> workExperiences = new ArrayList<>();
        List<Picture> personalPictures = new ArrayList<>();
    }

    static final class UserType {
        String id, type, roleName, category, showType, typeIcon;
    }

    static final class WorkTypeGroup {
        String belongJobs, belongJobsName;
        List<WorkType> types = new ArrayList<>();
    }

    static final class WorkType {
        String id, name;
    }

    static final class Area {
        String value, label;
        List<Area> children;
    }

    static final class User {
        String id, phone, password, username, realName, avatarUrl, email, userTypeId;
        int category, sex, auditStatus, isComplete, authenticationFlag;
        JsonObject personal, enterprise, team;
    }

    /** A project of a company or unit (招工项目 / recruitmentProjectRelation); projectId is the imported platform project. */
    static final class Project {
        String id, ownerId, projectId, projectName, address, contacts, contactsPhone, projectDescription;
        Integer provinceCode, cityCode, areaCode;
        double latitude, longitude;
        String createdDate, lastModifiedDate;
    }

    /** A worker on a project; state 0 在岗, 1 离岗. */
    static final class Member {
        String id, projectId, userId;
        int state;
    }

    /** A worker's past job on his resume (工作经历); startDay and endDay are "yyyy-MM-dd". */
    static final class Experience {
        String id, userId, projectName, projectAddress, jobContent, startDay, endDay;
    }

    /** A picture on a worker's resume; url is where the app loads it from. */
    static final class Picture {
        String id, userId, url, filePath;
    }

    static final class Record {
        String id, userId, projectId, projectName, employmentCompanyId, employmentCompany, workAddress;
        String workTypeId, workTypeName, chargeUnit, contractJobContent, rejectStatement, lastModifiedBy;
        int recordWorkType, approvalStauts, filed;
        long recordDate, createdAt, modifiedAt;
        Long approvalTime, filedTime;
        Double workStandard, workOvertimeStandard, workTime, workOvertimeTime, unitPrice, completedAmount;
        double oddJobMoney, contractJobMoney;
        JsonArray files = new JsonArray();
        List<Map<String, Object>> history = new ArrayList<>();
    }

    /**
     * New ids count up from this fixed start, so after a reset the same ids come out again in the
     * same order.
     */
    private final AtomicLong ids = new AtomicLong(1600000000000000000L);
    final Data data;
    private final Map<String, User> usersById = new LinkedHashMap<>();
    /**
     * Tokens are kept only here: none of them ever expires, and reset drops them all, so the app
     * must sign in again.
     */
    private final Map<String, String> tokens = new HashMap<>();
    final Map<String, Project> projects = new LinkedHashMap<>();
    private final List<Member> members = new ArrayList<>();
    private final Map<String, Record> records = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<Class<?>, Object> areaStates = new HashMap<>();

    BackendStore() {
        data = resource("backend-data.json", Data.class);
        for (User u : data.users) {
            usersById.put(u.id, u);
        }
        for (Project p : data.projects) {
            p.lastModifiedDate = p.createdDate;
            projects.put(p.id, p);
        }
        members.addAll(data.projectWorkers);
        // 预置的记工与 App 提交的一样经过 recordWork / 审批 / 归档
        for (JsonObject seed : data.records) {
            JsonObject body = seed.deepCopy();
            body.addProperty("recordDate", parseDay(seed.get("day").getAsString()));
            User worker = user(str(seed, "userId"));
            Record r = recordWork(worker, body);
            User owner = user(r.employmentCompanyId);
            if (seed.has("approvalStauts") && seed.get("approvalStauts").getAsInt() != 0) {
                JsonObject review = new JsonObject();
                review.addProperty("id", r.id);
                review.addProperty("approvalStauts", seed.get("approvalStauts").getAsInt());
                review.addProperty("rejectStatement", str(seed, "rejectStatement"));
                putRecordWork(owner, review);
            }
            if (seed.has("filed") && seed.get("filed").getAsInt() == 1) {
                JsonObject file = new JsonObject();
                file.addProperty("id", r.id);
                file.addProperty("filed", 1);
                putRecordWork(owner, file);
            }
        }
    }

    /** The state an area's endpoints keep beside this store's, made on first use; reset() forgets it too. */
    synchronized <T> T state(Class<T> type, Supplier<T> make) {
        return type.cast(areaStates.computeIfAbsent(type, t -> make.get()));
    }

    // ---- users and login ----

    /** uaa/oauth/token: username is "phone^platform", password is AesCipher-encrypted. Null when refused. */
    synchronized Map<String, Object> login(JsonObject body) {
        String username = str(body, "username");
        String encrypted = str(body, "password");
        if (username == null || encrypted == null) {
            return null;
        }
        // Only the part before "^" is matched and the platform after it is ignored; if several
        // users share that phone or username, the last one in the map is taken.
        String phone = username.contains("^") ? username.substring(0, username.indexOf('^')) : username;
        User u = null;
        for (User candidate : usersById.values()) {
            if (phone.equals(candidate.phone) || phone.equals(candidate.username)) {
                u = candidate;
            }
        }
        String password;
        try {
            password = AesCipher.decrypt(encrypted);
        } catch (Exception e) {
            return null;
        }
        if (u == null || !password.equals(u.password)) {
            return null;
        }
        return token(u);
    }

    /** The user an "Authorization: Bearer<token>" header (with or without the space) stands for. */
    synchronized User userByAuthorization(String header) {
        String token = header == null ? "" : header.trim();
        // The "Bearer" prefix is matched without regard to case and may be left out, so a bare
        // token also signs the request.
        if (token.regionMatches(true, 0, "Bearer", 0, 6)) {
            token = token.substring(6).trim();
        }
        String userId = tokens.get(token);
        if (userId == null) {
            throw new Failure(401, "登录已失效，请重新登录");
        }
        return usersById.get(userId);
    }

    synchronized Map<String, Object> currentInfo(User u) {
        Map<String, Object> sysUser = new LinkedHashMap<>();
        sysUser.put("tenantId", TENANT_ID);
        sysUser.put("id", u.id);
        sysUser.put("username", u.username);
        sysUser.put("phone", u.phone);
        sysUser.put("category", u.category);
        sysUser.put("realName", u.realName);
        sysUser.put("avatarUrl", u.avatarUrl);
        sysUser.put("userTypeId", u.userTypeId);
        sysUser.put("userTypeName", userType(u).roleName);
        sysUser.put("sex", u.sex);
        sysUser.put("authenticationFlag", u.authenticationFlag);
        sysUser.put("auditStatus", u.auditStatus);
        sysUser.put("isComplete", u.isComplete);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sysUser", sysUser);
        m.put("userPersonal", personal(u));
        m.put("userEnterpriseAuthentication", enterprise(u));
        m.put("sysUserTeamVo", u.team == null ? null : plain(u.team));
        return m;
    }

    synchronized Map<String, Object> personalInfo(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("username", u.username);
        m.put("phone", u.phone);
        m.put("email", u.email);
        m.put("category", String.valueOf(u.category));
        m.put("avatarUrl", u.avatarUrl);
        m.put("sex", String.valueOf(u.sex));
        m.put("authenticationFlag", u.authenticationFlag);
        m.put("realName", u.realName);
        m.put("userTypeId", u.userTypeId);
        m.put("userTypeName", userType(u).roleName);
        List<Map<String, Object>> types = new ArrayList<>();
        for (UserType t : data.userTypes) {
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("id", t.id);
            type.put("category", t.category);
            type.put("type", t.type);
            type.put("showType", t.showType);
            type.put("roleName", t.roleName);
            type.put("typeIcon", t.typeIcon);
            type.put("isChoose", t.id.equals(u.userTypeId));
            types.add(type);
        }
        m.put("sysUserTypeList", types);
        m.put("userPersonal", personal(u));
        Map<String, Object> enterprise = enterprise(u);
        m.put("userEnterprise", enterprise == null ? null : Collections.singletonMap("id", enterprise.get("id")));
        m.put("areaList", areaTree(data.areas));
        return m;
    }

    private Map<String, Object> personal(User u) {
        if (u.personal == null) {
            return null;
        }
        Map<String, Object> m = plain(u.personal);
        m.put("id", u.id);
        m.put("userId", u.id);
        m.put("delFlag", 0);
        return m;
    }

    private Map<String, Object> enterprise(User u) {
        if (u.enterprise == null) {
            return null;
        }
        Map<String, Object> m = plain(u.enterprise);
        m.put("id", u.id);
        m.put("userId", u.id);
        m.put("delFlag", "0");
        return m;
    }

    UserType userType(User u) {
        for (UserType t : data.userTypes) {
            if (t.id.equals(u.userTypeId)) {
                return t;
            }
        }
        // An unknown or null userTypeId gives an empty UserType, so roleName is null in answers
        // and isWorker is false.
        return new UserType();
    }

    boolean isWorker(User u) {
        return WORKER_TYPE.equals(userType(u).type);
    }

    void requireManager(User u) {
        if (isWorker(u)) {
            throw new Failure("当前用户无权进行此操作");
        }
    }

    User user(String id) {
        User u = id == null ? null : usersById.get(id);
        if (u == null) {
            throw new Failure("用户不存在");
        }
        return u;
    }

    // ---- reference data ----

    synchronized List<Map<String, Object>> workTypeGroups() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (WorkTypeGroup g : data.workTypes) {
            List<Map<String, Object>> types = new ArrayList<>();
            int sort = 0;
            for (WorkType t : g.types) {
                Map<String, Object> type = new LinkedHashMap<>();
                type.put("id", t.id);
                type.put("name", t.name);
                type.put("sort", String.valueOf(++sort));
                type.put("belongJobs", g.belongJobs);
                type.put("belongJobsName", g.belongJobsName);
                type.put("tenantId", TENANT_ID);
                type.put("delFlag", "0");
                types.add(type);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("belongJobs", g.belongJobs);
            m.put("belongJobsName", g.belongJobsName);
            m.put("companyWorkTypeList", types);
            out.add(m);
        }
        return out;
    }

    WorkType workType(String id) {
        for (WorkTypeGroup g : data.workTypes) {
            for (WorkType t : g.types) {
                if (t.id.equals(id)) {
                    return t;
                }
            }
        }
        return null;
    }

    synchronized Map<String, Object> areaList() {
        return Collections.singletonMap("areaList", areaTree(data.areas));
    }

    private List<Map<String, Object>> areaTree(List<Area> areas) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Area a : areas) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("value", a.value);
            m.put("label", a.label);
            boolean leaf = a.children == null || a.children.isEmpty();
            m.put("isLeaf", leaf);
            if (!leaf) {
                m.put("children", areaTree(a.children));
            }
            out.add(m);
        }
        return out;
    }

    // ---- projects ----

    synchronized Map<String, Object> platformProjects(Map<String, String> query) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject p : data.platformProjects) {
            rows.add(plain(p));
        }
        return page(filterAndSort(rows, query), query);
    }

    synchronized Map<String, Object> myProjects(User u, Map<String, String> query) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Project p : projects.values()) {
            if (p.ownerId.equals(u.id)) {
                rows.add(projectView(p));
            }
        }
        return page(filterAndSort(rows, query), query);
    }

    synchronized Map<String, Object> addProject(User u, JsonObject body) {
        requireManager(u);
        Project p = new Project();
        p.id = nextId();
        p.ownerId = u.id;
        p.createdDate = format(System.currentTimeMillis());
        String platformId = str(body, "projectId");
        if (platformId != null) {
            if (platformProject(platformId) == null) {
                throw new Failure("平台项目不存在");
            }
            for (Project other : projects.values()) {
                if (other.ownerId.equals(u.id) && platformId.equals(other.projectId)) {
                    throw new Failure("该项目已添加");
                }
            }
            p.projectId = platformId;
        }
        fillProject(p, body);
        projects.put(p.id, p);
        return projectView(p);
    }

    synchronized Map<String, Object> updateProject(User u, JsonObject body) {
        requireManager(u);
        Project p = ownProject(u, require(body, "id", "项目ID不能为空"));
        fillProject(p, body);
        return projectView(p);
    }

    synchronized void removeProject(User u, String id) {
        requireManager(u);
        Project p = ownProject(u, id);
        projects.remove(p.id);
        members.removeIf(m -> m.projectId.equals(p.id));
    }

    private void fillProject(Project p, JsonObject body) {
        p.projectName = require(body, "projectName", "请输入项目名称");
        p.contacts = require(body, "contacts", "请输入联系人");
        p.contactsPhone = require(body, "contactsPhone", "请输入联系电话");
        p.projectDescription = require(body, "projectDescription", "请输入项目描述");
        p.address = require(body, "address", "请选择项目地点");
        p.provinceCode = code(body, "provinceCode");
        p.cityCode = code(body, "cityCode");
        p.areaCode = code(body, "areaCode");
        Double latitude = num(body, "latitude");
        Double longitude = num(body, "longitude");
        if (latitude != null && longitude != null) {
            p.latitude = latitude;
            p.longitude = longitude;
        }
        p.lastModifiedDate = format(System.currentTimeMillis());
    }

    private Project ownProject(User u, String id) {
        Project p = projects.get(id);
        if (p == null || !p.ownerId.equals(u.id)) {
            throw new Failure("项目不存在");
        }
        return p;
    }

    private JsonObject platformProject(String id) {
        for (JsonObject p : data.platformProjects) {
            if (id.equals(str(p, "id"))) {
                return p;
            }
        }
        return null;
    }

    private Map<String, Object> projectView(Project p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("projectId", p.projectId);
        m.put("projectName", p.projectName);
        m.put("address", p.address);
        m.put("provinceCode", p.provinceCode);
        m.put("cityCode", p.cityCode);
        m.put("areaCode", p.areaCode);
        m.put("latitude", p.latitude);
        m.put("longitude", p.longitude);
        m.put("contacts", p.contacts);
        m.put("contactsPhone", p.contactsPhone);
        m.put("projectDescription", p.projectDescription);
        m.put("createdDate", p.createdDate);
        m.put("lastModifiedDate", p.lastModifiedDate);
        m.put("delFlag", 0);
        m.put("tenantId", TENANT_ID);
        return m;
    }

    /** Projects the worker is on duty in (state 0): where he may record work. */
    synchronized List<Map<String, Object>> workerProjects(User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Member m : members) {
            Project p = projects.get(m.projectId);
            if (m.userId.equals(u.id) && m.state == 0 && p != null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("projectId", p.id);
                row.put("projectName", p.projectName);
                row.put("contacts", p.contacts);
                row.put("contactsPhone", p.contactsPhone);
                row.put("address", p.address);
                out.add(row);
            }
        }
        return out;
    }

    /** The workers on the caller's projects, one row per worker and project. */
    synchronized Map<String, Object> workers(User u, Map<String, String> query) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Member m : members) {
            Project p = projects.get(m.projectId);
            User w = usersById.get(m.userId);
            if (p == null || w == null || !p.ownerId.equals(u.id)) {
                continue;
            }
            JsonObject personal = w.personal == null ? new JsonObject() : w.personal;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", m.id);
            row.put("userId", w.id);
            row.put("projectId", p.id);
            row.put("projectName", p.projectName);
            row.put("state", m.state);
            row.put("realName", w.realName);
            row.put("name", w.realName);
            row.put("userName", w.username);
            row.put("phone", w.phone);
            row.put("avatarUrl", w.avatarUrl);
            row.put("sex", w.sex);
            row.put("authenticationFlag", w.authenticationFlag);
            row.put("age", personal.has("age") ? personal.get("age").getAsInt() : 0);
            row.put("home", str(personal, "home"));
            row.put("workTypeNames", str(personal, "workTypeNames"));
            row.put("workTypeName", str(personal, "workTypeNames"));
            row.put("workingYears", personal.has("workingYears") ? personal.get("workingYears").getAsInt() : 0);
            row.put("skillLevel", personal.has("skillLevel") ? personal.get("skillLevel").getAsInt() : 0);
            rows.add(row);
        }
        return page(filterAndSort(rows, query), query);
    }

    /**
     * addWorkToGroupByUserId: the caller puts a worker on one of his own projects, on duty (在岗).
     * A worker already on it is refused; one who had left (离岗) is put back on duty.
     */
    synchronized void addWorker(User u, Map<String, String> query) {
        requireManager(u);
        String userId = param(query, "userId", "请选择工人");
        Project p = ownProject(u, param(query, "projectId", "请选择项目"));
        User w = user(userId);
        if (!isWorker(w)) {
            throw new Failure("该用户不是工人");
        }
        for (Member m : members) {
            if (m.projectId.equals(p.id) && m.userId.equals(w.id)) {
                if (m.state == 0) {
                    throw new Failure("该工人已在项目中");
                }
                m.state = 0;
                return;
            }
        }
        Member m = new Member();
        m.id = nextId();
        m.projectId = p.id;
        m.userId = w.id;
        m.state = 0;
        members.add(m);
    }

    /** deleteWorkToGroupByUserId: the caller takes a worker off one of his own projects. */
    synchronized void removeWorker(User u, Map<String, String> query) {
        requireManager(u);
        String userId = param(query, "userId", "请选择工人");
        Project p = ownProject(u, param(query, "projectId", "请选择项目"));
        if (!members.removeIf(m -> m.projectId.equals(p.id) && m.userId.equals(userId))) {
            throw new Failure("该工人不在项目中");
        }
    }

    // ---- a worker's resume (简历), open to any signed-in user ----

    /** userInfos/userPersonal/{userId}: the user's account, sex, certification and region. */
    synchronized Map<String, Object> userPersonal(String userId) {
        User w = user(userId);
        JsonObject details = w.personal != null ? w.personal : w.enterprise != null ? w.enterprise : new JsonObject();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", w.id);
        m.put("userId", w.id);
        m.put("username", w.username);
        m.put("realName", w.realName);
        m.put("phone", w.phone);
        m.put("email", w.email);
        m.put("avatarUrl", w.avatarUrl);
        m.put("sex", w.sex);
        m.put("category", w.category);
        m.put("authenticationFlag", w.authenticationFlag);
        m.put("auditStatus", w.auditStatus);
        m.put("userTypeId", w.userTypeId);
        m.put("userTypeName", userType(w).roleName);
        m.put("companyName", w.enterprise == null ? null : str(w.enterprise, "name"));
        m.put("province", str(details, "province"));
        m.put("city", str(details, "city"));
        m.put("county", str(details, "county"));
        m.put("address", str(details, "address"));
        m.put("home", str(details, "home"));
        m.put("selfIntroduction", str(details, "selfIntroduction"));
        m.put("delFlag", 0);
        return m;
    }

    /** platformUser/{id}: the user with his personal details (age, 自我介绍, 工种 names joined by "、"). */
    synchronized Map<String, Object> platformUser(String userId) {
        User w = user(userId);
        Map<String, Object> personal = personal(w);
        if (personal != null) {
            personal.put("workTypeNames", workTypeNames(w.personal));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", w.id);
        m.put("realName", w.realName);
        m.put("phone", w.phone);
        m.put("category", w.category);
        m.put("avatarMinioUrl", w.avatarUrl);
        m.put("userPersonal", personal);
        return m;
    }

    /** The names of the personal details' workTypes ids, in their order; the stored names when there are no ids. */
    private String workTypeNames(JsonObject personal) {
        String ids = str(personal, "workTypes");
        if (ids == null) {
            return str(personal, "workTypeNames");
        }
        List<String> names = new ArrayList<>();
        for (String id : ids.split(",")) {
            WorkType t = workType(id.trim());
            if (t != null) {
                names.add(t.name);
            }
        }
        return String.join("、", names);
    }

    /** personalWorkExperience?id=: the worker's experiences, latest start first; times in epoch milliseconds as text. */
    synchronized List<Map<String, Object>> workExperiences(Map<String, String> query) {
        User w = user(param(query, "id", "用户ID不能为空"));
        List<Experience> list = new ArrayList<>();
        for (Experience e : data.workExperiences) {
            if (e.userId.equals(w.id)) {
                list.add(e);
            }
        }
        list.sort((a, b) -> Long.compare(parseDay(b.startDay), parseDay(a.startDay)));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Experience e : list) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", e.id);
            m.put("userId", e.userId);
            m.put("projectName", e.projectName);
            m.put("projectAddress", e.projectAddress);
            m.put("projectStartTime", String.valueOf(parseDay(e.startDay)));
            m.put("projectEndTime", String.valueOf(parseDay(e.endDay)));
            m.put("jobContent", e.jobContent);
            out.add(m);
        }
        return out;
    }

    /** personalPicture?id=: the pictures on the worker's resume. */
    synchronized List<Map<String, Object>> personalPictures(Map<String, String> query) {
        User w = user(param(query, "id", "用户ID不能为空"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Picture pic : data.personalPictures) {
            if (pic.userId.equals(w.id)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", pic.id);
                m.put("userId", pic.userId);
                m.put("url", pic.url);
                m.put("filePath", pic.filePath);
                out.add(m);
            }
        }
        return out;
    }

    // ---- work records ----

    synchronized Map<String, Object> upload(User u, String fileName, byte[] bytes, String baseUrl) {
        String id = nextId();
        // Uploaded bytes live only in memory and are lost on reset; the file name goes into
        // filePath and downUrl as sent.
        uploads.put(id, bytes);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("fileName", fileName);
        m.put("filePath", "recordWork/" + id + "/" + fileName);
        m.put("downUrl", baseUrl + "files/" + id + "/" + fileName);
        m.put("fileSize", String.valueOf(bytes.length));
        m.put("delFlag", "0");
        m.put("createdBy", u.id);
        m.put("createdName", u.realName);
        m.put("tenantId", TENANT_ID);
        return m;
    }

    synchronized byte[] uploadedFile(String id) {
        return uploads.get(id);
    }

    /** POST recordWork: the caller records a day of his own work on a project he is on. */
    synchronized Record recordWork(User u, JsonObject body) {
        Record r = new Record();
        r.userId = u.id;
        String projectId = require(body, "projectId", "请选择项目");
        Project p = projects.get(projectId);
        if (p == null) {
            throw new Failure("项目不存在");
        }
        boolean onProject = false;
        for (Member m : members) {
            onProject |= m.projectId.equals(p.id) && m.userId.equals(u.id) && m.state == 0;
        }
        if (!onProject) {
            throw new Failure("您不在该项目中，不能记工");
        }
        Double recordDate = num(body, "recordDate");
        if (recordDate == null) {
            throw new Failure("请选择记工日期");
        }
        WorkType type = workType(require(body, "workTypeId", "请选择工种"));
        if (type == null) {
            throw new Failure("工种不存在");
        }
        Double recordWorkType = num(body, "recordWorkType");
        if (recordWorkType == null || (recordWorkType != 0 && recordWorkType != 1)) {
            throw new Failure("记工类型有误");
        }
        r.recordWorkType = recordWorkType.intValue();
        r.employmentCompany = require(body, "employmentCompany", "请输入用工单位");
        r.workAddress = require(body, "workAddress", "请输入工作地址");
        if (r.recordWorkType == 0) {
            r.workStandard = requireNum(body, "workStandard", "请输入上班标准");
            r.workOvertimeStandard = requireNum(body, "workOvertimeStandard", "请输入加班标准");
            r.workTime = requireNum(body, "workTime", "请输入上班时长");
            r.workOvertimeTime = requireNum(body, "workOvertimeTime", "请输入加班时长");
            r.unitPrice = requireNum(body, "unitPrice", "请输入工价");
        } else {
            r.contractJobContent = require(body, "contractJobContent", "请输入承接工作内容");
            r.chargeUnit = require(body, "chargeUnit", "请选择计价单位");
            r.unitPrice = requireNum(body, "unitPrice", "请输入单价");
            r.completedAmount = requireNum(body, "completedAmount", "请输入完成量");
        }
        checkAndPrice(r);
        r.id = nextId();
        r.projectId = p.id;
        r.projectName = p.projectName;
        r.employmentCompanyId = p.ownerId;
        r.workTypeId = type.id;
        r.workTypeName = type.name;
        r.recordDate = recordDate.longValue();
        if (body.has("recordWorkFileList") && body.get("recordWorkFileList").isJsonArray()) {
            // The file list is stored as sent, and its entries are not checked against the
            // uploads.
            r.files = body.getAsJsonArray("recordWorkFileList");
        }
        r.createdAt = System.currentTimeMillis();
        touch(r, u);
        addHistory(r, u);
        records.put(r.id, r);
        return r;
    }

    /**
     * PUT recordWork serves three callers: with "filed" the project's company archives an approved
     * record; with "approvalStauts" it approves (1) or refuses (2, with rejectStatement) a pending one;
     * otherwise the worker modifies his own record, which then waits for approval again.
     */
    synchronized void putRecordWork(User u, JsonObject body) {
        Record r = records.get(require(body, "id", "记工ID不能为空"));
        if (r == null || !canSee(u, r)) {
            throw new Failure("记工记录不存在");
        }
        if (body.has("filed") && !body.get("filed").isJsonNull()) {
            requireCompanyOf(u, r);
            if (num(body, "filed") == null || num(body, "filed") != 1) {
                throw new Failure("归档状态有误");
            }
            if (r.filed == 1) {
                throw new Failure("该记工已归档");
            }
            if (r.approvalStauts != 1) {
                throw new Failure("只能归档已审批通过的记工");
            }
            r.filed = 1;
            Double filedTime = num(body, "filedTime");
            // A filedTime in the body is used as sent, with no range check; the current time goes
            // in only when it is absent.
            r.filedTime = filedTime == null ? System.currentTimeMillis() : filedTime.longValue();
            touch(r, u);
        } else if (body.has("approvalStauts") && !body.get("approvalStauts").isJsonNull()) {
            requireCompanyOf(u, r);
            Double status = num(body, "approvalStauts");
            if (status == null || (status != 1 && status != 2)) {
                throw new Failure("审批状态有误");
            }
            if (r.approvalStauts != 0) {
                throw new Failure("该记工已审批");
            }
            String statement = str(body, "rejectStatement");
            if (status == 2 && statement == null) {
                throw new Failure("请填写拒绝原因");
            }
            r.approvalStauts = status.intValue();
            r.rejectStatement = status == 2 ? statement : null;
            Double approvalTime = num(body, "approvalTime");
            // As with filedTime, a sent approvalTime is used unchecked.
            r.approvalTime = approvalTime == null ? System.currentTimeMillis() : approvalTime.longValue();
            touch(r, u);
            addHistory(r, u);
        } else {
            if (!r.userId.equals(u.id)) {
                throw new Failure("只能修改自己的记工");
            }
            if (r.filed == 1) {
                throw new Failure("已归档的记工不能修改");
            }
            Record changed = copyNumbers(r);
            if (r.recordWorkType == 0) {
                changed.workTime = numOr(body, "workTime", r.workTime);
                changed.workOvertimeTime = numOr(body, "workOvertimeTime", r.workOvertimeTime);
                changed.workStandard = numOr(body, "workStandard", r.workStandard);
                changed.workOvertimeStandard = numOr(body, "workOvertimeStandard", r.workOvertimeStandard);
            } else {
                changed.completedAmount = numOr(body, "completedAmount", r.completedAmount);
            }
            changed.unitPrice = numOr(body, "unitPrice", r.unitPrice);
            checkAndPrice(changed);
            r.workTime = changed.workTime;
            r.workOvertimeTime = changed.workOvertimeTime;
            r.workStandard = changed.workStandard;
            r.workOvertimeStandard = changed.workOvertimeStandard;
            r.completedAmount = changed.completedAmount;
            r.unitPrice = changed.unitPrice;
            r.oddJobMoney = changed.oddJobMoney;
            r.contractJobMoney = changed.contractJobMoney;
            r.approvalStauts = 0;
            r.approvalTime = null;
            r.rejectStatement = null;
            touch(r, u);
            addHistory(r, u);
        }
    }

    private static Record copyNumbers(Record r) {
        Record c = new Record();
        c.recordWorkType = r.recordWorkType;
        c.workTime = r.workTime;
        c.workOvertimeTime = r.workOvertimeTime;
        c.workStandard = r.workStandard;
        c.workOvertimeStandard = r.workOvertimeStandard;
        c.completedAmount = r.completedAmount;
        c.unitPrice = r.unitPrice;
        return c;
    }

    /** Checks the numbers of a record and computes its wage. */
    private static void checkAndPrice(Record r) {
        if (r.unitPrice < 0) {
            throw new Failure("工价不能为负数");
        }
        if (r.recordWorkType == 0) {
            if (r.workStandard <= 0 || r.workOvertimeStandard <= 0) {
                throw new Failure("上班和加班标准须大于0");
            }
            if (r.workStandard > 24 || r.workOvertimeStandard > 24) {
                throw new Failure("上班和加班标准不能超过24小时");
            }
            if (r.workTime < 0 || r.workOvertimeTime < 0) {
                throw new Failure("时长不能为负数");
            }
            if (r.workTime + r.workOvertimeTime > 24) {
                throw new Failure("上班和加班时长合计不能超过24小时");
            }
            r.oddJobMoney = round(pointWork(r) * r.unitPrice);
            r.contractJobMoney = 0;
        } else {
            if (r.completedAmount < 0) {
                throw new Failure("完成量不能为负数");
            }
            r.contractJobMoney = round(r.completedAmount * r.unitPrice);
            r.oddJobMoney = 0;
        }
    }

    private void requireCompanyOf(User u, Record r) {
        if (!u.id.equals(r.employmentCompanyId)) {
            throw new Failure("只有项目所属单位可以审批和归档");
        }
    }

    private void touch(Record r, User u) {
        r.modifiedAt = Math.max(System.currentTimeMillis(), r.createdAt);
        r.lastModifiedBy = u.id;
    }

    /** One line of the record's history (记工单): 0 提交, 1 通过, 2 拒绝. */
    private void addHistory(Record r, User u) {
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("id", nextId());
        h.put("recordWorkId", r.id);
        h.put("approvalStauts", r.approvalStauts);
        h.put("rejectStatement", r.rejectStatement);
        h.put("filed", r.filed);
        h.put("delFlag", 0);
        h.put("createdBy", u.id);
        h.put("createdName", u.realName);
        h.put("createdDate", format(r.modifiedAt));
        h.put("lastModifiedBy", u.id);
        h.put("lastModifiedName", u.realName);
        h.put("lastModifiedDate", format(r.modifiedAt));
        h.put("tenantId", TENANT_ID);
        r.history.add(h);
    }

    /** A worker sees his own records; a company or unit sees the records on its projects. */
    private boolean canSee(User u, Record r) {
        return r.userId.equals(u.id) || u.id.equals(r.employmentCompanyId);
    }

    private List<Record> visible(User u) {
        List<Record> out = new ArrayList<>();
        for (Record r : records.values()) {
            if (canSee(u, r)) {
                out.add(r);
            }
        }
        return out;
    }

    synchronized Map<String, Object> recordDetail(User u, String id) {
        Record r = records.get(id);
        if (r == null || !canSee(u, r)) {
            throw new Failure("记工记录不存在");
        }
        return recordView(r);
    }

    /** recordWork/page (我的工时) and getRecordWorkByPage (待办): the records the caller can see (company: its projects'), by the app's filters. */
    synchronized Map<String, Object> recordPage(User u, Map<String, String> query) {
        return recordList(visible(u), query);
    }

    /** getFiledRecordWorkByPage (归档库): archived records only. */
    synchronized Map<String, Object> filedRecordPage(User u, Map<String, String> query) {
        List<Record> filed = new ArrayList<>();
        for (Record r : visible(u)) {
            if (r.filed == 1) {
                filed.add(r);
            }
        }
        return recordList(filed, query);
    }

    private Map<String, Object> recordList(List<Record> list, Map<String, String> query) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Record r : list) {
            rows.add(recordView(r));
        }
        return page(filterAndSort(rows, query), query);
    }

    private Map<String, Object> recordView(Record r) {
        User w = usersById.get(r.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.id);
        m.put("tenantId", TENANT_ID);
        m.put("userId", r.userId);
        m.put("userName", w.realName);
        m.put("realName", w.realName);
        m.put("avatarUrl", w.avatarUrl);
        m.put("projectId", r.projectId);
        m.put("projectName", r.projectName);
        m.put("employmentCompanyId", r.employmentCompanyId);
        m.put("employmentCompany", r.employmentCompany);
        m.put("workTypeId", r.workTypeId);
        m.put("workTypeName", r.workTypeName);
        m.put("recordWorkType", r.recordWorkType);
        m.put("recordDate", r.recordDate);
        // monthTime is a number of the form yyyyMM here, while monthStatistics and usableMonths
        // give months as "yyyy-MM" text.
        m.put("monthTime", Integer.parseInt(new SimpleDateFormat("yyyyMM").format(new Date(r.recordDate))));
        m.put("workAddress", r.workAddress);
        m.put("workStandard", r.workStandard);
        m.put("workOvertimeStandard", r.workOvertimeStandard);
        m.put("workTime", r.workTime);
        m.put("workOvertimeTime", r.workOvertimeTime);
        m.put("unitPrice", r.unitPrice);
        m.put("completedAmount", r.completedAmount);
        m.put("chargeUnit", r.chargeUnit);
        m.put("contractJobContent", r.contractJobContent);
        m.put("oddJobMoney", r.oddJobMoney);
        m.put("contractJobMoney", r.contractJobMoney);
        m.put("approvalStauts", r.approvalStauts);
        m.put("approvalTime", r.approvalTime);
        m.put("rejectStatement", r.rejectStatement);
        m.put("filed", r.filed);
        m.put("filedTime", r.filedTime == null ? null : format(r.filedTime));
        m.put("delFlag", 0);
        m.put("createdBy", r.userId);
        m.put("createdName", w.realName);
        m.put("createdDate", format(r.createdAt));
        m.put("lastModifiedBy", r.lastModifiedBy);
        m.put("lastModifiedName", usersById.get(r.lastModifiedBy).realName);
        m.put("lastModifiedDate", format(r.modifiedAt));
        m.put("recordWorkFileList", r.files);
        m.put("recordWorkRecords", r.history);
        return m;
    }

    // ---- statistics ----

    private static double pointWork(Record r) {
        return r.recordWorkType == 0 ? r.workTime / r.workStandard + r.workOvertimeTime / r.workOvertimeStandard : 0;
    }

    /** Sums over records: 工 counts and wages. Refused records are not counted. */
    private static final class Sums {
        double allWorkNum, allWorkOvertimeNum, oddJobMoney, contractJobMoney;

        void add(Record r) {
            if (r.approvalStauts == 2) {
                return;
            }
            if (r.recordWorkType == 0) {
                allWorkNum += r.workTime / r.workStandard;
                allWorkOvertimeNum += r.workOvertimeTime / r.workOvertimeStandard;
            }
            oddJobMoney += r.oddJobMoney;
            contractJobMoney += r.contractJobMoney;
        }

        void putInto(Map<String, Object> m) {
            m.put("allWorkNum", round(allWorkNum));
            m.put("allWorkOvertimeNum", round(allWorkOvertimeNum));
            m.put("totalPointWork", round(allWorkNum + allWorkOvertimeNum));
            m.put("oddJobMoney", round(oddJobMoney));
            m.put("contractJobMoney", round(contractJobMoney));
            m.put("wagesPayableTotal", round(oddJobMoney + contractJobMoney));
        }
    }

    /** statisticalByMonthByPage: the caller's own records summed per month ("yyyy-MM"), newest first. */
    synchronized Map<String, Object> monthStatistics(User u, Map<String, String> query) {
        Map<String, Sums> months = new HashMap<>();
        for (Record r : records.values()) {
            if (r.userId.equals(u.id)) {
                // Only current and size are read for this list; queryFilter, sortField and
                // sortOrder are ignored.
                months.computeIfAbsent(month(r.recordDate), k -> new Sums()).add(r);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Sums> e : months.entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("monthTime", e.getKey());
            e.getValue().putInto(row);
            rows.add(row);
        }
        rows.sort((a, b) -> ((String) b.get("monthTime")).compareTo((String) a.get("monthTime")));
        return page(rows, query);
    }

    /**
     * getWorkCensusOfApp (记工统计): the records the caller can see, summed per worker (type "worker")
     * or per project (type "project"); keyWord narrows by name. Latest activity first.
     */
    synchronized Map<String, Object> workCensus(User u, Map<String, String> query) {
        List<String[]> filters = filters(query);
        String type = filterValue(filters, "type");
        String keyWord = filterValue(filters, "keyWord");
        if (!"worker".equals(type) && !"project".equals(type)) {
            throw new Failure("统计类型有误");
        }
        List<Record> list = visible(u);
        list.sort((a, b) -> Long.compare(b.recordDate, a.recordDate));
        Map<String, List<Record>> groups = new LinkedHashMap<>();
        for (Record r : list) {
            groups.computeIfAbsent("worker".equals(type) ? r.userId : r.projectId, k -> new ArrayList<>()).add(r);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (List<Record> group : groups.values()) {
            Map<String, Object> row = groupHead(type, group.get(0));
            String name = (String) ("worker".equals(type) ? row.get("realName") : row.get("projectName"));
            if (keyWord != null && (name == null || !name.contains(keyWord))) {
                continue;
            }
            Sums sums = new Sums();
            LinkedHashSet<String> workTypes = new LinkedHashSet<>();
            for (Record r : group) {
                sums.add(r);
                workTypes.add(r.workTypeName);
            }
            if ("worker".equals(type)) {
                row.put("workTypeName", String.join("、", workTypes));
            }
            sums.putInto(row);
            rows.add(row);
        }
        // sortField and sortOrder are not read: rows keep the order of each group's latest
        // recordDate, and of the filters only type and keyWord are used.
        return page(rows, query);
    }

    private Map<String, Object> groupHead(String type, Record r) {
        Map<String, Object> row = new LinkedHashMap<>();
        if ("worker".equals(type)) {
            User w = usersById.get(r.userId);
            row.put("userId", w.id);
            row.put("userName", w.realName);
            row.put("realName", w.realName);
            row.put("avatarUrl", w.avatarUrl);
        } else {
            row.put("projectId", r.projectId);
            row.put("projectName", r.projectName);
        }
        return row;
    }

    private List<Record> detailRecords(User u, Map<String, String> query) {
        String id = query.get("id");
        String type = query.get("type");
        if (id == null || id.isEmpty()) {
            throw new Failure("ID不能为空");
        }
        if (!"worker".equals(type) && !"project".equals(type)) {
            throw new Failure("统计类型有误");
        }
        List<Record> out = new ArrayList<>();
        for (Record r : visible(u)) {
            if (id.equals("worker".equals(type) ? r.userId : r.projectId)) {
                out.add(r);
            }
        }
        return out;
    }

    /** getWorkDetailByMonth (记工详情): one worker's or one project's records in a month, per day. */
    synchronized Map<String, Object> monthDetail(User u, Map<String, String> query) {
        List<Record> list = detailRecords(u, query);
        String type = query.get("type");
        String id = query.get("id");
        String monthTime = query.get("monthTime");
        if (monthTime == null || monthTime.isEmpty()) {
            throw new Failure("请选择月份");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        if ("worker".equals(type)) {
            User w = user(id);
            m.put("userId", w.id);
            m.put("userName", w.realName);
            m.put("avatarUrl", w.avatarUrl);
            m.put("workTypeName", w.personal == null ? null : str(w.personal, "workTypeNames"));
        } else {
            Project p = projects.get(id);
            if (p != null) {
                m.put("projectInfo", projectView(p));
                m.put("projectName", p.projectName);
            } else if (!list.isEmpty()) {
                m.put("projectName", list.get(0).projectName);
            }
        }
        // Matching compares month() text, so monthTime must be sent as "yyyy-MM"; any other form
        // leaves no days.
        list.removeIf(r -> !monthTime.equals(month(r.recordDate)));
        list.sort((a, b) -> Long.compare(b.recordDate, a.recordDate));
        Sums sums = new Sums();
        List<Map<String, Object>> days = new ArrayList<>();
        for (Record r : list) {
            if (r.approvalStauts == 2) {
                continue;
            }
            sums.add(r);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("day", new SimpleDateFormat("dd").format(new Date(r.recordDate)));
            d.put("id", r.id);
            d.put("projectName", r.projectName);
            d.put("userName", usersById.get(r.userId).realName);
            d.put("workTypeName", r.workTypeName);
            d.put("recordWorkType", r.recordWorkType);
            d.put("totalPointWork", round(pointWork(r)));
            d.put("contractJobMoney", round(r.contractJobMoney));
            days.add(d);
        }
        m.put("dayVoList", days);
        sums.putInto(m);
        return m;
    }

    /** selectCanUseMonth: the months ("yyyy-MM", newest first) with records, and always this month. */
    synchronized List<String> usableMonths(User u, Map<String, String> query) {
        List<String> months = new ArrayList<>();
        months.add(month(System.currentTimeMillis()));
        for (Record r : detailRecords(u, query)) {
            if (!months.contains(month(r.recordDate))) {
                months.add(month(r.recordDate));
            }
        }
        months.sort(Comparator.reverseOrder());
        return months;
    }

    // ---- the app's list queries: queryFilter, sortField, sortOrder, current, size ----

    /** queryFilter is a JSON array of {fieldName, operate, value}; a filter without a value is ignored. */
    static List<String[]> filters(Map<String, String> query) {
        List<String[]> out = new ArrayList<>();
        String json = query.get("queryFilter");
        if (json == null || json.trim().isEmpty()) {
            return out;
        }
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            String value = str(f, "value");
            if (value != null) {
                out.add(new String[]{str(f, "fieldName"), str(f, "operate"), value});
            }
        }
        return out;
    }

    static String filterValue(List<String[]> filters, String field) {
        for (String[] f : filters) {
            if (f[0].equals(field)) {
                return f[2];
            }
        }
        return null;
    }

    static List<Map<String, Object>> filterAndSort(List<Map<String, Object>> rows, Map<String, String> query) {
        List<String[]> filters = filters(query);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            boolean keep = true;
            for (String[] f : filters) {
                keep &= matches(row.get(f[0]), f[0], f[1], f[2]);
            }
            if (keep) {
                out.add(row);
            }
        }
        String sortField = query.get("sortField");
        if (sortField != null && !sortField.isEmpty()) {
            String field = camel(sortField);
            // Sorting is descending unless sortOrder is "asc", and ties go by id; a snake-case
            // sortField such as "record_date" sorts on recordDate.
            boolean desc = !"asc".equalsIgnoreCase(query.get("sortOrder"));
            Comparator<Map<String, Object>> byField = (a, b) -> compare(a.get(field), b.get(field));
            Comparator<Map<String, Object>> order = byField.thenComparing((a, b) -> compare(a.get("id"), b.get("id")));
            out.sort(desc ? order.reversed() : order);
        }
        return out;
    }

    /** eq/ne/lt/le/gt/ge and like; names (realName, projectName, ...) match by containing the value. */
    private static boolean matches(Object actual, String field, String operate, String value) {
        String text = actual == null ? null : plainText(actual);
        // An eq filter on a field ending in "name" matches by containment, so "项目" matches "一号项目".
        boolean byName = field.toLowerCase().endsWith("name");
        switch (operate == null ? "eq" : operate) {
            case "like":
                return text != null && text.contains(value);
            case "ne":
                return !value.equals(text);
            case "lt":
            case "le":
            case "gt":
            case "ge":
                Integer c = numCompare(text, value);
                if (c == null) {
                    return false;
                }
                return operate.equals("lt") ? c < 0 : operate.equals("le") ? c <= 0 : operate.equals("gt") ? c > 0 : c >= 0;
            default:
                if (text == null) {
                    return false;
                }
                if (byName) {
                    return text.contains(value);
                }
                Integer c2 = numCompare(text, value);
                return c2 != null ? c2 == 0 : text.equals(value);
        }
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        Integer c = numCompare(plainText(a), plainText(b));
        return c != null ? c : plainText(a).compareTo(plainText(b));
    }

    /** Compares two numbers given as text exactly (ids are 19-digit numbers); null if either is not one. */
    private static Integer numCompare(String a, String b) {
        try {
            // BigDecimal keeps all 19 digits, so "1600000000000000001" and "1600000000000000002"
            // compare as different here, while as doubles both would round to the same value.
            return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String plainText(Object o) {
        if (o instanceof Double || o instanceof Float) {
            // A whole Double is written without its decimals: 8.0 gives "8", so a filter value "8"
            // equals it.
            BigDecimal d = BigDecimal.valueOf(((Number) o).doubleValue());
            return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
        }
        return String.valueOf(o);
    }

    private static String camel(String snake) {
        StringBuilder sb = new StringBuilder();
        boolean up = false;
        for (char ch : snake.toCharArray()) {
            if (ch == '_') {
                up = true;
            } else {
                sb.append(up ? Character.toUpperCase(ch) : ch);
                up = false;
            }
        }
        return sb.toString();
    }

    /** One page, 1-based "current", in the shape of the app's *Wrap models. */
    static Map<String, Object> page(List<Map<String, Object>> rows, Map<String, String> query) {
        Double c = toDouble(query.get("current"));
        Double s = toDouble(query.get("size"));
        int current = c == null || c < 1 ? 1 : c.intValue();
        // Missing or below-1 values give current 1 and size 10. With 23 rows and size 10, current
        // 3 returns the last 3 rows with pages 3, and current 5 returns an empty records list
        // rather than a Failure.
        int size = s == null || s < 1 ? 10 : s.intValue();
        int from = Math.min(rows.size(), (current - 1) * size);
        int to = Math.min(rows.size(), from + size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", new ArrayList<>(rows.subList(from, to)));
        m.put("total", rows.size());
        m.put("size", size);
        m.put("current", current);
        m.put("pages", (rows.size() + size - 1) / size);
        // searchCount, hitCount and orders are fixed values, and the sort in use is not echoed in
        // orders.
        m.put("searchCount", true);
        m.put("hitCount", false);
        m.put("orders", new ArrayList<>());
        return m;
    }

    // ---- small helpers ----

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    private static String month(long millis) {
        return new SimpleDateFormat("yyyy-MM").format(new Date(millis));
    }

    static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static long parseDay(String day) {
        try {
            // Every seed or resume day is read as 08:00 in the JVM's zone; a malformed day is an
            // IllegalArgumentException, not a Failure.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(day + " 08:00").getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad day in backend-data.json: " + day);
        }
    }

    private static double round(double v) {
        // Rounds half up on the decimal text of the double: 2.345 gives 2.35 and 0.125 gives 0.13.
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** A member as trimmed text; null when absent, JSON null or blank. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return null;
        }
        String s = e.getAsString().trim();
        // The text "null" counts as absent too.
        return s.isEmpty() || "null".equals(s) ? null : s;
    }

    /** A member as a number, whether sent as a number or as text; null when absent or not a number. */
    static Double num(JsonObject o, String key) {
        return toDouble(str(o, key));
    }

    private static Double numOr(JsonObject o, String key, Double fallback) {
        Double v = num(o, key);
        return v != null ? v : fallback;
    }

    private static Double toDouble(String s) {
        if (s == null) {
            return null;
        }
        try {
            double d = Double.parseDouble(s.trim());
            return Double.isNaN(d) || Double.isInfinite(d) ? null : d;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String require(JsonObject o, String key, String message) {
        String v = str(o, key);
        if (v == null) {
            throw new Failure(message);
        }
        return v;
    }

    /** A query parameter, trimmed; refused with the message when absent or blank. */
    static String param(Map<String, String> query, String key, String message) {
        String v = query.get(key);
        if (v == null || v.trim().isEmpty()) {
            throw new Failure(message);
        }
        return v.trim();
    }

    private static Double requireNum(JsonObject o, String key, String message) {
        Double v = num(o, key);
        if (v == null) {
            throw new Failure(message);
        }
        return v;
    }

    /** A region code as the app sends it (text); null unless it is a whole number. */
    private static Integer code(JsonObject o, String key) {
        Double v = num(o, key);
        return v == null || v != Math.rint(v) ? null : v.intValue();
    }

    /** A JSON object as plain Java values, whole numbers as Long, for filtering and re-serializing. */
    static Map<String, Object> plain(JsonObject o) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive()) {
                JsonPrimitive p = v.getAsJsonPrimitive();
                if (p.isNumber()) {
                    BigDecimal d = p.getAsBigDecimal();
                    // Whole numbers become Long and others Double: 5.0 gives 5, while 5.5 stays
                    // 5.5.
                    m.put(e.getKey(), d.signum() == 0 || d.stripTrailingZeros().scale() <= 0 ? (Object) d.longValue() : d.doubleValue());
                } else if (p.isBoolean()) {
                    m.put(e.getKey(), p.getAsBoolean());
                } else {
                    m.put(e.getKey(), p.getAsString());
                }
            } else if (!v.isJsonNull()) {
                m.put(e.getKey(), v);
            }
        }
        return m;
    }

    // ---- for the areas' endpoints ----

    /** A JSON file of stubs/backend/resources, read with Gson into that type. */
    static <T> T resource(String name, Class<T> type) {
        InputStream in = BackendStore.class.getResourceAsStream("/" + name);
        if (in == null) {
            throw new IllegalStateException(name + " is not on the class path");
        }
        return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
    }

    /** The user with that phone, or null. */
    synchronized User userByPhone(String phone) {
        for (User u : usersById.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /** The work experiences that personalWorkExperience lists; areas add to it and edit it. */
    List<Experience> workExperienceList() {
        return data.workExperiences;
    }

    /** Signs the user in: a new token, answered as uaa's token endpoints (password and SMS) answer. */
    synchronized Map<String, Object> token(User u) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, u.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("access_token", token);
        m.put("token_type", "bearer");
        m.put("refresh_token", UUID.randomUUID().toString());
        // expires_in is the fixed text "43199", and the refresh_token is random and stored
        // nowhere, so nothing here can exchange it for a new token.
        m.put("expires_in", "43199");
        m.put("scope", "server");
        m.put("user_id", u.id);
        m.put("username", u.username);
        m.put("real_name", u.realName);
        m.put("user_type_id", u.userTypeId);
        m.put("category", String.valueOf(u.category));
        m.put("tenant_id", TENANT_ID);
        return m;
    }

    /** A user who has just registered: no category or type yet, the profile not complete, not audited. */
    synchronized User register(String phone, String username, String password) {
        User u = new User();
        u.id = nextId();
        u.phone = phone;
        u.username = username == null ? phone : username;
        // The password is stored as given, without any check; userTypeId stays null, so userType
        // gives an empty type and isWorker is false until a type is set.
        u.password = password;
        usersById.put(u.id, u);
        return u;
    }
}
