/*
 * Starts the app as the launcher does: it takes the launch intent the package manager gives for
 * the package and builds whichever activity that intent names. It checks the splash pager's three
 * pages and its first title. It then taps the experience, login and register entries in turn and
 * reads each started intent. getNextStartedActivity consumes one intent per call, so each read
 * belongs to the tap just before it.
 */
package com.garnovik.newbluecollar.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.global.XHTApplication;
import com.garnovik.newbluecollar.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import testsupport.TestBackend;

/** The start: the launcher intent of the manifest opens SplashActivity, which shows the home pages and its three ways in. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherShowsTheHomePagesAndOpensTouristHomeLoginAndRegister() throws Exception {
        TestBackend.api();
        BackendServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        // Confirms that Robolectric built the manifest's application class, XHTApplication.
        assertTrue(app instanceof XHTApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launch intent, so the activity under test is whatever the
        // manifest declares as launcher.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        ViewPager pager = splash.findViewById(R.id.vp_splash);
        // The pages are filled in later; the wait needs both an adapter and a bound title view.
        TestBackend.waitFor(() -> pager.getAdapter() != null && pager.findViewById(R.id.tv_title) != null);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("找活干", ((TextView) pager.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // tv_experience goes straight to MainActivity, the tourist home, without login.
        splash.findViewById(R.id.tv_experience).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        splash.findViewById(R.id.tv_login).performClick();
        Intent login = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Login and register both open LoginActivity; isFromSplash marks the login path and tag
        // "register" selects the register screen.
        assertTrue(login.getBooleanExtra("isFromSplash", false));
        splash.findViewById(R.id.tv_register).performClick();
        Intent register = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("register", register.getStringExtra("tag"));
        // By the end of the three taps the splash screen is finishing.
        assertTrue(splash.isFinishing());
    }
}
