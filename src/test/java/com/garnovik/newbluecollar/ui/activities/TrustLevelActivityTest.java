/*
 * Drives the trust-level screen and the points-rules screen under Robolectric, with a company
 * account logged in before each test. trustLevel builds the level screen from an intent that
 * carries the points as text. assertOpens taps a task by its title and keeps the intent that the
 * tap started in lastStarted, so a test can read its extras right after. The tests check the
 * points and level shown, that each task starts the expected activity or none, and that the level
 * changes exactly at the listed point thresholds.
 */
package com.garnovik.newbluecollar.ui.activities;

import static com.garnovik.newbluecollar.ui.activities.RecruitSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Taps.tappable;

import android.app.Activity;
import android.content.Intent;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.ui.fragments.perfectinfo.StepThreeCompanyFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testsupport.TestBackend;

/** 信用等级 and 积分规则: the level the points give, and each task opening the screen it names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // tall enough to show every task at once
public class TrustLevelActivityTest {

    @Before
    public void setUp() throws Exception {
        // Every test runs as the company; the rules screen's 完善个人资料 task depends on this to choose
        // the company's form.
        TestBackend.login(TestBackend.COMPANY);
    }

    @Test
    public void showsTheLevelAndTheTasksOpenTheirScreens() {
        // 1500 points sits between the 1000 and 9999 rows of the threshold table, so the level
        // shown is 二星用户.
        TrustLevelActivity activity = trustLevel("1500");
        assertEquals("积分 : 1500", text(activity, R.id.tv_integral));
        assertEquals("二星用户", text(activity, R.id.tv_vip_level));
        assertOpens(activity, "认证", IdentityAuthenticationActivity.class);

        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Switching tabs changes which tasks the list holds; assertOpens idles the main looper
        // first, so the list shows the second tab's tasks before the tap.
        assertOpens(activity, "发布", PublishNewsActivity.class);
        assertOpens(activity, "关注", NewBuleCommuntiyActivity.class);
        // Null asserts that tapping 分享 starts no activity at all.
        assertOpens(activity, "分享", null);

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the toolbar builds its menu
        activity.findViewById(R.id.action_trust_level).performClick(); // 等级规则, the menu's action view
        // getNextStartedActivity takes the next started intent off the queue, so only the menu
        // tap's intent is read here.
        assertEquals(LevelRuleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pointsRulesOpenTheirTasks() {
        IntegralRuleActivity activity = Robolectric.buildActivity(IntegralRuleActivity.class, new Intent()).setup().get();
        assertOpens(activity, "签到", SignSimpleActivity.class);
        assertOpens(activity, "完善个人资料", PerfectInfoActivity.class); // the company's own form
        // lastStarted still holds the intent from the 完善个人资料 tap; its extra names the company's
        // step-three fragment.
        assertEquals(StepThreeCompanyFragment.class.getName(), lastStarted.getStringExtra("target_fragment_name"));
        activity.findViewById(R.id.iv_back).performClick();
        // The back arrow only finishes the activity, and isFinishing reports that.
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void levelsChangeAtTheirThresholds() {
        // Each pair is points and expected level; 999 and 1000, and 9999 and 10000, sit on either
        // side of a threshold to show where the level changes.
        String[][] levels = {{"0", "一星用户"}, {"999", "一星用户"}, {"1000", "二星用户"}, {"9999", "四星用户"},
                {"10000", "五星用户"}, {"45000", "三钻用户"}, {"80000", "五钻用户"}};
        for (String[] level : levels) {
            // The points are the assertion message, so a failure names the threshold that broke.
            assertEquals(level[0], level[1], text(trustLevel(level[0]), R.id.tv_vip_level));
        }
    }

    /**
     * Intent from the latest assertOpens tap, or null when that tap started nothing.
     */
    private Intent lastStarted;

    /** As the drawer's 信用等级 opens it: the avatar and the points as text. */
    private static TrustLevelActivity trustLevel(String points) {
        // The avatar key is present with a null value; the points go as a String, not a number.
        Intent intent = new Intent().putExtra("user_icon", (String) null).putExtra("user_integral", points);
        return Robolectric.buildActivity(TrustLevelActivity.class, intent).setup().get();
    }

    /** Taps the task with that title; the screen it opens, or none. */
    private void assertOpens(Activity activity, String title, Class<?> screen) {
        // Runs pending main-looper work so the list is up to date before the row is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tappable(activity.findViewById(R.id.recycler_view), R.id.tv_title, title).performClick();
        // Consumes the queued intent, so the next call sees only activities started after this
        // tap.
        lastStarted = shadowOf(activity).getNextStartedActivity();
        if (screen == null) {
            assertNull(lastStarted);
        } else {
            assertEquals(screen.getName(), lastStarted.getComponent().getClassName());
        }
    }
}
