/*
 * Drives LoginActivity through the LoginScreens helpers against a reset backend. It covers the
 * privacy dialog on first open, password and SMS login, the back button, and the checks each login
 * mode makes before and after reaching the server. A successful login ends in the hub Intent,
 * whose code_list holds the user's single page code and is read with next once requests have
 * answered. Every code button shares one countdown, so setUp and tearDown both end it and each
 * test can send a code. Client checks toast at once and are asserted right after the tap; server
 * answers are awaited with waitForToast.
 */
package com.garnovik.newbluecollar.ui.activities;

import static com.garnovik.newbluecollar.ui.activities.LoginScreens.next;
import static com.garnovik.newbluecollar.ui.activities.LoginScreens.open;
import static com.garnovik.newbluecollar.ui.activities.LoginScreens.sendCode;
import static com.garnovik.newbluecollar.ui.activities.LoginScreens.tap;
import static com.garnovik.newbluecollar.ui.activities.LoginScreens.type;
import static com.garnovik.newbluecollar.ui.activities.LoginScreens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.garnovik.newbluecollar.R;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.UserSession;
import backend.Accounts;
import backend.BackendServer;
import testsupport.TestBackend;

/** 登录: the privacy dialog, password and SMS login into the hub, and each check on the way. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String UNKNOWN_TYPE = "13300000001"; // a user type outside the app's three

    @Before
    public void setUp() throws InterruptedException {
        TestBackend.api();
        BackendServer.reset();
        // Ends the shared countdown before each test as well as after, so one left running cannot
        // block the first code this test sends.
        LoginScreens.endCountdown();
    }

    @After
    public void tearDown() throws InterruptedException {
        LoginScreens.endCountdown();
    }

    @Test
    public void privacyDialogExitLeavesAndAgreeIsStored() {
        // No agreement is stored yet, so this open shows the dialog.
        LoginActivity first = open(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_exit).performClick();
        // Exit closes the screen and stores nothing.
        assertTrue(first.isFinishing());
        assertFalse(UserSession.getInstance().isUserAgreement());

        open(false);
        dialog = ShadowDialog.getLatestDialog();
        // Enter closes the dialog and stores the agreement.
        dialog.findViewById(R.id.tv_enter).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(UserSession.getInstance().isUserAgreement());
        open(false);
        // The latest dialog is still the earlier one, so the third open showed none.
        assertEquals(dialog, ShadowDialog.getLatestDialog()); // no dialog once agreed
    }

    @Test
    public void passwordLoginOpensTheHubOfTheUsersCode() throws Exception {
        LoginActivity activity = agreedAndOpen();
        type(activity, R.id.et_phone, TestBackend.WORKER);
        type(activity, R.id.et_password, TestBackend.PASSWORD);
        // Keeps the password and ticks the agreement; without the agreement the login is refused
        // before any request.
        tap(activity, R.id.iv_keep_password);
        tap(activity, R.id.iv_user_agreement);
        tap(activity, R.id.tv_login);

        // next waits for the login requests to answer before taking the started Intent.
        Intent hub = next();
        assertEquals(IndustryFuncActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals(Collections.singletonList("worker"), hub.getStringArrayListExtra("code_list"));
        assertTrue(UserSession.getInstance().isLogin());
        assertTrue(activity.isFinishing());
        // A fresh screen fills in the kept password.
        LoginActivity again = open(false); // the password was remembered
        assertEquals(TestBackend.PASSWORD, ((TextView) again.findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void smsLoginWithTheCodeSentToThePhone() throws Exception {
        LoginActivity activity = agreedAndOpen();
        // Switches the screen to SMS login.
        tap(activity, R.id.tv_login_ssm);
        type(activity, R.id.et_phone, TestBackend.COMPANY);
        // sendCode taps the code button and returns the code once the backend has recorded it.
        type(activity, R.id.et_verification_code, sendCode(activity, R.id.tv_verification_code, TestBackend.COMPANY));
        TextView codeButton = activity.findViewById(R.id.tv_verification_code);
        // The countdown label on the button shows the shared countdown has started.
        TestBackend.waitFor(() -> codeButton.getText().toString().startsWith("重新发送("));
        // A register-mode screen tries to send while that countdown runs.
        LoginActivity register = open(true);
        type(register, R.id.et_phone, LoginScreens.NEW_PHONE);
        tap(register, R.id.tv_verification_code);
        assertNull(Accounts.sentCode(LoginScreens.NEW_PHONE)); // one countdown for every code button
        // Back on the first screen: agreement, then login.
        tap(activity, R.id.iv_user_agreement);
        tap(activity, R.id.tv_login);

        Intent hub = next();
        assertEquals(IndustryFuncActivity.class.getName(), hub.getComponent().getClassName());
        // The company account's hub gets the company page code.
        assertEquals(Collections.singletonList("laborServiceCompany"), hub.getStringArrayListExtra("code_list"));
    }

    @Test
    public void backReturnsToTheLauncherOnlyFromItsLoginScreen() {
        // Stored agreement keeps the dialog away from the back button.
        UserSession.getInstance().setUserAgreement(true);
        // From the register screen, back starts nothing.
        tap(open(true), R.id.iv_back);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // From the launcher's login screen, back starts SplashActivity.
        tap(open(false), R.id.iv_back);
        assertEquals(SplashActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordLoginChecksThenTheServerAndTheUserType() throws Exception {
        LoginActivity activity = agreedAndOpen();
        // With nothing typed, the phone check fires first; each later check is reached by filling
        // the field the previous one asked for.
        loginSays(activity, "手机号不能为空");
        type(activity, R.id.et_phone, TestBackend.WORKER);
        loginSays(activity, "请输入密码");
        type(activity, R.id.et_password, "wrong-password");
        // Phone and password are present but the agreement is unticked, so this check fires before
        // any request.
        loginSays(activity, "请先阅读并同意《用户协议与隐私政策》");
        tap(activity, R.id.iv_user_agreement);
        tap(activity, R.id.tv_login);
        waitForToast("登录失败，账号或密码错误"); // HTTP 401

        // This account passes the server's login but its user type is refused by the app.
        type(activity, R.id.et_phone, UNKNOWN_TYPE);
        type(activity, R.id.et_password, TestBackend.PASSWORD);
        tap(activity, R.id.tv_login);
        waitForToast("该用户暂无权限");
        // No hub started and no session stored.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(UserSession.getInstance().isLogin());
    }

    @Test
    public void smsLoginChecksThenTheCodeAndAnIncompleteProfile() throws Exception {
        LoginActivity activity = agreedAndOpen();
        tap(activity, R.id.tv_login_ssm);
        // The code button checks the phone before sending, and this number fails that check.
        type(activity, R.id.et_phone, "12800000000");
        tap(activity, R.id.tv_verification_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_phone, TestBackend.WORKER);
        loginSays(activity, "请输入验证码");
        // A code that was never sent reaches the server and is refused.
        type(activity, R.id.et_verification_code, "000000");
        tap(activity, R.id.iv_user_agreement);
        tap(activity, R.id.tv_login);
        waitForToast("登录失败，账号或密码错误"); // HTTP 426: no code was sent

        // A phone that was just registered leads SMS login to PerfectInfoActivity instead of the
        // hub.
        LoginScreens.register(LoginScreens.NEW_PHONE);
        type(activity, R.id.et_phone, LoginScreens.NEW_PHONE);
        type(activity, R.id.et_verification_code, sendCode(activity, R.id.tv_verification_code, LoginScreens.NEW_PHONE));
        tap(activity, R.id.tv_login);
        assertEquals(PerfectInfoActivity.class.getName(), next().getComponent().getClassName());
    }

    /**
     * Stores the agreement first, so no privacy dialog covers the screen.
     */
    private static LoginActivity agreedAndOpen() {
        UserSession.getInstance().setUserAgreement(true);
        return open(false);
    }

    /**
     * Only for checks that toast synchronously on the tap.
     */
    private static void loginSays(LoginActivity activity, String toast) {
        tap(activity, R.id.tv_login);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
