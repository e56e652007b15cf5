package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in endpoints of the app's start: the dynamic pages (getSysDynamicPageSetup), answered by the code
 * the app asks for from the pages of start-data.json (the launcher's home pages under "Homepage", the
 * tourist home under "TouristHomepage"); the function grids of the home hub (getSysDynamicSetList), one
 * per page code asked for, from its "grids"; and the sign-up and SMS sign-in: whether a phone is taken,
 * registering with the SMS code (the Accounts area keeps the codes) and signing in with it.
 */
final class Start implements BackendServer.Routes {

    private static final String PAGES = "/upms/v1/sys/sysDynamicPageSetup";
    private static final String USERS = "/upms/v1/sys/sysUsers";
    private static final JsonObject DATA = BackendStore.resource("start-data.json", JsonObject.class);

    @Override
    public Object route(BackendServer.Request q, BackendStore s) {
        switch (q.method + " " + q.path) {
            case "GET " + PAGES + "/getSysDynamicPageSetup": {
                JsonArray pages = DATA.getAsJsonObject("pages").getAsJsonArray(BackendStore.param(q.query, "code", "页面编码不能为空"));
                return pages == null ? new JsonArray() : pages;
            }
            case "GET " + PAGES + "/getSysDynamicSetList": {
                JsonArray grids = new JsonArray();
                for (String code : BackendStore.param(q.query, "code", "页面编码不能为空").split(",")) {
                    JsonObject grid = DATA.getAsJsonObject("grids").getAsJsonObject(code.trim());
                    if (grid != null) {
                        grids.add(grid);
                    }
                }
                return grids;
            }
            case "POST /uaa/mobile/token/sms":
                return smsLogin(s, q.json());
            case "POST " + USERS + "/register":
                register(s, q.json());
                return null;
            default:
                break;
        }
        if (q.method.equals("GET") && q.path.startsWith(USERS + "/phone/isExist/")) {
            boolean exists = s.userByPhone(q.path.substring(q.path.lastIndexOf('/') + 1)) != null;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", "00");
            m.put("message", exists ? "手机号已存在" : "手机号可以注册");
            m.put("data", exists);
            return new BackendServer.Raw(200, m);
        }
        return BackendServer.UNHANDLED;
    }

    /** uaa/mobile/token/sms: the phone's user, with the code sent to that phone; refused as uaa does (426). */
    private static Object smsLogin(BackendStore s, JsonObject body) {
        String phone = BackendStore.str(body, "mobile");
        synchronized (s) {
            BackendStore.User u = phone == null ? null : s.userByPhone(phone);
            try {
                if (u == null) {
                    throw new BackendStore.Failure("用户不存在");
                }
                Accounts.useCode(s, phone, BackendStore.str(body, "validateCode"));
            } catch (BackendStore.Failure f) {
                Map<String, Object> error = new LinkedHashMap<>();
                error.put("error", "invalid_grant");
                error.put("error_description", f.getMessage());
                return new BackendServer.Raw(426, error);
            }
            return new BackendServer.Raw(200, s.token(u));
        }
    }

    /** sysUsers/register: a phone not yet taken, with the code sent to it; the password the app chose. */
    private static void register(BackendStore s, JsonObject body) {
        String phone = BackendStore.require(body, "phone", "请输入手机号");
        String password = BackendStore.require(body, "password", "请输入密码");
        synchronized (s) {
            if (s.userByPhone(phone) != null) {
                throw new BackendStore.Failure("手机号已存在");
            }
            Accounts.useCode(s, phone, BackendStore.str(body, "verificationCode"));
            s.register(phone, BackendStore.str(body, "username"), password);
        }
    }
}
