/*
 * Test helper that points the app at the local BackendServer and logs a seeded user in over the
 * app's Retrofit API. api() starts the server and sets the address, and login() calls it again
 * before making its requests. login then posts the credentials, fetches the user info and detail
 * with the token, and writes them into UserSession. waitFor lets tests pump the main looper while
 * responses arrive from other threads.
 */
package testsupport;

import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.UserDetail;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.google.gson.Gson;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.config.ServerAddress;
import app.util.AesCipher;
import app.util.UserSession;
import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Points the app at the backend stand-in and logs a seeded user in through the app's own login calls. */
public final class TestBackend {
    public static final String WORKER = "13800000001";
    public static final String COMPANY = "13900000001";
    public static final String PASSWORD = "abc12345";

    private TestBackend() {
    }

    public static AppBEApi api() {
        // Every call sets both the system property and ServerAddress.SERVER_URL to the URL the
        // server returns.
        String url = BackendServer.start();
        System.setProperty("app.server.url", url);
        ServerAddress.SERVER_URL = url;
        return RetrofitManager.getInstance().createService(AppBEApi.class);
    }

    /** Logs in as LoginFragment does and stores the session in UserSession; returns the token. */
    public static String login(String phone) throws Exception {
        AppBEApi api = api();
        Map<String, String> params = new HashMap<>();
        // The username carries the "^platform" suffix and the password is sent encrypted with
        // AesCipher, matching the form the login endpoint reads.
        params.put("username", phone + "^platform");
        params.put("password", AesCipher.encrypt(PASSWORD));
        params.put("grant_type", "password");
        params.put("scope", "server");
        Gson gson = new Gson();
        // blockingFirst waits on the calling thread for the first emission, so each call here is
        // synchronous.
        String token = api.userLogin(RequestBody.create(MediaType.get("application/json;charset=UTF-8"),
                gson.toJson(params))).blockingFirst().access_token;
        UserLoginInfo info = api.getUserInfo("Bearer " + token).blockingFirst().data;
        UserSession.getInstance().setUserLoginInfo(gson.toJson(info));
        UserSession.getInstance().setAccessToken(token);
        // Only the WORKER phone is stored as "worker"; any other phone, COMPANY included, is
        // stored as "laborServiceCompany".
        UserSession.getInstance().setUserCode(WORKER.equals(phone) ? "worker" : "laborServiceCompany");
        UserDetail detail = api.getUserDetail("Bearer" + token).blockingFirst().data;
        // The detail is stored with an empty sysUserTypeList, whatever the server returned.
        detail.sysUserTypeList.clear();
        UserSession.getInstance().setUserDetail(gson.toJson(detail));
        return token;
    }

    /** Runs the main looper until the condition holds (requests answer on other threads), failing after 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each of the 1000 rounds runs pending main-looper tasks, checks the condition and sleeps
        // 10 ms, which gives roughly 10 s in all.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        // A last check after the loop; it fails with "timed out" unless the condition became true
        // after the final round.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
