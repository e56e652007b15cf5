/*
 * Drives the labour-market screen as the worker, against a backend reset before each test. setUp
 * waits until the list shows the four seeded recruiting rows. Each test then opens filter tabs by
 * index through RecruitSteps, taps choices and waits for the row titles to settle on an exact
 * list. Tabs 0 to 3 are work type, city, time and the 筛选 panel. The time tab is a ListView tapped
 * by position; the others are panels confirmed with a button. Opening a row is checked through the
 * Intent Robolectric recorded, without starting the details screen.
 */
package com.garnovik.newbluecollar.ui.activities;

import static com.garnovik.newbluecollar.ui.activities.RecruitSteps.openTab;
import static com.garnovik.newbluecollar.ui.activities.RecruitSteps.rows;
import static com.garnovik.newbluecollar.ui.activities.RecruitSteps.tabTitle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garnovik.newbluecollar.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import testsupport.Taps;
import testsupport.TestBackend;

/** The labour market, what it lists and how its drop-down filters narrow it; a row opens the recruitment. */
@RunWith(RobolectricTestRunner.class)
public class MarketLabourActivityTest {

    /** The seeded recruitments still recruiting, last changed first. */
    static final List<String> RECRUITING = Arrays.asList("木工", "防水工", "电工", "钢筋工");

    private MarketLabourActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.api();
        // Reset brings back the seeded data, so every test starts from the same four recruiting
        // rows whatever an earlier test changed.
        BackendServer.reset();
        TestBackend.login(TestBackend.WORKER);
        RecruitSteps.cacheAreas();
        activity = Robolectric.buildActivity(MarketLabourActivity.class).setup().get();
        // Loading is asynchronous, so setUp polls until the titles equal RECRUITING; both the
        // members and their last-changed-first order must match.
        TestBackend.waitFor(() -> titles().equals(RECRUITING));
    }

    @Test
    public void workTypeFilterThenOpenRow() throws Exception {
        View panel = openTab(activity, 0);
        // The work-type panel fills its choices after it opens, so the test waits until a tappable
        // 电工 entry exists; clicking at once could find null.
        TestBackend.waitFor(() -> Taps.tappable(panel, R.id.work_type_title, "电工") != null);
        Taps.tappable(panel, R.id.work_type_title, "电工").performClick();
        // Choices apply only when ok is pressed, and the tab title then shows the chosen type, as
        // asserted below.
        panel.findViewById(R.id.ok).performClick();
        TestBackend.waitFor(() -> titles().equals(Arrays.asList("电工")));
        assertEquals("电工", tabTitle(activity, 0));

        // Clicking the only remaining row records a start of RecruitDetailsActivity; its id extra
        // must equal the seeded recruitment's id, looked up by its title.
        RecruitSteps.row(activity, R.id.mFilterRecyclerView, 0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecruitDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(RecruitSteps.recruitmentId("电工"), details.getStringExtra("id"));
    }

    /** City and time narrow together; the 筛选 panel (settlement, period, certification, lodging) replaces them. */
    @Test
    public void cityTimeAndMoreFilters() throws Exception {
        RecruitSteps.pickRegion(activity, openTab(activity, 1), "湖南省", "长沙市");
        // Province and city together narrow the list to the two 长沙 recruitments.
        TestBackend.waitFor(() -> titles().equals(Arrays.asList("电工", "钢筋工")));
        pickTime(3); // 一周内: 长沙 has none so recent
        TestBackend.waitFor(() -> titles().isEmpty());
        RecruitSteps.pickRegion(activity, openTab(activity, 1), "广东省", "广州市", "天河区");
        TestBackend.waitFor(() -> titles().equals(Arrays.asList("木工", "防水工")));

        // A 筛选 choice lifts the city and time filters, so rows come from every city again and the
        // city tab's title falls back to 城市.
        more("月结");
        TestBackend.waitFor(() -> titles().equals(Arrays.asList("木工", "电工"))); // city and time are lifted
        assertEquals("城市", tabTitle(activity, 1));
        // more() resets the panel first, so 一年以上 replaces 月结 instead of adding to it.
        more("一年以上");
        TestBackend.waitFor(() -> titles().equals(Arrays.asList("钢筋工")));
        // Two choices in one call narrow together: only 防水工 is both 三个月以内 and 包住.
        more("三个月以内", "包住");
        TestBackend.waitFor(() -> titles().equals(Arrays.asList("防水工")));
        more("认证队伍");
        TestBackend.waitFor(() -> titles().equals(Arrays.asList("电工", "钢筋工")));
    }

    /**
     * performItemClick gets the child at that position, the position and the same number as id;
     * for example 3 selects 一周内.
     */
    private void pickTime(int item) {
        ListView items = (ListView) openTab(activity, 2);
        items.performItemClick(items.getChildAt(item), item, item);
    }

    /** Opens 筛选, resets it, taps the given choices and confirms. */
    private void more(String... choices) {
        View panel = openTab(activity, 3);
        // RecruitSteps.layout runs between the reset and the taps, so the choices are searched by
        // text only after the reset.
        panel.findViewById(R.id.bt_reset).performClick();
        RecruitSteps.layout(activity);
        for (String choice : choices) {
            Taps.tappable(panel, R.id.tv_item, choice).performClick();
        }
        panel.findViewById(R.id.bt_confirm).performClick();
    }

    /**
     * Titles of the rows bound in the result list, in display order; callers compare with equals,
     * so order matters.
     */
    private List<String> titles() {
        return rows(activity, R.id.mFilterRecyclerView, R.id.tv_title);
    }
}
