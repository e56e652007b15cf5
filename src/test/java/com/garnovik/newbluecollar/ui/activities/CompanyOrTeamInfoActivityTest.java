/*
 * Edits a team's profile: it picks an avatar from the gallery and a region from the picker, then
 * saves. The test then checks the toast, the event on the EventBus and the user stored in
 * UserSession, and that the new avatar URL downloads. Last, it reopens the screen to see the
 * region reloaded. The test registers itself on the default EventBus to record event tags, and it
 * keeps every ActivityController it builds so tearDown can destroy them. open() returns only once
 * the address field is filled, which means the profile has loaded.
 */
package com.garnovik.newbluecollar.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.MessageEvent;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.zcolin.gui.ZKeyValueView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.util.UserSession;
import backend.BackendServer;
import testsupport.TestBackend;

/** 用户信息: avatar from the gallery, region from the picker, saved; the stored user is reloaded. */
@RunWith(RobolectricTestRunner.class)
public class CompanyOrTeamInfoActivityTest {

    /**
     * The team's user id, passed to the screen as the userId extra.
     */
    private static final String TEAM_ID = "1380000000000000001";
    /**
     * Tags of the MessageEvents received during the test, in arrival order.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Every screen opened, kept so tearDown can destroy all of them.
     */
    private final List<ActivityController<CompanyOrTeamInfoActivity>> screens = new ArrayList<>();
    private CompanyOrTeamInfoActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.api();
        BackendServer.reset();
        TestBackend.login(AccountScreens.TEAM);
        AccountScreens.grantStorage();
        // Registering before the screen opens means no event it posts is missed.
        EventBus.getDefault().register(this);
        activity = open();
    }

    @After
    public void tearDown() {
        // The default EventBus is process-wide, so the test object must unregister as well.
        EventBus.getDefault().unregister(this);
        screens.forEach(ActivityController::destroy); // no screen stays subscribed for later tests
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Only the tag is kept; the assertion compares the list's toString.
        events.add(event.getTag());
    }

    @Test
    public void savesAvatarAndRegionAndShowsThemOnTheNextOpen() throws Exception {
        activity.findViewById(R.id.rl_portrait).performClick();
        AccountScreens.pickFromGallery(activity, AccountScreens.picture("team.png", false));
        activity.findViewById(R.id.zkv_address).performClick();
        ProfileScreens.pickRegion(activity, "湖南省", "长沙市", "开福区");
        assertEquals("湖南省 长沙市 开福区", address(activity));
        activity.findViewById(R.id.tv_save).performClick();
        // Saving completes asynchronously, and the screen finishes once it is done.
        TestBackend.waitFor(activity::isFinishing);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Exactly one event, resetData, and no other.
        assertEquals("[resetData]", events.toString());
        // The session stores the user as a JSON string, which is parsed here.
        UserLoginInfo stored = new com.google.gson.Gson().fromJson(UserSession.getInstance().getUserLoginInfo(), UserLoginInfo.class);
        // The county is stored as the code of the picked district, not as its name.
        assertEquals("430105", stored.sysUserTeamVo.county);
        // Downloading the stored avatar URL over HTTP shows that the uploaded picture is served.
        byte[] avatar = new OkHttpClient().newCall(new Request.Builder().url(stored.sysUser.avatarUrl).build())
                .execute().body().bytes();
        assertTrue(avatar.length > 0);

        CompanyOrTeamInfoActivity again = open();
        assertEquals("湖南省 长沙市 开福区", address(again));
    }

    private CompanyOrTeamInfoActivity open() throws Exception {
        Intent intent = new Intent().putExtra("userId", TEAM_ID); // as the company/team drawer's header passes it
        screens.add(Robolectric.buildActivity(CompanyOrTeamInfoActivity.class, intent).setup());
        CompanyOrTeamInfoActivity opened = screens.get(screens.size() - 1).get();
        // An empty address means the profile request has not finished yet.
        TestBackend.waitFor(() -> !address(opened).isEmpty());
        return opened;
    }

    private static String address(CompanyOrTeamInfoActivity a) {
        // The value side of the key-value view, not its label.
        return ((ZKeyValueView) a.findViewById(R.id.zkv_address)).getValueText();
    }
}
