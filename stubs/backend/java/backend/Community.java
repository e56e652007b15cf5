package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in endpoints of the community (新蓝领社区) and messages: posts with their photos, likes,
 * comments and replies, follows (which are also a user's system messages, "某某关注了你"), job-wanted
 * notices (求职信息, kept in Recruitment's state with the seeded ones the talent market lists), and chat
 * messages between two users with each user's list of conversations. The seed posts come from community-data.json.
 */
final class Community implements BackendServer.Routes {

    private static final String DYNAMIC = "/alumina/v1/azy/azyDynamic";
    private static final String NOTICE = "/alumina/v1/work/workSearchInformation";
    private static final String IM = "/platform/v1/im";
    private static final long DAY = 24L * 3600 * 1000;

    /** A post; likes maps each user who likes it to the like's id. */
    static final class Post {
        String id, publisherId, content, position;
        int type;
        long createdDate;
        final List<String> images = new ArrayList<>();
        final Map<String, String> likes = new LinkedHashMap<>();
        final List<Map<String, Object>> comments = new ArrayList<>();
    }

    static final class State {
        final Map<String, Post> posts = new LinkedHashMap<>();
        final List<Map<String, Object>> follows = new ArrayList<>();
        final List<Map<String, Object>> chats = new ArrayList<>();
    }

    /** Shape of community-data.json. */
    static final class Seed {
        List<SeedPost> posts = new ArrayList<>();
    }

    static final class SeedPost {
        String publisherId, content, position;
        int type, daysAgo;
    }

    @Override
    public Object route(BackendServer.Request q, BackendStore s) {
        synchronized (s) {
            State st = s.state(State.class, () -> seed(s));
            String path = q.path;
            switch (q.method + " " + path) {
                case "POST " + DYNAMIC:
                    publish(s, st, q.user(s), q.json());
                    return null;
                case "GET " + DYNAMIC + "/page":
                    return postPage(s, st, q.user(s), null, q.query);
                case "GET " + DYNAMIC + "/getMyPublishPage": {
                    BackendStore.User me = q.user(s);
                    return postPage(s, st, me, me.id, q.query);
                }
                case "POST " + DYNAMIC + "Praise": {
                    BackendStore.User me = q.user(s);
                    post(st, BackendStore.require(q.json(), "dynamicId", "请选择动态")).likes.putIfAbsent(me.id, s.nextId());
                    return null;
                }
                case "PUT " + DYNAMIC + "Praise/deleteLike": {
                    BackendStore.User me = q.user(s);
                    post(st, BackendStore.require(q.json(), "dynamicId", "请选择动态")).likes.remove(me.id);
                    return null;
                }
                case "POST " + DYNAMIC + "Comment":
                    comment(s, st, q.user(s), q.json());
                    return null;
                case "POST " + DYNAMIC + "Follow":
                    follow(s, st, q.user(s), q.json());
                    return null;
                case "PUT " + DYNAMIC + "Follow/deleteFollowByLogin": {
                    BackendStore.User me = q.user(s);
                    String userId = BackendStore.require(q.json(), "userId", "请选择要取消关注的用户");
                    st.follows.removeIf(f -> me.id.equals(f.get("createdBy")) && userId.equals(f.get("userId")));
                    return null;
                }
                case "GET " + DYNAMIC + "Follow/page":
                    q.user(s);
                    return BackendStore.page(BackendStore.filterAndSort(st.follows, q.query), q.query);
                case "POST " + NOTICE:
                    saveNotice(s, q.user(s), q.json(), true);
                    return null;
                case "PUT " + NOTICE:
                    saveNotice(s, q.user(s), q.json(), false);
                    return null;
                case "GET " + NOTICE + "/page": {
                    q.user(s);
                    List<Map<String, Object>> newestFirst = new ArrayList<>(notices(s).values());
                    Collections.reverse(newestFirst);
                    return BackendStore.page(BackendStore.filterAndSort(newestFirst, q.query), q.query);
                }
                case "POST " + IM + "/friendMessage/saveImMessage":
                    sendChat(s, st, q.user(s), q.json());
                    return null;
                case "GET " + IM + "/friendMessage/selectMessageOfDialoguePage":
                    q.user(s);
                    return dialogue(st, q.query);
                case "GET " + IM + "/imUser/fmStatisticPage":
                    return conversations(st, q.user(s), q.query);
                default:
                    break;
            }
            String id = path.substring(path.lastIndexOf('/') + 1);
            if (path.equals(DYNAMIC + "/" + id)) {
                BackendStore.User me = q.user(s);
                Post p = post(st, id);
                if (q.method.equals("GET")) {
                    return detail(s, st, me, p);
                }
                if (q.method.equals("DELETE")) {
                    if (!p.publisherId.equals(me.id)) {
                        throw new BackendStore.Failure("只能删除自己发布的动态");
                    }
                    st.posts.remove(id);
                    return null;
                }
            } else if (q.method.equals("DELETE") && path.equals(NOTICE + "/" + id)) {
                ownNotice(s, q.user(s), id);
                notices(s).remove(id);
                return null;
            }
            return BackendServer.UNHANDLED;
        }
    }

    /** The follows kept since the last reset, for the drawers' fans and follows (Profile). */
    static List<Map<String, Object>> follows(BackendStore s) {
        synchronized (s) {
            return s.state(State.class, () -> seed(s)).follows;
        }
    }

    private static State seed(BackendStore s) {
        State st = new State();
        Seed seed = BackendStore.resource("community-data.json", Seed.class);
        for (SeedPost sp : seed.posts) {
            Post p = new Post();
            p.id = s.nextId();
            p.publisherId = s.user(sp.publisherId).id;
            p.type = sp.type;
            p.content = sp.content;
            p.position = sp.position;
            p.createdDate = System.currentTimeMillis() - sp.daysAgo * DAY;
            st.posts.put(p.id, p);
        }
        return st;
    }

    /** A new post of the user; its photos are the URLs of the uploads that projectFileList names. */
    private static void publish(BackendStore s, State st, BackendStore.User me, JsonObject body) {
        Post p = new Post();
        p.content = BackendStore.require(body, "content", "请输入动态内容");
        Double type = BackendStore.num(body, "type");
        p.type = type == null ? 0 : type.intValue();
        p.position = BackendStore.str(body, "position");
        JsonElement files = body.get("projectFileList");
        if (files != null && files.isJsonArray()) {
            for (JsonElement f : files.getAsJsonArray()) {
                String url = BackendStore.str(f.getAsJsonObject(), "showFileUrl");
                p.images.add(url != null ? url : BackendStore.str(f.getAsJsonObject(), "fileUrl"));
            }
        }
        p.id = s.nextId();
        p.publisherId = me.id;
        p.createdDate = System.currentTimeMillis();
        st.posts.put(p.id, p);
    }

    private static Post post(State st, String id) {
        Post p = st.posts.get(id);
        if (p == null) {
            throw new BackendStore.Failure("动态不存在或已删除");
        }
        return p;
    }

    /** All posts, or one publisher's, as the user sees them, filtered, sorted and paged. */
    private static Map<String, Object> postPage(BackendStore s, State st, BackendStore.User me, String publisherId,
                                                Map<String, String> query) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Post p : st.posts.values()) {
            if (publisherId == null || publisherId.equals(p.publisherId)) {
                rows.add(view(s, st, me, p));
            }
        }
        return BackendStore.page(BackendStore.filterAndSort(rows, query), query);
    }

    /**
     * A post for the user: likeId is his like (0 when he has not liked it). "isWatched" is read by
     * the app as "not followed" (CommunityNewsInfo.unWatched): true shows the follow button.
     */
    private static Map<String, Object> view(BackendStore s, State st, BackendStore.User me, Post p) {
        BackendStore.User publisher = s.user(p.publisherId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("publisherId", p.publisherId);
        m.put("publisherName", publisher.realName);
        m.put("avatarUrl", publisher.avatarUrl);
        m.put("createdBy", Long.valueOf(p.publisherId));
        m.put("createdDate", p.createdDate);
        m.put("recordDate", p.createdDate);
        m.put("type", p.type);
        m.put("content", p.content);
        m.put("position", p.position);
        m.put("imageUrl", p.images.isEmpty() ? null : p.images.get(0));
        String likeId = p.likes.get(me.id);
        m.put("likeId", likeId == null ? 0L : Long.parseLong(likeId));
        m.put("praiseCount", p.likes.size());
        m.put("commentCount", p.comments.size());
        m.put("isWatched", !follows(st, me.id, p.publisherId));
        return m;
    }

    private static Map<String, Object> detail(BackendStore s, State st, BackendStore.User me, Post p) {
        Map<String, Object> m = view(s, st, me, p);
        m.put("imgUrlList", new ArrayList<>(p.images));
        m.put("comments", new ArrayList<>(p.comments));
        return m;
    }

    /** A comment on a post (parentId "0"), or a reply: then dynamicId may name the comment replied to. */
    private static void comment(BackendStore s, State st, BackendStore.User me, JsonObject body) {
        String target = BackendStore.require(body, "dynamicId", "请选择动态");
        String content = BackendStore.require(body, "content", "请输入评论内容");
        Post p = st.posts.get(target);
        for (Post candidate : st.posts.values()) {
            for (Map<String, Object> c : candidate.comments) {
                if (p == null && target.equals(c.get("id"))) {
                    p = candidate;
                }
            }
        }
        if (p == null) {
            throw new BackendStore.Failure("动态不存在或已删除");
        }
        String parentId = BackendStore.str(body, "parentId");
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", s.nextId());
        c.put("dynamicId", p.id);
        c.put("parentId", parentId == null ? "0" : parentId);
        c.put("userId", me.id);
        c.put("userName", me.realName);
        c.put("content", content);
        c.put("commentedUserId", BackendStore.str(body, "commentedUserId"));
        c.put("commentedUserName", BackendStore.str(body, "commentedUserName"));
        c.put("createdDate", BackendStore.format(System.currentTimeMillis()));
        p.comments.add(c);
    }

    private static boolean follows(State st, String followerId, String userId) {
        for (Map<String, Object> f : st.follows) {
            if (followerId.equals(f.get("createdBy")) && userId.equals(f.get("userId"))) {
                return true;
            }
        }
        return false;
    }

    /** The user follows another: a follow record, which is the other's system message. */
    private static void follow(BackendStore s, State st, BackendStore.User me, JsonObject body) {
        BackendStore.User followed = s.user(BackendStore.require(body, "userId", "请选择要关注的用户"));
        if (followed.id.equals(me.id)) {
            throw new BackendStore.Failure("不能关注自己");
        }
        if (follows(st, me.id, followed.id)) {
            return;
        }
        String now = BackendStore.format(System.currentTimeMillis());
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", s.nextId());
        f.put("userId", followed.id);
        f.put("userName", followed.realName);
        f.put("createdBy", me.id);
        f.put("createdName", me.realName);
        f.put("createdDate", now);
        f.put("lastModifiedBy", me.id);
        f.put("lastModifiedName", me.realName);
        f.put("lastModifiedDate", now);
        f.put("delFlag", 0);
        st.follows.add(f);
    }

    /** The job-wanted notices, Recruitment's: the talent market lists the same ones. */
    private static Map<String, Map<String, Object>> notices(BackendStore s) {
        return s.state(Recruitment.State.class, () -> new Recruitment.State(s)).notices;
    }

    /** A new job-wanted notice, or a change to one of the user's own (by id); times arrive in millis. */
    private static void saveNotice(BackendStore s, BackendStore.User me, JsonObject body, boolean isNew) {
        Map<String, Object> n;
        if (isNew) {
            n = new LinkedHashMap<>();
            n.put("id", s.nextId());
            Recruitment.seeker(n, me);
            Double published = BackendStore.num(body, "publishTime");
            n.put("publishTime", BackendStore.format(published == null ? System.currentTimeMillis() : published.longValue()));
        } else {
            n = ownNotice(s, me, BackendStore.require(body, "id", "请选择要修改的求职信息"));
        }
        for (Map.Entry<String, Object> e : BackendStore.plain(body).entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("publishTime")) {
                n.put(e.getKey(), e.getValue());
            }
        }
        Double toWork = BackendStore.num(body, "toWorkTime");
        if (toWork != null) {
            n.put("toWorkTime", BackendStore.format(toWork.longValue()));
        }
        n.put("lastModifiedDate", BackendStore.format(System.currentTimeMillis()));
        notices(s).put((String) n.get("id"), n);
    }

    private static Map<String, Object> ownNotice(BackendStore s, BackendStore.User me, String id) {
        Map<String, Object> n = notices(s).get(id);
        if (n == null || !me.id.equals(n.get("createdBy"))) {
            throw new BackendStore.Failure("求职信息不存在或已删除");
        }
        return n;
    }

    private static void sendChat(BackendStore s, State st, BackendStore.User me, JsonObject body) {
        BackendStore.require(body, "receiverId", "请选择聊天对象");
        BackendStore.require(body, "content", "请输入文字发送");
        long now = System.currentTimeMillis();
        Map<String, Object> m = BackendStore.plain(body);
        m.put("id", s.nextId());
        m.put("senderId", me.id);
        m.put("sendTime", now);
        m.put("sendTimeStr", BackendStore.format(now));
        m.put("createdDate", BackendStore.format(now));
        m.put("lastModifiedDate", BackendStore.format(now));
        m.put("status", "0");
        st.chats.add(m);
    }

    /** The messages between the two users the filter names (senderId and receiverId), both ways. */
    private static Map<String, Object> dialogue(State st, Map<String, String> query) {
        List<String[]> filters = BackendStore.filters(query);
        String a = BackendStore.filterValue(filters, "senderId");
        String b = BackendStore.filterValue(filters, "receiverId");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : st.chats) {
            Object from = m.get("senderId");
            Object to = m.get("receiverId");
            if ((from.equals(a) && to.equals(b)) || (from.equals(b) && to.equals(a))) {
                rows.add(m);
            }
        }
        return BackendStore.page(BackendStore.filterAndSort(rows, sortOnly(query)), query);
    }

    /**
     * The user's conversations: for each other user, the latest message between them, with msgNum
     * the number of messages. The filter here is the object {"userId": ...}.
     */
    private static Map<String, Object> conversations(State st, BackendStore.User me, Map<String, String> query) {
        String userId = me.id;
        String filter = query.get("queryFilter");
        if (filter != null && filter.trim().startsWith("{")) {
            JsonObject o = JsonParser.parseString(filter).getAsJsonObject();
            userId = o.has("userId") ? BackendStore.str(o, "userId") : userId;
        }
        Map<Object, Map<String, Object>> latest = new LinkedHashMap<>();
        Map<Object, Integer> counts = new HashMap<>();
        for (Map<String, Object> m : st.chats) {
            Object other = userId.equals(m.get("senderId")) ? m.get("receiverId")
                    : userId.equals(m.get("receiverId")) ? m.get("senderId") : null;
            if (other != null) {
                latest.put(other, m);
                counts.merge(other, 1, Integer::sum);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Object, Map<String, Object>> e : latest.entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>(e.getValue());
            row.put("msgNum", counts.get(e.getKey()).doubleValue());
            rows.add(row);
        }
        return BackendStore.page(BackendStore.filterAndSort(rows, sortOnly(query)), query);
    }

    private static Map<String, String> sortOnly(Map<String, String> query) {
        Map<String, String> q = new HashMap<>(query);
        q.remove("queryFilter");
        return q;
    }
}
