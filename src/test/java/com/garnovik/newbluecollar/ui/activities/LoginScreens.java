/*
 * Static helpers shared by the login and registration tests. open builds LoginActivity with the
 * launcher's extras and drains the main looper. tap clicks and drains it again, so synchronous
 * toasts and dialogs are in place when it returns. sendCode, waitForToast and next poll
 * asynchronous answers through TestBackend.waitFor. endCountdown and register put the shared code
 * countdown and the backend's accounts into a known state.
 */
package com.garnovik.newbluecollar.ui.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util.VerifyCodeHelper;
import backend.Accounts;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import testsupport.TestBackend;

/** What the login and registration tests share: the login screen as the launcher opens it, typing, the stand-in's SMS codes. */
final class LoginScreens {
    /**
     * The phone the tests register during a run.
     */
    static final String NEW_PHONE = "13811112222";

    private LoginScreens() {
    }

    /** LoginActivity with the launcher's extra: isFromSplash=true for "login", tag=register for "register". */
    static LoginActivity open(boolean register) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // Exactly one extra is set: a register screen gets only the tag, a login screen only
        // isFromSplash.
        intent = register ? intent.putExtra("tag", "register") : intent.putExtra("isFromSplash", true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Idling the main looper runs posted work, such as showing the privacy dialog, before the
        // caller looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Draining after the click lets work the click posted finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps "get code" and waits for the stand-in's SMS (the line a run prints); returns the code. */
    static String sendCode(Activity activity, int id, String phone) throws InterruptedException {
        tap(activity, id);
        // The wait ends on any non-null code the backend records for the phone.
        TestBackend.waitFor(() -> Accounts.sentCode(phone) != null);
        return Accounts.sentCode(phone);
    }

    static void waitForToast(String text) throws InterruptedException {
        // String.valueOf turns a missing toast into "null", so the comparison never throws.
        TestBackend.waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** The next screen started, once the requests before it have answered. */
    static Intent next() throws InterruptedException {
        // peek leaves the Intent in place while waiting; the final get consumes it.
        TestBackend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Ends the one 60 s countdown all code buttons share, so that the next test can send a code and count again. */
    static void endCountdown() throws InterruptedException {
        // Zero stops the running countdown; once sending is allowed again, the length goes back to
        // 60 for the next count.
        VerifyCodeHelper.setCountdown(0);
        TestBackend.waitFor(VerifyCodeHelper::canSend);
        VerifyCodeHelper.setCountdown(60);
    }

    /** Registers the phone on the stand-in through the app's API, as RegisterFragment does. */
    static void register(String phone) throws InterruptedException {
        // A code is requested first so the registration body can carry it.
        TestBackend.api().getVerificationCode(phone).blockingFirst();
        Map<String, String> body = new HashMap<>();
        body.put("username", phone);
        // The password is the phone from index 5 on; 13811112222 gives 112222.
        body.put("password", phone.substring(5));
        body.put("phone", phone);
        body.put("verificationCode", Accounts.sentCode(phone));
        // blockingFirst makes the call synchronous, so the phone is registered when this returns.
        TestBackend.api().userRegister(RequestBody.create(MediaType.get("application/json;charset=UTF-8"),
                new Gson().toJson(body))).blockingFirst();
    }
}
