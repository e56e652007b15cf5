/*
 * Tests the home hub, IndustryFuncActivity, which is opened with a list of page codes plus an
 * index and builds a function grid for that code. open builds it the way the login flow does, and
 * shown waits until grid items exist. tap finds an item by its title inside the view pager and
 * clicks it, and the started Intent then names the screen it leads to. The tests check the worker
 * hub's title and drawer and map every title of three grids to its activity. They also show that
 * pending or rejected users get a toast and no screen. The helpers are static so other tests can
 * drive the hub too.
 */
package com.garnovik.newbluecollar.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Taps.tappable;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.ui.fragments.SettingFragment;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import testsupport.TestBackend;

/** The home hub: the function grid of the user's page code, each title's screen, and the audit gates. */
@RunWith(RobolectricTestRunner.class)
public class IndustryFuncActivityTest {

    @Before
    public void setUp() {
        TestBackend.api();
        BackendServer.reset();
    }

    @Test
    public void workerHubShowsHisGridAndDrawerAndOpensRecordWork() throws Exception {
        TestBackend.login(TestBackend.WORKER);
        // A one-code hub, so the toolbar title and the grid both come from the worker code.
        IndustryFuncActivity hub = open("worker");
        assertEquals("工人", ((TextView) hub.findViewById(R.id.tool_bar_title)).getText().toString());
        // The drawer's SettingFragment is added asynchronously, so its arrival is awaited.
        TestBackend.waitFor(() -> hub.getSupportFragmentManager().findFragmentById(R.id.left_layout) instanceof SettingFragment);
        tap(hub, "记工");
        // getNextStartedActivity consumes the Intent, so later checks see only later starts.
        assertEquals(RecordWorkActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTitleOfTheThreeGridsOpensItsScreen() throws Exception {
        TestBackend.login(TestBackend.WORKER);
        // Each row is a page code followed by title/activity pairs; the worker row has 11 entries,
        // and 11 / 2 = 5 is the item count expected for its five pairs.
        Object[][] grids = {
                {"worker", "找工作", PositionReleaseActivity.class, "劳务市场", MarketLabourActivity.class,
                        "记工", RecordWorkActivity.class, "新蓝领社区", NewBuleCommuntiyActivity.class, "个人信息", ResumeActivity.class},
                {"laborServiceCompany", "工人招聘", RecruitmentManagementActivity.class, "人才市场", MarketPersonnelActivity.class,
                        "工人管理", WorkerManagementActivity.class, "待办", ToDoListActivity.class,
                        "记工统计", RecordStatisticsActivity.class, "新蓝领社区", NewBuleCommuntiyActivity.class},
                {"supervisionUnit", "人才市场", MarketPersonnelActivity.class, "工人管理", WorkerManagementActivity.class,
                        "待办", ToDoListActivity.class, "记工统计", RecordStatisticsActivity.class, "新蓝领社区", NewBuleCommuntiyActivity.class}};
        for (Object[] grid : grids) {
            // Every hub is built for the same logged-in worker, so the differing grids show that
            // the grid follows the code passed in.
            IndustryFuncActivity hub = open((String) grid[0]);
            RecyclerView list = hub.findViewById(R.id.function_list);
            assertEquals(grid[0].toString(), grid.length / 2, list.getAdapter().getItemCount());
            // Starts at 1 to skip the code; each title is at an odd index with its activity right
            // after it.
            for (int i = 1; i < grid.length; i += 2) {
                // Each tap's Intent is consumed before the next tap, so each check sees only its
                // own screen.
                tap(hub, (String) grid[i]);
                assertEquals(grid[i].toString(), ((Class<?>) grid[i + 1]).getName(),
                        shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    @Test
    public void gridWaitsForTheAuditAndRefusesARejectedUser() throws Exception {
        TestBackend.login("13800000008"); // auditStatus 1
        tap(open("worker"), "记工");
        assertEquals("等待后台审核！", ShadowToast.getTextOfLatestToast());
        TestBackend.login("13800000009"); // auditStatus 3
        tap(open("worker"), "记工");
        assertEquals("审核不通过，请联系管理员！", ShadowToast.getTextOfLatestToast());
        // The application's shadow sees starts from any activity, so null means neither hub
        // started a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The hub as LoginFragment and the tourist home open it: the page codes and the current page. */
    static IndustryFuncActivity open(String... codes) throws InterruptedException {
        // code_list carries the page codes and current_index picks which one the hub shows; here
        // it is always 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndustryFuncActivity.class)
                .putStringArrayListExtra("code_list", new ArrayList<>(Arrays.asList(codes))).putExtra("current_index", 0);
        return shown(Robolectric.buildActivity(IndustryFuncActivity.class, intent).setup().get());
    }

    public static IndustryFuncActivity shown(IndustryFuncActivity hub) throws InterruptedException {
        // item_title appears only once the grid has items, so callers can tap as soon as this
        // returns.
        TestBackend.waitFor(() -> hub.findViewById(R.id.item_title) != null);
        return hub;
    }

    public static void tap(IndustryFuncActivity hub, String title) {
        // tappable looks inside the view pager for the item_title carrying this text and returns
        // the view to click.
        View item = tappable(hub.findViewById(R.id.view_pager), R.id.item_title, title);
        // A null item fails with the title as the message, naming the missing entry.
        assertTrue(title, item != null);
        item.performClick();
    }
}
