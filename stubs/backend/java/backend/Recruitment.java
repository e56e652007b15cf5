package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in endpoints for recruitment (招工): companies publish, edit, refresh, stop, restart and delete their
 * recruitments (workHunting); the labour market lists those still recruiting with the drop-down filters; the
 * talent market lists the workers' job-wanted notices (workSearchInformation, seeded from recruitment-data.json;
 * Community posts, edits and deletes them in this state);
 * users keep favourites of either (collectionType 0 a recruitment, 1 a notice).
 */
final class Recruitment implements BackendServer.Routes {

    private static final String WORK = "/alumina/v1/work/workHunting";
    private static final String TALENT = "/alumina/v1/work/workSearchInformation";
    private static final String FAVOURITE = "/alumina/v1/recruitment/recruitmentInformationCollection";
    private static final String WORKER_TYPES = "/upms/v1/sysUserPersonals/getWorkerTypeByUserId/";
    private static final long DAY = 24L * 3600 * 1000;
    /** Whole-number fields of a recruitment; the app sends some of them as text. */
    private static final List<String> NUMBERS = Arrays.asList("provinceCode", "cityCode", "areaCode", "employmentMode",
            "salaryModel", "workSalary", "unitPrice", "recruitTotalNumber", "constructionPeriod", "settlementModes",
            "accommodation", "recruitment");
    private static final List<String> TEXTS = Arrays.asList("projectId", "projectName", "addree", "contacts",
            "contactsPhone", "projectDescription", "workTypeId", "workTypeName", "chargeUnit", "salaryDescription",
            "otherInstructions");

    /** One recruitment: the row the app reads, and when it was last changed (newest first in the market). */
    static final class Posting {
        final Map<String, Object> row = new LinkedHashMap<>();
        long modifiedAt;
    }

    static final class Favourite {
        String id, userId, targetId, type;
    }

    static final class State {
        final Map<String, Posting> postings = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> notices = new LinkedHashMap<>();
        final List<Favourite> favourites = new ArrayList<>();

        State(BackendStore s) {
            JsonObject seed = BackendStore.resource("recruitment-data.json", JsonObject.class);
            long now = System.currentTimeMillis();
            for (JsonElement e : seed.getAsJsonArray("recruitments")) {
                JsonObject r = e.getAsJsonObject();
                BackendStore.Project p = s.projects.get(BackendStore.str(r, "project"));
                JsonObject body = r.deepCopy();
                body.addProperty("projectId", p.id);
                body.addProperty("projectName", p.projectName);
                body.addProperty("addree", p.address);
                body.addProperty("provinceCode", p.provinceCode);
                body.addProperty("cityCode", p.cityCode);
                body.addProperty("areaCode", p.areaCode);
                body.addProperty("latitude", p.latitude);
                body.addProperty("longitude", p.longitude);
                body.addProperty("contacts", p.contacts);
                body.addProperty("contactsPhone", p.contactsPhone);
                body.addProperty("projectDescription", p.projectDescription);
                body.addProperty("workTypeName", workTypeName(s, BackendStore.str(r, "workTypeId")));
                Posting posting = publish(s, this, s.user(BackendStore.str(r, "createdBy")), body,
                        now - r.get("daysAgo").getAsLong() * DAY - 3600 * 1000);
                posting.row.put("recruitedNumber", r.get("recruitedNumber").getAsInt());
            }
            for (JsonElement e : seed.getAsJsonArray("seekers")) {
                JsonObject n = e.getAsJsonObject();
                BackendStore.User w = s.user(BackendStore.str(n, "userId"));
                Map<String, Object> row = BackendStore.plain(n);
                String when = BackendStore.format(now - n.get("daysAgo").getAsLong() * DAY);
                List<String> names = new ArrayList<>();
                for (String id : BackendStore.str(n, "workTypes").split(",")) {
                    names.add(workTypeName(s, id));
                }
                row.remove("daysAgo");
                row.put("id", s.nextId());
                seeker(row, w);
                row.remove("workTypes");
                // joined as the job-wanted form joins and splits them
                row.put("workTypeIds", String.join("，", BackendStore.str(n, "workTypes").split(",")));
                row.put("workTypeNames", String.join("，", names));
                row.put("publishTime", when);
                row.put("createdDate", when);
                row.put("lastModifiedDate", when);
                row.put("delFlag", "0");
                notices.put((String) row.get("id"), row);
            }
        }
    }

    @Override
    public Object route(BackendServer.Request q, BackendStore s) {
        if (!(q.path.startsWith(WORK) || q.path.startsWith(TALENT) || q.path.startsWith(FAVOURITE)
                || q.path.startsWith(WORKER_TYPES))) {
            return BackendServer.UNHANDLED;
        }
        String[] parts = q.path.substring(1).split("/");
        String last = parts[parts.length - 1];
        synchronized (s) {
            State st = s.state(State.class, () -> new State(s));
            switch (q.method + " " + q.path) {
                case "GET " + WORK + "/getWorkHuntingListByPage":
                    q.user(s);
                    return market(s, st, q.query);
                case "GET " + WORK + "/page": {
                    q.user(s);
                    List<Map<String, Object>> rows = new ArrayList<>();
                    st.postings.values().forEach(p -> rows.add(p.row));
                    return BackendStore.page(BackendStore.filterAndSort(rows, q.query), q.query);
                }
                case "POST " + WORK + "/saveBatchWorkHunting":
                    publishAll(s, st, q.user(s), q.json());
                    return true;
                case "PUT " + WORK:
                    update(st, q.user(s), q.json());
                    return true;
                case "GET " + TALENT + "/getWorkSearchInformationByPage":
                    q.user(s);
                    return talent(s, st, q.query);
                case "POST " + FAVOURITE:
                    addFavourite(s, st, q.user(s), q.json());
                    return true;
                case "GET " + FAVOURITE + "/getRecruitmentInformationCollectionById": {
                    Favourite f = favourite(st, q.user(s).id, q.query.get("workHuntingId"));
                    return f == null ? null : favouriteView(f);
                }
                case "GET " + FAVOURITE + "/getWorkHuntingCollectionByPage":
                    return favourites(st, q.user(s), "0", q.query);
                case "GET " + FAVOURITE + "/getWorkSearchInformationCollectionByPage":
                    return favourites(st, q.user(s), "1", q.query);
                default:
                    break;
            }
            if (q.path.startsWith(WORKER_TYPES) && parts.length == 5 && q.method.equals("GET")) {
                q.user(s);
                JsonObject personal = s.user(last).personal;
                if (personal == null || BackendStore.str(personal, "workTypes") == null) {
                    return "";
                }
                List<String> names = new ArrayList<>();
                for (String id : BackendStore.str(personal, "workTypes").split(",")) {
                    names.add(workTypeName(s, id.trim()));
                }
                return String.join("、", names);
            }
            if (q.path.startsWith(WORK + "/") && parts.length == 5) {
                BackendStore.User u = q.user(s);
                Posting p = st.postings.get(last);
                if (p == null) {
                    throw new BackendStore.Failure("招聘信息不存在");
                }
                if (q.method.equals("GET")) {
                    if (!u.id.equals(p.row.get("createdBy"))) {
                        p.row.put("viewNum", (int) p.row.get("viewNum") + 1);
                    }
                    return p.row;
                }
                if (q.method.equals("DELETE")) {
                    own(u, p);
                    st.postings.remove(last);
                    st.favourites.removeIf(f -> f.targetId.equals(last));
                    return true;
                }
            }
            if (q.method.equals("DELETE") && q.path.startsWith(FAVOURITE + "/") && parts.length == 5) {
                String userId = q.user(s).id;
                if (!st.favourites.removeIf(f -> f.id.equals(last) && f.userId.equals(userId))) {
                    throw new BackendStore.Failure("收藏不存在");
                }
                return true;
            }
            return BackendServer.UNHANDLED;
        }
    }

    // ---- recruitments ----

    /** saveBatchWorkHunting: one recruitment per work type of the form, all from the same project. */
    private static void publishAll(BackendStore s, State st, BackendStore.User u, JsonObject body) {
        s.requireManager(u);
        BackendStore.require(body, "projectName", "请选择所属项目");
        JsonArray types = body.has("workerTypeSalaryVos") && body.get("workerTypeSalaryVos").isJsonArray()
                ? body.getAsJsonArray("workerTypeSalaryVos") : new JsonArray();
        if (types.size() == 0) {
            throw new BackendStore.Failure("请添加招聘工种");
        }
        BackendStore.require(body, "settlementModes", "请选择结算方式");
        BackendStore.require(body, "accommodation", "请选择是否提供食宿");
        BackendStore.require(body, "otherInstructions", "请填写其他说明");
        for (JsonElement type : types) {
            JsonObject one = body.deepCopy();
            one.remove("workerTypeSalaryVos");
            type.getAsJsonObject().entrySet().forEach(e -> one.add(e.getKey(), e.getValue()));
            BackendStore.require(one, "workTypeId", "请选择工种");
            publish(s, st, u, one, System.currentTimeMillis());
        }
    }

    private static Posting publish(BackendStore s, State st, BackendStore.User u, JsonObject body, long at) {
        Posting p = new Posting();
        Map<String, Object> row = p.row;
        row.put("id", s.nextId());
        for (String key : NUMBERS) {
            row.put(key, 0);
        }
        row.put("recruitedNumber", 0);
        row.put("viewNum", 0);
        row.put("createdBy", u.id);
        row.put("createdName", u.realName);
        row.put("userName", u.username);
        row.put("avatarUrl", u.avatarUrl);
        row.put("authenticationFlag", u.authenticationFlag);
        row.put("recruitmentEnterprises", u.enterprise == null ? u.realName : BackendStore.str(u.enterprise, "name"));
        row.put("enterpriseIntroduction", u.enterprise == null ? null : BackendStore.str(u.enterprise, "selfIntroduction"));
        row.put("publishTime", BackendStore.format(at));
        row.put("createdDate", BackendStore.format(at));
        row.put("delFlag", "0");
        row.put("tenantId", BackendStore.TENANT_ID);
        fill(p, body, at);
        st.postings.put((String) row.get("id"), p);
        return p;
    }

    /** PUT workHunting: the creator changes the fields sent (a refresh sends only the id); the change time moves on. */
    private static void update(State st, BackendStore.User u, JsonObject body) {
        Posting p = st.postings.get(BackendStore.require(body, "id", "招聘信息ID不能为空"));
        if (p == null) {
            throw new BackendStore.Failure("招聘信息不存在");
        }
        own(u, p);
        fill(p, body, System.currentTimeMillis());
    }

    private static void fill(Posting p, JsonObject body, long at) {
        for (String key : NUMBERS) {
            Double v = BackendStore.num(body, key);
            if (v != null) {
                p.row.put(key, v.intValue());
            }
        }
        for (String key : TEXTS) {
            String v = BackendStore.str(body, key);
            if (v != null) {
                p.row.put(key, v);
            }
        }
        Double latitude = BackendStore.num(body, "latitude");
        Double longitude = BackendStore.num(body, "longitude");
        if (latitude != null && longitude != null) {
            p.row.put("latitude", latitude);
            p.row.put("longitude", longitude);
        }
        p.modifiedAt = at;
        p.row.put("lastModifiedDate", BackendStore.format(at));
    }

    private static void own(BackendStore.User u, Posting p) {
        if (!u.id.equals(p.row.get("createdBy"))) {
            throw new BackendStore.Failure("只能管理自己发布的招聘信息");
        }
    }

    /**
     * The labour market: recruitments still recruiting, last changed first, narrowed by the menus' filters.
     * allAddree and belongWorkTypeName (the user's own region and trades, sent with every query) narrow nothing:
     * they would hide whatever the region and work-type menus pick elsewhere.
     */
    private static Map<String, Object> market(BackendStore s, State st, Map<String, String> query) {
        List<Posting> list = new ArrayList<>(st.postings.values());
        list.sort((a, b) -> Long.compare(b.modifiedAt, a.modifiedAt));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Posting p : list) {
            boolean keep = (int) p.row.get("recruitment") == 0;
            for (String[] f : BackendStore.filters(query)) {
                keep &= marketFilter(s, p.row, f[0], f[2]);
            }
            if (keep) {
                rows.add(p.row);
            }
        }
        return BackendStore.page(rows, query);
    }

    private static boolean marketFilter(BackendStore s, Map<String, Object> row, String field, String value) {
        switch (field) {
            case "workTypeIds":
                return Arrays.asList(value.split(",")).contains(String.valueOf(row.get("workTypeId")));
            case "addree":
                return place(s, row).contains(value);
            case "publishTime":
                return String.valueOf(row.get("publishTime")).compareTo(value) >= 0;
            case "constructionPeriod": {
                // 三个月以内 is sent as -90, 一年以上 as 365: a negative value is an upper bound
                int period = (int) row.get("constructionPeriod");
                int bound = Integer.parseInt(value);
                return bound < 0 ? period <= -bound : period >= bound;
            }
            case "certification": {
                // 1 认证企业, 2 认证队伍: the publisher is certified and of that kind
                BackendStore.User publisher = s.user((String) row.get("createdBy"));
                String kind = value.equals("1") ? "xll_enterprise" : "xll_team";
                String showType = s.userType(publisher).showType;
                return publisher.authenticationFlag == 1 && showType != null && showType.contains(kind);
            }
            case "belongJobs":
                for (BackendStore.WorkTypeGroup g : s.data.workTypes) {
                    if (value.equals(g.belongJobs)) {
                        return g.types.stream().anyMatch(t -> t.id.equals(row.get("workTypeId")));
                    }
                }
                return false;
            case "settlementModes":
            case "accommodation":
                return value.equals(String.valueOf(row.get(field)));
            default:
                return true;
        }
    }

    /** The talent market: job-wanted notices, newest first, by work type, place and the worker's certification. */
    private static Map<String, Object> talent(BackendStore s, State st, Map<String, String> query) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> n : st.notices.values()) {
            boolean keep = true;
            for (String[] f : BackendStore.filters(query)) {
                if (f[0].equals("workTypeName")) {
                    keep &= Arrays.stream(f[2].split("、")).anyMatch(((String) n.get("workTypeNames"))::contains);
                } else if (f[0].equals("addree")) {
                    keep &= place(s, n).contains(f[2]);
                } else if (f[0].equals("certification")) {
                    keep &= f[2].equals(String.valueOf(n.get("authenticationFlag")));
                }
            }
            if (keep) {
                rows.add(n);
            }
        }
        rows.sort((a, b) -> String.valueOf(b.get("publishTime")).compareTo(String.valueOf(a.get("publishTime"))));
        return BackendStore.page(rows, query);
    }

    /** The region's names for the row's codes, then its address: 广东省广州市天河区 + addree. */
    private static String place(BackendStore s, Map<String, Object> row) {
        StringBuilder sb = new StringBuilder();
        List<BackendStore.Area> level = s.data.areas;
        for (String code : new String[]{"provinceCode", "cityCode", "areaCode"}) {
            BackendStore.Area found = null;
            for (BackendStore.Area a : level == null ? new ArrayList<BackendStore.Area>() : level) {
                if (a.value.equals(String.valueOf(row.get(code)))) {
                    found = a;
                }
            }
            if (found == null) {
                break;
            }
            sb.append(found.label);
            level = found.children;
        }
        return sb.append(row.get("addree")).toString();
    }

    private static String workTypeName(BackendStore s, String id) {
        BackendStore.WorkType t = s.workType(id);
        if (t == null) {
            throw new BackendStore.Failure("工种不存在");
        }
        return t.name;
    }

    /** The worker's fields that the talent market shows on his notice, seeded or posted. */
    static void seeker(Map<String, Object> row, BackendStore.User w) {
        Double years = w.personal == null ? null : BackendStore.num(w.personal, "workingYears");
        row.put("userId", w.id);
        row.put("createdBy", w.id);
        row.put("createdName", w.realName);
        row.put("avatarUrl", w.avatarUrl);
        row.put("sex", w.sex);
        row.put("authenticationFlag", w.authenticationFlag);
        row.put("workExperience", years == null ? null : years.intValue());
    }

    // ---- favourites ----

    private static void addFavourite(BackendStore s, State st, BackendStore.User u, JsonObject body) {
        String target = BackendStore.require(body, "workHuntingId", "请选择要收藏的信息");
        String type = "1".equals(BackendStore.str(body, "collectionType")) ? "1" : "0";
        if (!(type.equals("0") ? st.postings.containsKey(target) : st.notices.containsKey(target))) {
            throw new BackendStore.Failure("收藏的信息不存在");
        }
        if (favourite(st, u.id, target) == null) {
            Favourite f = new Favourite();
            f.id = s.nextId();
            f.userId = u.id;
            f.targetId = target;
            f.type = type;
            st.favourites.add(f);
        }
    }

    private static Favourite favourite(State st, String userId, String target) {
        for (Favourite f : st.favourites) {
            if (f.userId.equals(userId) && f.targetId.equals(target)) {
                return f;
            }
        }
        return null;
    }

    private static Map<String, Object> favouriteView(Favourite f) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", f.id);
        m.put("workHuntingId", f.targetId);
        m.put("operationCollectionUserId", f.userId);
        m.put("collectionType", f.type);
        return m;
    }

    /** The caller's favourites of one kind, newest first, each as the row it points at. */
    private static Map<String, Object> favourites(State st, BackendStore.User u, String type, Map<String, String> query) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Favourite f : st.favourites) {
            Map<String, Object> target = type.equals("0")
                    ? (st.postings.containsKey(f.targetId) ? st.postings.get(f.targetId).row : null)
                    : st.notices.get(f.targetId);
            if (f.userId.equals(u.id) && f.type.equals(type) && target != null) {
                Map<String, Object> row = new LinkedHashMap<>(target);
                row.put("operationCollectionUserId", f.userId);
                row.put("isCollection", 1);
                rows.add(0, row);
            }
        }
        return BackendStore.page(BackendStore.filterAndSort(rows, query), query);
    }
}
