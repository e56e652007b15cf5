/*
 * route first matches method plus exact path in a switch. It then falls back to prefix matches
 * that take the last path segment as the phone, user id, app flag or file name, and otherwise
 * returns BackendServer.UNHANDLED. Per-store state (sent codes, ID-card sides, sign-in days) lives
 * in a State object the store creates on first use, read and written while synchronized on the
 * store. Refusals are thrown as BackendStore.Failure with the message to show.
 */
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in endpoints for the account side screens: SMS codes and password reset, work experience add/edit,
 * the ID-card uploads, company/team info and avatar, daily sign-ins, and the app update and its file.
 * <p>
 * SMS codes: sending an SMS is a service that is not here. sendPhoneCode makes a 6-digit code for the phone,
 * whatever it is for (password reset, SMS login, registration), keeps it until it is used or replaced, and prints
 * "[backend stand-in] SMS code for PHONE: CODE" on standard output; a run reads it there, a test with
 * {@link #sentCode(String)}. Endpoints that take a code check it with {@link #useCode}.
 * <p>
 * ID-card uploads: reading a card is an OCR service that no registry serves. uploadIdentificationCard?front|back is a
 * plain stand-in for it: it keeps the picture and answers from what the request carries, the side of the path it
 * was posted to (idcard_number_type 1, as a recognised side), an empty file refused (-1, image_status "empty").
 * After both sides the user counts as certified (authenticationFlag 1).
 * <p>
 * Reference data (sign-in points, the published app versions) comes from accounts-data.json; an app's file is
 * served from the update/ folder beside it.
 */
public final class Accounts implements BackendServer.Routes {

    private static final String USERS = "/upms/v1/sys/sysUsers";
    private static final String EXPERIENCE = "/upms/v1/sys/sysUserWorkExperience";
    private static final String USER_INFOS = "/upms/v1/userInfos";
    private static final String INTEGRAL = "/upms/v1/integral/obtainIntegralRecord";
    private static final String VERSION = "/platform/v1/app/version";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Data DATA = BackendStore.resource("accounts-data.json", Data.class);

    static final class Data {
        SignIn signIn;
        List<App> apps = new ArrayList<>();
    }

    /** The integral type of a sign-in, and the points one sign-in (at most one a day) gives. */
    static final class SignIn {
        String type;
        int points;
    }

    static final class App {
        String id, appFlag, appName, versionCode, versionName, changeLog, file;
    }

    static final class State {
        final Map<String, String> codes = new HashMap<>();
        final Map<String, Set<String>> cardSides = new HashMap<>();
        final Map<String, TreeSet<String>> signIns = new HashMap<>();
    }

    /** The code last sent to the phone and not yet used; null if none. */
    public static String sentCode(String phone) {
        BackendStore s = BackendServer.store();
        synchronized (s) {
            return s.state(State.class, State::new).codes.get(phone);
        }
    }

    /** Refuses unless the code is the one sent to the phone; a used code is gone. */
    static void useCode(BackendStore s, String phone, String code) {
        synchronized (s) {
            Map<String, String> codes = s.state(State.class, State::new).codes;
            if (code == null || phone == null || !code.equals(codes.get(phone))) {
                throw new BackendStore.Failure("验证码错误或已失效");
            }
            codes.remove(phone);
        }
    }

    @Override
    public Object route(BackendServer.Request q, BackendStore s) {
        String p = q.path;
        switch (q.method + " " + p) {
            case "POST " + USERS + "/updatePasswordByPhone":
                resetPassword(s, q.json());
                return null;
            case "POST " + EXPERIENCE:
            case "PUT " + EXPERIENCE:
                saveExperience(s, q.user(s), q.json(), q.method.equals("PUT"));
                return null;
            case "POST /upms/v1/sys/sysUserFile/uploadIdentificationCard":
                return idCard(s, q);
            case "POST " + USER_INFOS + "/avatar":
                return avatar(s, q);
            case "PUT " + USER_INFOS + "/updateUserInfoNotTenantId":
                saveUserInfo(s, q.user(s), q.json(), q.baseUrl());
                return null;
            case "GET " + INTEGRAL + "/getSignInIntegral":
                return signInDetails(s, q.user(s), q.query);
            case "POST " + INTEGRAL + "/saveIntegralRecord":
                signIn(s, q.user(s), q.json());
                return null;
            default:
                break;
        }
        String last = p.substring(p.lastIndexOf('/') + 1);
        if (q.method.equals("GET") && p.startsWith(USERS + "/sendPhoneCode/")) {
            sendCode(s, last);
            return null;
        } else if (q.method.equals("GET") && p.startsWith(USER_INFOS + "/userEnterpriseNotTenantId/")) {
            q.user(s);
            return userInfo(s, s.user(last));
        } else if (q.method.equals("GET") && p.startsWith(VERSION + "/webApi/getLasteByAppFalg/")) {
            App app = app(last);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", app.id);
            m.put("appFlag", app.appFlag);
            m.put("appName", app.appName);
            m.put("versionCode", app.versionCode);
            m.put("versionName", app.versionName);
            m.put("changeLog", app.changeLog);
            m.put("fileSize", file(app.file).length);
            m.put("downloadUrl", q.baseUrl() + VERSION.substring(1) + "/file/" + app.file);
            return m;
        } else if (q.method.equals("GET") && p.startsWith(VERSION + "/file/")) {
            return file(last);
        }
        return BackendServer.UNHANDLED;
    }

    private static void sendCode(BackendStore s, String phone) {
        if (!phone.matches("^1[3-9]\\d{9}$")) {
            throw new BackendStore.Failure("手机号格式有误");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        synchronized (s) {
            s.state(State.class, State::new).codes.put(phone, code);
        }
        System.out.println("[backend stand-in] SMS code for " + phone + ": " + code);
    }

    private static void resetPassword(BackendStore s, JsonObject body) {
        String phone = BackendStore.require(body, "phone", "请输入手机号");
        String password = BackendStore.require(body, "password", "请输入新密码");
        synchronized (s) {
            BackendStore.User u = s.userByPhone(phone);
            if (u == null) {
                throw new BackendStore.Failure("该手机号未注册");
            }
            useCode(s, phone, BackendStore.str(body, "verificationCode"));
            u.password = password;
        }
    }

    /** Adds an experience to the store's list (personalWorkExperience), or edits one of the user's own. */
    private static void saveExperience(BackendStore s, BackendStore.User u, JsonObject body, boolean edit) {
        String name = BackendStore.require(body, "projectName", "请输入项目名称");
        Double start = BackendStore.num(body, "projectStartTime");
        Double end = BackendStore.num(body, "projectEndTime");
        if (start == null || end == null) {
            throw new BackendStore.Failure("请选择工作时间");
        }
        String address = BackendStore.require(body, "projectAddress", "请输入项目地点");
        String content = BackendStore.require(body, "jobContent", "请输入工作内容");
        synchronized (s) {
            BackendStore.Experience e = null;
            if (edit) {
                String id = BackendStore.require(body, "id", "工作经历ID不能为空");
                for (BackendStore.Experience each : s.workExperienceList()) {
                    if (each.id.equals(id) && each.userId.equals(u.id)) {
                        e = each;
                    }
                }
                if (e == null) {
                    throw new BackendStore.Failure("工作经历不存在");
                }
            } else {
                e = new BackendStore.Experience();
                e.id = s.nextId();
                e.userId = u.id;
                s.workExperienceList().add(e);
            }
            e.projectName = name;
            e.projectAddress = address;
            e.jobContent = content;
            e.startDay = day(start.longValue());
            e.endDay = day(end.longValue());
        }
    }

    private static Object idCard(BackendStore s, BackendServer.Request q) {
        BackendStore.User u = q.user(s);
        boolean front = q.query.containsKey("front");
        if (!front && !q.query.containsKey("back")) {
            throw new BackendStore.Failure("请指明身份证正面或反面");
        }
        BackendServer.Part file = q.filePart();
        Map<String, Object> card = new LinkedHashMap<>();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", u.id);
        info.put("type", front ? 1 : 2);
        info.put("delFlag", 0);
        info.put("identityCard", card);
        if (file == null || file.bytes.length == 0) {
            card.put("idcard_number_type", -1);
            card.put("image_status", "empty");
            return Collections.singletonList(info);
        }
        synchronized (s) {
            Map<String, Object> kept = s.upload(u, file.fileName, file.bytes, q.baseUrl());
            Set<String> sides = s.state(State.class, State::new).cardSides.computeIfAbsent(u.id, k -> new TreeSet<>());
            sides.add(front ? "front" : "back");
            if (sides.size() == 2) {
                u.authenticationFlag = 1;
            }
            info.put("id", kept.get("id"));
            info.put("name", file.fileName);
            info.put("url", kept.get("downUrl"));
            card.put("idcard_number_type", 1);
            card.put("image_status", "normal");
            card.put("log_id", kept.get("id"));
            card.put("words_result_num", 0);
            card.put("words_result", new LinkedHashMap<>());
        }
        return Collections.singletonList(info);
    }

    /** The picture is kept; fileObjectName is its path on this server, which updateUserInfoNotTenantId takes. */
    static Object avatar(BackendStore s, BackendServer.Request q) {
        BackendStore.User u = q.user(s);
        BackendServer.Part file = q.picture();
        Map<String, Object> kept = s.upload(u, file.fileName, file.bytes, q.baseUrl());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fileObjectName", "files/" + kept.get("id") + "/" + file.fileName);
        m.put("filePath", m.get("fileObjectName"));
        m.put("fileUrl", kept.get("downUrl"));
        m.put("flag", true);
        m.put("isFilePath", false);
        return Collections.singletonList(m);
    }

    /** The profile object that holds a user's region and contact: enterprise (1), team (2), else personal. */
    static JsonObject profile(BackendStore.User u) {
        if (u.category == 1) {
            return u.enterprise == null ? (u.enterprise = new JsonObject()) : u.enterprise;
        } else if (u.category == 2) {
            return u.team == null ? (u.team = new JsonObject()) : u.team;
        }
        return u.personal == null ? (u.personal = new JsonObject()) : u.personal;
    }

    static Map<String, Object> userInfo(BackendStore s, BackendStore.User u) {
        synchronized (s) {
            Map<String, Object> m = new LinkedHashMap<>(BackendStore.plain(profile(u)));
            m.put("id", u.id);
            m.put("userId", u.id);
            m.put("username", u.username);
            m.put("realName", u.realName);
            m.put("companyName", u.enterprise == null ? null : BackendStore.str(u.enterprise, "name"));
            m.put("phone", u.phone);
            m.put("email", u.email);
            m.put("avatarUrl", u.avatarUrl);
            m.put("sex", u.sex);
            m.put("category", u.category);
            m.put("authenticationFlag", u.authenticationFlag);
            m.put("auditStatus", u.auditStatus);
            m.put("userTypeId", u.userTypeId);
            m.put("userTypeName", s.userType(u).roleName);
            m.put("provinceCode", m.get("province"));
            m.put("areaList", s.areaList().get("areaList"));
            return m;
        }
    }

    private static void saveUserInfo(BackendStore s, BackendStore.User u, JsonObject body, String baseUrl) {
        if (!u.id.equals(BackendStore.str(body, "id"))) {
            throw new BackendStore.Failure("只能修改自己的信息");
        }
        synchronized (s) {
            Double sex = BackendStore.num(body, "sex");
            if (sex != null) {
                u.sex = sex.intValue();
            }
            String avatar = BackendStore.str(body, "avatarUrl");
            if (avatar != null) {
                u.avatarUrl = avatar.startsWith("http") ? avatar : baseUrl + avatar;
            }
            JsonObject profile = profile(u);
            for (String key : new String[]{"province", "city", "county", "address", "allAddress"}) {
                if (BackendStore.str(body, key) != null) {
                    profile.addProperty(key, BackendStore.str(body, key));
                }
            }
        }
    }

    /**
     * getSignInIntegral: the sign-ins of createdBy (else the caller) between startTime and endTime: isSignIn when
     * there is one, dailyCount their points; consecutiveDays is the run of days signed up to endTime's day (or the
     * day before, while that day is not signed yet); integralNum all the points the user's sign-ins gave.
     */
    private static Map<String, Object> signInDetails(BackendStore s, BackendStore.User caller, Map<String, String> query) {
        String who = query.get("createdBy");
        BackendStore.User u = who == null || who.isEmpty() ? caller : s.user(who);
        String from = dayOf(BackendStore.param(query, "startTime", "请选择开始时间"));
        String to = dayOf(BackendStore.param(query, "endTime", "请选择结束时间"));
        synchronized (s) {
            TreeSet<String> days = s.state(State.class, State::new).signIns.getOrDefault(u.id, new TreeSet<>());
            int inRange = days.subSet(from, true, to, true).size();
            Calendar c = calendar(to);
            if (!days.contains(to)) {
                c.add(Calendar.DAY_OF_MONTH, -1);
            }
            int run = 0;
            while (days.contains(day(c.getTimeInMillis()))) {
                run++;
                c.add(Calendar.DAY_OF_MONTH, -1);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("tenantId", BackendStore.TENANT_ID);
            m.put("type", Integer.valueOf(DATA.signIn.type));
            m.put("consecutiveDays", run);
            m.put("dailyCount", (double) inRange * DATA.signIn.points);
            m.put("dailyLimit", (double) DATA.signIn.points);
            m.put("isSignIn", inRange > 0 ? 1 : 0);
            m.put("isRealnameAuthrization", u.authenticationFlag == 1 ? 1 : 0);
            m.put("isImprovePersonalData", u.isComplete);
            m.put("integralNum", (double) days.size() * DATA.signIn.points);
            m.put("createdBy", u.id);
            m.put("createdName", u.realName);
            return m;
        }
    }

    /** saveIntegralRecord of the sign-in type: signs the caller in for today, once a day. */
    private static void signIn(BackendStore s, BackendStore.User u, JsonObject body) {
        if (!DATA.signIn.type.equals(BackendStore.str(body, "type"))) {
            throw new BackendStore.Failure("积分类型有误");
        }
        synchronized (s) {
            if (!s.state(State.class, State::new).signIns.computeIfAbsent(u.id, k -> new TreeSet<>())
                    .add(day(System.currentTimeMillis()))) {
                throw new BackendStore.Failure("今天已经签到过了");
            }
        }
    }

    /** The points the user's sign-ins gave (getUserIntegralByUserId reads them). */
    static int points(BackendStore s, String userId) {
        synchronized (s) {
            return s.state(State.class, State::new).signIns.getOrDefault(userId, new TreeSet<>()).size() * DATA.signIn.points;
        }
    }

    private static App app(String appFlag) {
        for (App app : DATA.apps) {
            if (app.appFlag.equals(appFlag)) {
                return app;
            }
        }
        throw new BackendStore.Failure("应用不存在");
    }

    private static byte[] file(String name) {
        InputStream in = name.contains("..") ? null : Accounts.class.getResourceAsStream("/update/" + name);
        if (in == null) {
            throw new BackendStore.Failure(404, "文件不存在");
        }
        try (InputStream stream = in) {
            return stream.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    /** The day of a "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") time the app sends. */
    private static String dayOf(String time) {
        String day = time.length() > 10 ? time.substring(0, 10) : time;
        calendar(day);
        return day;
    }

    private static Calendar calendar(String day) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(f.parse(day));
        } catch (ParseException e) {
            throw new BackendStore.Failure("日期格式有误");
        }
        return c;
    }
}
