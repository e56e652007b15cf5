/*
 * Runs both registration paths of LoginActivity against the test backend: the register screen, and
 * register from the SMS login page. It also covers the checks each path makes before and after
 * calling the server. Each success path sends a real code for NEW_PHONE, types it, accepts the
 * agreement and registers. assertRegistered then checks the extras handed to
 * RegisterSuccessActivity and logs in with that password through the API. Setup resets the server,
 * sets the agreement flag in UserSession and ends any send-code countdown, and tearDown ends the
 * countdown again.
 */
package com.garnovik.newbluecollar.ui.activities;

import static com.garnovik.newbluecollar.ui.activities.LoginScreens.NEW_PHONE;
import static com.garnovik.newbluecollar.ui.activities.LoginScreens.next;
import static com.garnovik.newbluecollar.ui.activities.LoginScreens.open;
import static com.garnovik.newbluecollar.ui.activities.LoginScreens.sendCode;
import static com.garnovik.newbluecollar.ui.activities.LoginScreens.tap;
import static com.garnovik.newbluecollar.ui.activities.LoginScreens.type;
import static com.garnovik.newbluecollar.ui.activities.LoginScreens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garnovik.newbluecollar.R;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.AesCipher;
import app.util.CommonUtils;
import app.util.UserSession;
import backend.Accounts;
import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import testsupport.TestBackend;

/** 注册 and the one-step register from the SMS page: a new phone with its SMS code, and the checks. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Before
    public void setUp() throws InterruptedException {
        TestBackend.api();
        BackendServer.reset();
        UserSession.getInstance().setUserAgreement(true);
        LoginScreens.endCountdown();
    }

    @After
    public void tearDown() throws InterruptedException {
        LoginScreens.endCountdown();
    }

    @Test
    public void registersANewPhoneWithItsCode() throws Exception {
        LoginActivity activity = open(true);
        type(activity, R.id.et_phone, NEW_PHONE);
        // The code returned by sendCode goes straight into the code box.
        type(activity, R.id.et_verification_code, sendCode(activity, R.id.tv_verification_code, NEW_PHONE));
        tap(activity, R.id.iv_user_agreement);
        tap(activity, R.id.tv_register);

        assertRegistered(next());
    }

    @Test
    public void registersInOneStepFromTheSmsPage() throws Exception {
        LoginActivity activity = open(false);
        // Switches LoginActivity to its SMS page before typing.
        tap(activity, R.id.tv_login_ssm);
        type(activity, R.id.et_phone, NEW_PHONE);
        type(activity, R.id.et_verification_code, sendCode(activity, R.id.tv_verification_code, NEW_PHONE));
        tap(activity, R.id.iv_user_agreement);
        tap(activity, R.id.tv_register);

        assertRegistered(next());
    }

    @Test
    public void registerScreenChecksTheFormThenTheCodeThenAPhoneThatExists() throws Exception {
        LoginActivity activity = open(true);
        type(activity, R.id.et_phone, NEW_PHONE);
        // The checks come in order: a missing code first, then the agreement, then the server's
        // code check.
        registerSays(activity, "请输入验证码");
        type(activity, R.id.et_verification_code, "000000");
        registerSays(activity, "请先阅读并同意《用户协议与隐私政策》");
        tap(activity, R.id.iv_user_agreement);
        tap(activity, R.id.tv_register);
        // Fails on the server because no code was requested for this phone.
        waitForToast("验证码错误或已失效"); // no code was sent

        type(activity, R.id.et_phone, TestBackend.WORKER);
        // Typing a registered phone is enough for the screen to ask the server and warn.
        waitForToast("该手机号已注册");
        ShadowToast.reset();
        // After the reset this toast shows at once, and no code is issued for that phone.
        tap(activity, R.id.tv_verification_code);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertNull(Accounts.sentCode(TestBackend.WORKER));
        registerSays(activity, "该手机号已注册");
    }

    @Test
    public void smsPageRegisterChecksTheLengthAndAPhoneThatExists() throws Exception {
        LoginActivity activity = open(false);
        tap(activity, R.id.tv_login_ssm);
        // Seven digits is too short for a phone number, so it is refused before any request.
        type(activity, R.id.et_phone, "1381111");
        registerSays(activity, "请输入手机号！");
        type(activity, R.id.et_phone, TestBackend.WORKER);
        tap(activity, R.id.tv_register);
        waitForToast("该手机号已注册");
    }

    /** RegisterSuccessActivity gets the phone and the default password, not one from the phone, and the phone logs in with it. */
    private static void assertRegistered(Intent success) throws Exception {
        assertEquals(RegisterSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(NEW_PHONE, success.getStringExtra("phone"));
        String password = success.getStringExtra("password");
        // The password must pass isValidPassword and must not be a substring of the phone, such as
        // its last six digits.
        assertTrue(CommonUtils.isValidPassword(password) && !NEW_PHONE.contains(password));
        Map<String, String> login = new HashMap<>();
        // The login username is the phone with "^platform" appended, and the password is sent
        // AES-encrypted.
        login.put("username", NEW_PHONE + "^platform");
        login.put("password", AesCipher.encrypt(password));
        // blockingFirst rethrows an error the login call emits, so a password that does not work
        // fails the test here.
        TestBackend.api().userLogin(RequestBody.create(MediaType.get("application/json;charset=UTF-8"),
                new Gson().toJson(login))).blockingFirst();
    }

    private static void registerSays(LoginActivity activity, String toast) {
        tap(activity, R.id.tv_register);
        // Read at once with no wait, because these checks answer without a request.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
