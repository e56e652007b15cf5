/*
 * Creates community posts, photos, job notices and chat messages on the test backend through the
 * app's own API interface, using the request shapes the app's screens send, and reads them back
 * with blocking calls. Each helper takes a token from TestBackend.login and wraps it with
 * headers(), and json() turns plain maps into JSON bodies with Gson. The layout, rows and texts
 * helpers let tests read RecyclerView rows under Robolectric. layout idles the main looper and
 * measures the window so the adapter has bound its rows. rows and texts call it first, so they
 * always see views as they currently stand.
 */
package com.garnovik.newbluecollar.ui.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovik.newbluecollar.model.CommunityNewsInfo;
import com.garnovik.newbluecollar.model.PublishedPositionInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import testsupport.TestBackend;

/** The community, notice and chat data on the backend stand-in, through the app's own AppBEApi calls, and list reading. */
final class CommunityFixtures {
    /**
     * Fixture identities shared by the tests: LI is the key TestBackend.login takes for the second
     * user, and the _ID values are the user ids that query filters and call logs use.
     */
    static final String ZHANG_ID = "1310000000000000001";
    static final String LI = "13800000002";
    static final String LI_ID = "1310000000000000002";

    private CommunityFixtures() {
    }

    /**
     * The two headers every JSON endpoint used here receives; the token comes from
     * TestBackend.login.
     */
    static Map<String, String> headers(String token) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer" + token);
        return headers;
    }

    static RequestBody json(Object body) {
        // Gson writes map keys exactly as given, so every key, including addree, is sent as
        // spelled.
        return RequestBody.create(MediaType.get("application/json;charset=UTF-8"), new Gson().toJson(body));
    }

    /** The posts the user sees, newest first; type null for every category, else that category's. */
    static List<CommunityNewsInfo> feed(String token, Integer type) {
        Map<String, Object> query = new HashMap<>();
        // An empty filter array means no filtering. Otherwise the string holds one equality filter
        // on type, with the number written as a string; for example, type 2 gives value "2".
        query.put("queryFilter", type == null ? "[]" : "[{\"fieldName\":\"type\",\"operate\":\"eq\",\"value\":\"" + type + "\"}]");
        query.put("sortField", "id");
        // Size 50 keeps every post the tests create on one page, so callers can index into the
        // records directly.
        query.put("size", 50);
        // blockingFirst waits for the single response, so callers get the records synchronously,
        // and a failed request surfaces as an exception in the test.
        return TestBackend.api().getCommunityList(headers(token), query).blockingFirst().data.records;
    }

    static List<CommunityNewsInfo> myPosts(String token) {
        Map<String, Object> query = new HashMap<>();
        // Up to 50 of the token owner's own posts on one page; no filter is sent.
        query.put("size", 50);
        return TestBackend.api().getMyPublishPage(headers(token), query).blockingFirst().data.records;
    }

    /** Publishes a post as PublishNewsFragment sends one without photos. */
    static void publish(String token, String content, int type) {
        Map<String, Object> post = new HashMap<>();
        // The type goes out as a string, just as publishWithPhotos sends "0".
        post.put("type", String.valueOf(type));
        post.put("content", content);
        post.put("position", "广东省 广州市 天河区");
        TestBackend.api().azyDynamic(headers(token), json(post)).blockingFirst();
    }

    /** The user's job-wanted notices, as PublishedPositionFragment asks for them. */
    static List<PublishedPositionInfo> notices(String token, String userId) {
        Map<String, Object> query = new HashMap<>();
        // Filters on createdBy, so userId must be a user id such as LI_ID, not the login key.
        query.put("queryFilter", "[{\"fieldName\":\"createdBy\",\"operate\":\"eq\",\"value\":\"" + userId + "\"}]");
        query.put("size", 50);
        return TestBackend.api().getPublishedPositions(headers(token), query).blockingFirst().data.records;
    }

    /** Posts a notice as PositionReleaseFragment sends one: 电工, from 8 to 18, in 天河区. */
    static void postNotice(String token, String salary) {
        Map<String, Object> notice = new HashMap<>();
        // The single and plural work-type fields carry the same one type.
        notice.put("workTypeId", "1301000000000000201");
        notice.put("workTypeIds", "1301000000000000201");
        notice.put("workTypeName", "电工");
        notice.put("workTypeNames", "电工");
        // Both times are the current epoch milliseconds at the moment of posting.
        notice.put("toWorkTime", System.currentTimeMillis());
        notice.put("workStartTime", "8");
        notice.put("workEndTime", "18");
        notice.put("workSalaryExpectation", salary);
        notice.put("provinceCode", "440000");
        notice.put("cityCode", "440100");
        notice.put("areaCode", "440106");
        notice.put("addree", "广东省 广州市 天河区");
        notice.put("delFlag", "0");
        notice.put("publishTime", System.currentTimeMillis());
        TestBackend.api().positionRelease(headers(token), json(notice)).blockingFirst();
    }

    /** Uploads a small PNG photo as PublishNewsFragment does; returns the URL it is shown from. */
    static String uploadPhoto(String token, java.awt.Color color) throws Exception {
        // A 60x40 RGB image filled with one colour, so different colours give different PNG bytes.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(60, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 60, 40);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        // The PNG bytes go out as a multipart part named file with filename photo.png, through the
        // avatar upload endpoint.
        RequestBody file = RequestBody.create(MediaType.get("multipart/form-data"), png.toByteArray());
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer" + token);
        // Only the first returned file's URL is used; posts refer to photos by this URL in
        // showFileUrl.
        return TestBackend.api().uploadAvatar(headers, MultipartBody.Part.createFormData("file", "photo.png", file))
                .blockingFirst().data.get(0).getFileUrl();
    }

    /** Publishes a post with these photos (shown from their URLs) in category 0. */
    static void publishWithPhotos(String token, String content, String... urls) {
        List<Map<String, String>> files = new ArrayList<>();
        // One file entry per URL, in the order given, so the post lists its images in that order;
        // no URLs gives an empty file list.
        for (String url : urls) {
            Map<String, String> file = new HashMap<>();
            file.put("fileName", "photo.png");
            file.put("showFileUrl", url);
            files.add(file);
        }
        Map<String, Object> post = new HashMap<>();
        post.put("type", "0");
        post.put("content", content);
        post.put("projectFileList", files);
        TestBackend.api().azyDynamic(headers(token), json(post)).blockingFirst();
    }

    /** A chat message as ChatActivity sends it. */
    static void sendChat(String token, String senderId, String senderName, String receiverId, String receiverName, String text) {
        Map<String, Object> message = new HashMap<>();
        message.put("content", text);
        message.put("senderId", senderId);
        message.put("senderRealName", senderName);
        message.put("receiverId", receiverId);
        message.put("receiverRealName", receiverName);
        message.put("genre", "1");
        TestBackend.api().sendChat(headers(token), json(message)).blockingFirst();
    }

    /** Lays the activity's window out at 1080x2400 so list rows exist as views. */
    static void layout(Activity activity) {
        // Idling first applies adapter updates posted to the main looper before the measure.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs at 1080x2400 pixels give the RecyclerView a real height, so it creates
        // views for the rows that fit; rows beyond the bottom have no views.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
    }

    /** The rows of a list on screen that carry a view with that id (headers do not). */
    static List<View> rows(Activity activity, RecyclerView list, int id) {
        layout(activity);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without the id, such as headers, are skipped, so index 0 is the first
            // matching row.
            if (list.getChildAt(i).findViewById(id) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    static List<String> texts(Activity activity, RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(activity, list, id)) {
            // One text per matching row, top to bottom.
            texts.add(testsupport.Taps.text(row, id));
        }
        return texts;
    }
}
