/*
 * Drives the forgot-password screen under Robolectric against a backend that is reset before each
 * test. The success test requests an SMS code and reads it back from Accounts. It then submits a
 * new password and proves through the app's login API that only the new password works and that
 * the code is spent. The other test walks the screen's client-side checks, changing one field per
 * submit, and ends on a submit the server refuses. VerifyCodeHelper's countdown outlives each
 * test, so tearDown clears it.
 */
package com.garnovik.newbluecollar.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.garnovik.newbluecollar.R;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.AesCipher;
import app.util.VerifyCodeHelper;
import backend.Accounts;
import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import testsupport.TestBackend;

/** 忘记密码: an SMS code for the phone, then the new password; the checks run in the code's order. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    /**
     * The phone whose code and password both tests change; logsIn also builds its login username
     * from it.
     */
    private static final String PHONE = "13800000002";
    private ForgetPasswordActivity activity;

    @Before
    public void setUp() {
        TestBackend.api();
        // Resetting before the activity is built means codes and passwords changed by one test
        // never reach the next.
        BackendServer.reset();
        // setup() takes the activity through create, start and resume, so its views exist for
        // findViewById.
        activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        VerifyCodeHelper.setCountdown(0); // ends the shared 60 s countdown, so later tests can send codes
    }

    @Test
    public void resetsThePasswordWithTheSmsCode() throws Exception {
        type(R.id.et_phone_number, PHONE);
        activity.findViewById(R.id.tv_verification_code).performClick();
        // The request answers asynchronously, so both the stored code and the success toast are
        // awaited; waiting for the code alone could read an older toast.
        TestBackend.waitFor(() -> Accounts.sentCode(PHONE) != null
                && "验证码已发送，请注意查收".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Uses the code actually sent, with matching password and confirmation, so every client
        // check passes.
        fill(Accounts.sentCode(PHONE), "newpass88", "newpass88");
        activity.findViewById(R.id.tv_submit).performClick();
        // The screen finishing is the sign that the server accepted the reset.
        TestBackend.waitFor(activity::isFinishing);

        assertTrue(logsIn("newpass88"));
        // The default password must now be refused.
        assertFalse(logsIn(TestBackend.PASSWORD));
        assertNull(Accounts.sentCode(PHONE)); // a code serves once
    }

    @Test
    public void checksInOrderThenTheServerChecksTheCode() throws Exception {
        // Starts with an empty code and valid passwords; each later submit fixes the field the
        // previous check asked for, so the next check in order is reached.
        fill("", "newpass88", "newpass88");
        // Ten digits fail the phone check, which comes first; submits asserts right after the
        // click, so these checks all fire before any request.
        submits("请输入正确的手机号", R.id.et_phone_number, "1380000000");
        submits("请输入验证码", R.id.et_phone_number, PHONE);
        // A code is typed so the password rule is reached; the hyphen breaks the letters-or-digits
        // rule.
        submits("请输入6-16位字母或数字组成的密码", R.id.et_verification_code, "123456", R.id.et_password, "new-pass");
        submits("两次输入的密码不一致", R.id.et_password, "newpass88", R.id.et_password_confirm, "newpass89");

        type(R.id.et_password_confirm, "newpass88"); // no code was sent to this phone
        activity.findViewById(R.id.tv_submit).performClick();
        // Only this submit reaches the server, so its toast arrives asynchronously and has to be
        // awaited.
        TestBackend.waitFor(() -> "验证码错误或已失效".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        // The old password still logs in, so the refused reset changed nothing.
        assertTrue(logsIn(TestBackend.PASSWORD));
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fills the three fields below the phone; callers type the phone on its own.
     */
    private void fill(String code, String password, String confirm) {
        type(R.id.et_verification_code, code);
        type(R.id.et_password, password);
        type(R.id.et_password_confirm, confirm);
    }

    /** Sets the fields given as (id, text) pairs, submits and expects that toast with nothing sent. */
    private void submits(String toast, Object... fields) {
        // fields alternates view id and text, so it steps by two and needs an even length.
        for (int i = 0; i < fields.length; i += 2) {
            type((Integer) fields[i], (String) fields[i + 1]);
        }
        activity.findViewById(R.id.tv_submit).performClick();
        // Reads the latest toast straight after the click, so it only suits checks that toast
        // before any request is sent.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Logs in through the app's API: the phone with "^platform" appended, the AES-encrypted
     * password and the password grant. blockingFirst reports a refused login as a
     * RuntimeException, which becomes false.
     */
    private static boolean logsIn(String password) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("username", PHONE + "^platform");
        params.put("password", AesCipher.encrypt(password));
        params.put("grant_type", "password");
        try {
            TestBackend.api().userLogin(RequestBody.create(MediaType.get("application/json;charset=UTF-8"),
                    new Gson().toJson(params))).blockingFirst();
            return true;
        } catch (RuntimeException refused) {
            return false;
        }
    }
}
