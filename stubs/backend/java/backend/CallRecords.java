package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in endpoints for the call records (通话记录): the app logs each call it dials
 * (telephoneRecords, from ContactUploader) and lists them by caller or by receiver (telephoneRecords/page).
 */
final class CallRecords implements BackendServer.Routes {

    private static final String PATH = "/alumina/v1/telephone/telephoneRecords";

    /** The calls logged since the last reset, oldest first. */
    static final class State {
        final List<Map<String, Object>> calls = new ArrayList<>();
    }

    @Override
    public Object route(BackendServer.Request q, BackendStore s) {
        switch (q.method + " " + q.path) {
            case "POST " + PATH:
                log(s, q.user(s), q.json());
                return null;
            case "GET " + PATH + "/page":
                q.user(s);
                synchronized (s) {
                    List<Map<String, Object>> newestFirst = new ArrayList<>(s.state(State.class, State::new).calls);
                    java.util.Collections.reverse(newestFirst);
                    return BackendStore.page(BackendStore.filterAndSort(newestFirst, q.query), q.query);
                }
            default:
                return BackendServer.UNHANDLED;
        }
    }

    private static void log(BackendStore s, BackendStore.User caller, JsonObject body) {
        synchronized (s) {
            Map<String, Object> call = new LinkedHashMap<>(BackendStore.plain(body));
            long now = System.currentTimeMillis();
            Double callTime = BackendStore.num(body, "callTime");
            call.put("id", s.nextId());
            call.put("callTime", BackendStore.format(callTime == null ? now : callTime.longValue()));
            call.put("callUserAvatarUrl", avatar(s, BackendStore.str(body, "callingUserId")));
            call.put("acceptUserAvatarUrl", avatar(s, BackendStore.str(body, "acceptPhoneUserId")));
            call.put("createdBy", caller.id);
            call.put("createdName", caller.realName);
            call.put("createdDate", BackendStore.format(now));
            call.putIfAbsent("delFlag", "0");
            call.putIfAbsent("type", 0L);
            s.state(State.class, State::new).calls.add(call);
        }
    }

    private static String avatar(BackendStore s, String userId) {
        try {
            return userId == null ? null : s.user(userId).avatarUrl;
        } catch (BackendStore.Failure unknown) {
            return null;
        }
    }
}
