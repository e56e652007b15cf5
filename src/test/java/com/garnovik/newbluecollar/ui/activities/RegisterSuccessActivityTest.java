/*
 * Checks RegisterSuccessActivity after a real registration of NEW_PHONE. The screen must show the
 * phone and the password it received as extras. Its login button must sign the user in, start
 * PerfectInfoActivity and finish the screen.
 */
package com.garnovik.newbluecollar.ui.activities;

import static com.garnovik.newbluecollar.ui.activities.LoginScreens.NEW_PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.garnovik.newbluecollar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.UserSession;
import backend.BackendServer;
import testsupport.TestBackend;

/** 注册成功: the default password is shown, and "login" signs the new user in and opens the profile steps. */
@RunWith(RobolectricTestRunner.class)
public class RegisterSuccessActivityTest {

    @Test
    public void showsTheDefaultPasswordAndLogsIn() throws Exception {
        TestBackend.api();
        BackendServer.reset();
        // Registered first, so the login from this screen has an account to sign in to.
        LoginScreens.register(NEW_PHONE);
        RegisterSuccessActivity activity = Robolectric.buildActivity(RegisterSuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterSuccessActivity.class)
                        .putExtra("phone", NEW_PHONE).putExtra("password", "112222"))
                .setup().get();
        assertEquals(NEW_PHONE, ((TextView) activity.findViewById(R.id.tv_phone_number)).getText().toString());
        assertEquals("112222", ((TextView) activity.findViewById(R.id.tv_register_password)).getText().toString());
        // The same password appears in both text views.
        assertEquals("112222", ((TextView) activity.findViewById(R.id.tv_password_default)).getText().toString());

        activity.findViewById(R.id.tv_login).performClick();
        assertEquals(PerfectInfoActivity.class.getName(), LoginScreens.next().getComponent().getClassName());
        assertTrue(UserSession.getInstance().isLogin());
        // The screen closes itself behind the next one.
        assertTrue(activity.isFinishing());
    }
}
