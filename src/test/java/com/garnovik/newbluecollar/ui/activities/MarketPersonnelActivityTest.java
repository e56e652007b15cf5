/*
 * Drives the talent-market screen as the company user, against a reset backend. setUp waits for
 * the three seeded notices, newest first. The single test stacks certification, region and
 * work-type filters, waits for the listed titles after each, then opens the row that remains. Tab
 * 0 is region, tab 1 work type and tab 2 certification, a ListView tapped by position. The resume
 * opening is checked through the recorded Intent's userId extra.
 */
package com.garnovik.newbluecollar.ui.activities;

import static com.garnovik.newbluecollar.ui.activities.RecruitSteps.openTab;
import static com.garnovik.newbluecollar.ui.activities.RecruitSteps.rows;
import static org.junit.Assert.assertEquals;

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

import static org.robolectric.Shadows.shadowOf;

/** The talent market, newest notice first, narrowed by city, work type and certification; a row opens the resume. */
@RunWith(RobolectricTestRunner.class)
public class MarketPersonnelActivityTest {

    private MarketPersonnelActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.api();
        BackendServer.reset();
        TestBackend.login(TestBackend.COMPANY);
        activity = Robolectric.buildActivity(MarketPersonnelActivity.class).setup().get();
        TestBackend.waitFor(() -> names().equals(Arrays.asList("木工，钢筋工", "电工", "油漆工")));
    }

    @Test
    public void filtersThenOpenResume() throws Exception {
        // Selecting 已认证 drops 油漆工 and leaves the two certified notices.
        pickCertification(1); // 已认证
        TestBackend.waitFor(() -> names().equals(Arrays.asList("木工，钢筋工", "电工")));
        // Picking only a province is enough to filter; 广东省 keeps just the first notice.
        RecruitSteps.pickRegion(activity, openTab(activity, 0), "广东省");
        TestBackend.waitFor(() -> names().equals(Arrays.asList("木工，钢筋工")));
        // Going back to 不限 keeps the 广东省 region, so 油漆工 returns but 电工 stays out.
        pickCertification(0); // 不限
        TestBackend.waitFor(() -> names().equals(Arrays.asList("木工，钢筋工", "油漆工")));
        View panel = openTab(activity, 1);
        TestBackend.waitFor(() -> Taps.tappable(panel, R.id.work_type_title, "钢筋工") != null);
        // 钢筋工 matches the notice titled 木工，钢筋工, so a notice carrying several work types matches
        // any one of them.
        Taps.tappable(panel, R.id.work_type_title, "钢筋工").performClick();
        panel.findViewById(R.id.ok).performClick();
        TestBackend.waitFor(() -> names().equals(Arrays.asList("木工，钢筋工")));
        // The work-type tab's title changes to the chosen type once ok is pressed.
        assertEquals("钢筋工", RecruitSteps.tabTitle(activity, 1));

        // Clicking the filtered row records a PersonnelResumeActivity start, with the publisher's
        // user id as the userId extra.
        RecruitSteps.row(activity, R.id.mFilterRecyclerView, 0).performClick();
        Intent resume = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonnelResumeActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals("1310000000000000001", resume.getStringExtra("userId"));
    }

    /**
     * Certification tab entries are tapped by position: 0 is 不限 and 1 is 已认证.
     */
    private void pickCertification(int item) {
        ListView items = (ListView) openTab(activity, 2);
        items.performItemClick(items.getChildAt(item), item, item);
    }

    private List<String> names() {
        return rows(activity, R.id.mFilterRecyclerView, R.id.tv_title);
    }
}
