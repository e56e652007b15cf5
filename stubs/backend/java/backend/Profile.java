package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in endpoints for completing the profile, the resume and the drawers: the category, the user type and the
 * step-three form (userPerfect for companies, teams and other persons, savePersonalInfo for workers), which make
 * the user complete; the licence upload; the dictionaries (sysDictCode, from profile-data.json); the resume's
 * introduction, photos (the store's personalPictures) and experience removal (the store's experiences); and what
 * the drawers read: the user's certification, fans and follows (Community's follows) and points (Accounts'
 * sign-ins).
 */
final class Profile implements BackendServer.Routes {

    private static final String PLATFORM_USER = "/upms/v1/sys/platformUser";
    private static final String USER_FILE = "/upms/v1/sys/sysUserFile";
    private static final String TAGS = "xll_enterprise,xll_team,xll_personal";
    private static final JsonObject DICTS = BackendStore.resource("profile-data.json", JsonObject.class);

    @Override
    public Object route(BackendServer.Request q, BackendStore s) {
        String p = q.path;
        switch (q.method + " " + p) {
            case "PUT " + PLATFORM_USER + "/completeCategory":
                category(s, q.user(s), q.json());
                return null;
            case "PUT " + PLATFORM_USER + "/completeUserType":
                userType(s, q.user(s), q.json());
                return null;
            case "PUT " + PLATFORM_USER + "/userPerfect":
            case "PUT " + PLATFORM_USER + "/savePersonalInfo":
                return perfect(s, q.user(s), q.json(), q.baseUrl());
            case "PUT " + PLATFORM_USER + "/editIntroduction":
                introduction(s, q.user(s), q.json());
                return null;
            case "POST /alumina/v1/project/projectLaunch/uploadFile":
                return Accounts.avatar(s, q);
            case "POST " + USER_FILE:
                return picture(s, q);
            case "GET /upms/v1/sys/sysDict/sysDictCode": {
                q.user(s);
                JsonArray dict = DICTS.getAsJsonArray(BackendStore.param(q.query, "dictCode", "字典编码不能为空"));
                return dict == null ? new JsonArray() : dict;
            }
            case "GET /alumina/v1/azy/azyDynamicFollow/getMyFansAndFollowNum":
                q.user(s);
                return fansAndFollows(s, s.user(BackendStore.param(q.query, "userId", "用户ID不能为空")));
            case "GET /upms/v1/user/userIntegral/getUserIntegralByUserId": {
                q.user(s);
                BackendStore.User u = s.user(BackendStore.param(q.query, "userId", "用户ID不能为空"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("tenantId", BackendStore.TENANT_ID);
                m.put("totalIntegral", Accounts.points(s, u.id));
                m.put("availableIntegral", (double) Accounts.points(s, u.id));
                m.put("createdBy", u.id);
                m.put("createdName", u.realName);
                return m;
            }
            default:
                break;
        }
        String last = p.substring(p.lastIndexOf('/') + 1);
        if (q.method.equals("GET") && p.startsWith("/upms/v1/userInfos/userEnterprise/")) {
            q.user(s);
            return Accounts.userInfo(s, s.user(last));
        } else if (q.method.equals("DELETE") && p.startsWith(USER_FILE + "/personalPicture/")) {
            BackendStore.User u = q.user(s);
            synchronized (s) {
                if (!s.data.personalPictures.removeIf(pic -> pic.id.equals(last) && pic.userId.equals(u.id))) {
                    throw new BackendStore.Failure("图片不存在");
                }
            }
            return null;
        } else if (q.method.equals("DELETE") && p.startsWith("/upms/v1/sys/sysUserWorkExperience/")) {
            BackendStore.User u = q.user(s);
            synchronized (s) {
                if (!s.workExperienceList().removeIf(e -> e.id.equals(last) && e.userId.equals(u.id))) {
                    throw new BackendStore.Failure("工作经历不存在");
                }
            }
            return null;
        }
        return BackendServer.UNHANDLED;
    }

    /** completeCategory: company 1, team 2 or person 3; a new category needs its type and profile anew. */
    private static void category(BackendStore s, BackendStore.User u, JsonObject body) {
        Double category = BackendStore.num(body, "category");
        if (category == null || category < 1 || category > 3) {
            throw new BackendStore.Failure("请选择用户类别");
        }
        synchronized (s) {
            if (u.category != category.intValue()) {
                u.userTypeId = null;
            }
            u.category = category.intValue();
            u.isComplete = 0;
        }
    }

    /** completeUserType: one of the types shown for the user's category (showType xll_enterprise|xll_team|xll_personal). */
    private static void userType(BackendStore s, BackendStore.User u, JsonObject body) {
        String id = BackendStore.require(body, "userTypeId", "请选择用户身份");
        synchronized (s) {
            String tag = u.category >= 1 && u.category <= 3 ? TAGS.split(",")[u.category - 1] : null;
            for (BackendStore.UserType t : s.data.userTypes) {
                if (t.id.equals(id) && tag != null && t.showType != null && t.showType.contains(tag)) {
                    u.userTypeId = id;
                    u.isComplete = 0;
                    return;
                }
            }
        }
        throw new BackendStore.Failure("该身份不属于所选用户类别");
    }

    /**
     * userPerfect / savePersonalInfo: the caller's own profile form. The common fields go on the user, the form's
     * part (userEnterprise with its licence, userTeam, userPersonal) is merged into the profile of the category;
     * the user is then complete. Answers the saved profile.
     */
    private static Object perfect(BackendStore s, BackendStore.User u, JsonObject body, String baseUrl) {
        if (!u.id.equals(BackendStore.str(body, "id"))) {
            throw new BackendStore.Failure("只能完善自己的资料");
        }
        Double category = BackendStore.num(body, "category");
        String realName = BackendStore.require(body, "realName", "请输入名称");
        synchronized (s) {
            if (category != null) {
                u.category = category.intValue();
            }
            JsonObject part = body.has("userEnterprise") ? body.getAsJsonObject("userEnterprise")
                    : body.has("userTeam") ? body.getAsJsonObject("userTeam") : body.getAsJsonObject("userPersonal");
            if (part == null) {
                throw new BackendStore.Failure("请填写资料");
            }
            JsonObject profile = Accounts.profile(u);
            for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                if (!e.getKey().equals("id") && !e.getValue().isJsonNull()) {
                    profile.add(e.getKey(), e.getValue());
                }
            }
            JsonObject licence = body.has("userEnterpriseAuthentication") ? body.getAsJsonObject("userEnterpriseAuthentication") : null;
            if (licence != null) {
                profile.addProperty("uscc", BackendStore.str(licence, "uscc"));
                profile.addProperty("businessLicenseUrl", absolute(BackendStore.str(licence, "businessLicenseUrl"), baseUrl));
            }
            if (u.category == 1) {
                profile.addProperty("name", realName);
            }
            Double birthday = BackendStore.num(part, "birthday");
            if (birthday != null) {
                profile.addProperty("birthday", BackendStore.format(birthday.longValue()));
            }
            for (String key : new String[]{"provinceCode", "regionCode"}) {
                if (BackendStore.str(body, key) != null) {
                    profile.addProperty(key, BackendStore.str(body, key));
                }
            }
            Double sex = BackendStore.num(part, "sex");
            if (u.category == 3 && sex != null) {
                u.sex = sex.intValue();
            }
            u.realName = realName;
            if (BackendStore.str(body, "email") != null) {
                u.email = BackendStore.str(body, "email");
            }
            if (BackendStore.str(body, "avatarMinioUrl") != null) {
                u.avatarUrl = absolute(BackendStore.str(body, "avatarMinioUrl"), baseUrl);
            }
            u.isComplete = 1;
            return BackendStore.plain(profile);
        }
    }

    private static String absolute(String path, String baseUrl) {
        return path == null || path.startsWith("http") ? path : baseUrl + path;
    }

    /** editIntroduction: the caller's own self-introduction (id is his personal record's), which may not be empty. */
    private static void introduction(BackendStore s, BackendStore.User u, JsonObject body) {
        if (!u.id.equals(BackendStore.str(body, "id"))) {
            throw new BackendStore.Failure("只能修改自己的简介");
        }
        String text = BackendStore.require(body, "selfIntroduction", "请输入个人简介");
        synchronized (s) {
            Accounts.profile(u).addProperty("selfIntroduction", text);
        }
    }

    /** A photo for the caller's resume: kept like the other uploads and listed by personalPicture. */
    private static Object picture(BackendStore s, BackendServer.Request q) {
        BackendStore.User u = q.user(s);
        BackendServer.Part file = q.picture();
        synchronized (s) {
            Map<String, Object> kept = s.upload(u, file.fileName, file.bytes, q.baseUrl());
            BackendStore.Picture pic = new BackendStore.Picture();
            pic.id = (String) kept.get("id");
            pic.userId = u.id;
            pic.url = (String) kept.get("downUrl");
            pic.filePath = (String) kept.get("filePath");
            s.data.personalPictures.add(pic);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", pic.id);
            m.put("userId", pic.userId);
            m.put("url", pic.url);
            m.put("filePath", pic.filePath);
            m.put("isFilePath", false);
            return Collections.singletonList(m);
        }
    }

    /** fansNum: users following him; followNum: users he follows. */
    private static Map<String, Object> fansAndFollows(BackendStore s, BackendStore.User u) {
        int fans = 0;
        int follows = 0;
        synchronized (s) {
            List<Map<String, Object>> all = Community.follows(s);
            for (Map<String, Object> f : all) {
                fans += u.id.equals(f.get("userId")) ? 1 : 0;
                follows += u.id.equals(f.get("createdBy")) ? 1 : 0;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fansNum", fans);
        m.put("followNum", follows);
        return m;
    }
}
