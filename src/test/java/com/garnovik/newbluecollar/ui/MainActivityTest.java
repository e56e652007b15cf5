/*
 * Opens MainActivity with no login and waits until the card pager and the drawer's SettingFragment
 * are in place. It then checks the drawer button and the first card. The card's intent is fed to
 * IndustryFuncActivity, and helpers from IndustryFuncActivityTest tap a grid entry to show it
 * refuses without a login.
 */
package com.garnovik.newbluecollar.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.ui.activities.IndustryFuncActivity;
import com.garnovik.newbluecollar.ui.activities.IndustryFuncActivityTest;
import com.garnovik.newbluecollar.ui.fragments.SettingFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import testsupport.TestBackend;

/** 游客: the tourist home from the launcher's "experience"; a card opens the hub, whose grid asks to log in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void touristHomeOpensTheHubWhichAsksToLogIn() throws Exception {
        TestBackend.api();
        BackendServer.reset();
        // The activity gets a plain explicit intent with no extras.
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        ViewPager pager = home.findViewById(R.id.view_pager);
        // All three are polled for, since they are not ready right after setup: the pager's
        // adapter, a card title view, and the SettingFragment in the left pane.
        TestBackend.waitFor(() -> pager.getAdapter() != null && pager.findViewById(R.id.title) != null
                && home.getSupportFragmentManager().findFragmentById(R.id.left_layout) instanceof SettingFragment);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("我是工人", ((TextView) pager.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // Records drawer state changes so the tap can be checked as starting a slide.
        List<Integer> drawer = new ArrayList<>();
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int state) {
                drawer.add(state);
            }
        });
        home.findViewById(R.id.drawer_icon).performClick();
        // Right after the tap, exactly one change, to settling, is expected.
        assertEquals(Arrays.asList(DrawerLayout.STATE_SETTLING), drawer); // the drawer slides in

        pager.getChildAt(0).performClick();
        Intent card = shadowOf(home).getNextStartedActivity();
        // The first card passes the three role codes in this order, with current_index 0.
        assertEquals(Arrays.asList("worker", "laborServiceCompany", "supervisionUnit"), card.getStringArrayListExtra("code_list"));
        assertEquals(0, card.getIntExtra("current_index", -1));
        IndustryFuncActivity hub = IndustryFuncActivityTest.shown(Robolectric.buildActivity(IndustryFuncActivity.class, card).setup().get());
        IndustryFuncActivityTest.tap(hub, "记工");
        // The tap only shows the login toast; no screen is started.
        assertEquals("请登录后查看！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hub).getNextStartedActivity());
    }
}
