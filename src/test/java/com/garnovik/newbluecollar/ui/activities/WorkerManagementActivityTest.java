/*
 * Drives WorkerManagementActivity as the company account over the test backend's four worker rows.
 * It covers filtering by status, work type, project and name through the drop-down menu and the
 * search box, opening a worker's resume, and removing him from a project. The tests wait on the
 * row names because every filter reloads asynchronously. Helpers open the screen once rows and
 * menu are ready, open a menu tab and pick a row, and read the server's list directly for
 * comparison. Removal is checked on both sides: the server loses the worker-project pair, and the
 * list drops the row when the resume's result comes back.
 */
package com.garnovik.newbluecollar.ui.activities;

import static com.garnovik.newbluecollar.ui.activities.RecruitSteps.layout;
import static com.garnovik.newbluecollar.ui.activities.RecruitSteps.openTab;
import static com.garnovik.newbluecollar.ui.activities.RecruitSteps.row;
import static com.garnovik.newbluecollar.ui.activities.RecruitSteps.tabTitle;
import static com.garnovik.newbluecollar.ui.activities.CommunityFixtures.ZHANG_ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.WorkerInfo;
import com.garnovik.newbluecollar.model.WorkerInfoWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonObject;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import testsupport.Taps;
import testsupport.TestBackend;

/** A company manages the workers on its projects (filters, resume, removal from a project). */
@RunWith(RobolectricTestRunner.class)
public class WorkerManagementActivityTest {

    /**
     * Project ID of 员村厂房翻新, used to find 张三's row for that project.
     */
    private static final String YUANCUN_PROJECT = "1350000000000000002";

    @Before
    public void setUp() throws Exception {
        TestBackend.api();
        BackendServer.reset();
        // Every screen and API helper here acts as the company unless a test logs in as someone
        // else.
        TestBackend.login(TestBackend.COMPANY);
    }

    /** Filter by work type in the drop-down, then open a worker's resume from the row. */
    @Test
    public void filterByWorkTypeAndOpenResume() throws Exception {
        WorkerManagementActivity activity = openWorkers();
        ZRecyclerView list = activity.findViewById(R.id.mFilterRecyclerView);

        // Tab 1 is the work-type filter. Its list gets child views only after layout, so the wait
        // lays out on each poll.
        openTab(activity, 1);
        RecyclerView categories = activity.findViewById(R.id.work_category_list);
        TestBackend.waitFor(() -> {
            layout(activity);
            return categories.getChildCount() > 0;
        });
        Taps.tappable(categories, R.id.work_type_title, "钢筋工").performClick();
        // The choice takes effect only when ok is tapped.
        activity.findViewById(R.id.ok).performClick();
        // 张三 appears twice, once for each project he is on.
        TestBackend.waitFor(() -> rows(activity, list).equals(Arrays.asList("张三", "张三")));
        assertEquals("钢筋工", tabTitle(activity, 1));

        row(activity, R.id.mFilterRecyclerView, 0).performClick();
        // The row click starts the resume screen, which is then built from that same intent.
        Intent resumeIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonnelResumeActivity.class.getName(), resumeIntent.getComponent().getClassName());
        PersonnelResumeActivity resume = Robolectric.buildActivity(PersonnelResumeActivity.class, resumeIntent).setup().get();
        TestBackend.waitFor(() -> "张三".contentEquals(((TextView) resume.findViewById(R.id.real_name)).getText()));
        // Name and age arrive asynchronously, hence the two waits.
        TestBackend.waitFor(() -> "35".contentEquals(((TextView) resume.findViewById(R.id.age)).getText()));
        assertEquals("13800000001", ((TextView) resume.findViewById(R.id.phone_number)).getText().toString());
        FlexboxLayout types = resume.findViewById(R.id.work_type_list);
        // The work-type chips follow the profile's order: 木工, then 钢筋工.
        assertEquals("木工", ((TextView) types.getChildAt(0)).getText().toString());
        assertEquals("钢筋工", ((TextView) types.getChildAt(1)).getText().toString());
        RecyclerView experiences = resume.findViewById(R.id.work_experience_list);
        TestBackend.waitFor(() -> {
            layout(resume);
            return experiences.getChildCount() == 2;
        });
        assertEquals("番禺商业广场", ((TextView) experiences.getChildAt(0).findViewById(R.id.project_name)).getText().toString());
        // Opened from a company's list, the resume offers removal from the project.
        assertEquals(View.VISIBLE, resume.findViewById(R.id.remove_from_project).getVisibility());
    }

    /** The status menu narrows the list to on-duty or off-duty workers, each row showing its status; 全部 lifts it. */
    @Test
    public void statusFilterNarrowsTheList() throws Exception {
        WorkerManagementActivity activity = openWorkers();
        ZRecyclerView list = activity.findViewById(R.id.mFilterRecyclerView);

        // Status menu rows: 0 is 全部, 1 is 在岗, 2 is 离岗.
        pickItem(activity, 0, 2); // 离岗
        TestBackend.waitFor(() -> rows(activity, list).equals(Arrays.asList("王芳")));
        assertEquals("离岗", status(activity, list, 0));
        assertEquals("离岗", tabTitle(activity, 0));

        pickItem(activity, 0, 1); // 在岗
        // The other three workers, all on duty.
        TestBackend.waitFor(() -> rows(activity, list).size() == 3);
        assertFalse(rows(activity, list).contains("王芳"));
        for (int i = 0; i < 3; i++) {
            assertEquals("在岗", status(activity, list, i));
        }

        // 全部 lifts the filter, so all four rows return.
        pickItem(activity, 0, 0); // 全部
        TestBackend.waitFor(() -> rows(activity, list).size() == 4);
    }

    /** The project menu (不限 lifts it) and the name search, which applies on the search button and lifts when the box is emptied. */
    @Test
    public void projectAndNameFiltersNarrowTheList() throws Exception {
        WorkerManagementActivity activity = openWorkers();
        ZRecyclerView list = activity.findViewById(R.id.mFilterRecyclerView);

        // The project menu starts with 不限, so item 1 is the newest project.
        pickItem(activity, 2, 1); // 员村厂房翻新 (menu: 不限, then projects newest first)
        TestBackend.waitFor(() -> rows(activity, list).equals(Arrays.asList("张三", "王芳")));
        assertEquals("员村厂房翻新", tabTitle(activity, 2));

        EditText search = activity.findViewById(R.id.search_edit);
        search.setText("王芳");
        // Idled but not searched, so the rows must stay unchanged.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows(activity, list).size()); // typing alone does not search
        activity.findViewById(R.id.search_action).performClick();
        TestBackend.waitFor(() -> rows(activity, list).equals(Arrays.asList("王芳")));
        // Emptying the box lifts only the name filter; the project filter still leaves two rows.
        search.setText("");
        TestBackend.waitFor(() -> rows(activity, list).size() == 2);

        pickItem(activity, 2, 0); // 不限
        TestBackend.waitFor(() -> rows(activity, list).size() == 4);
    }

    /** From a worker's resume the company takes him off the project; the server forgets him and his row goes. */
    @Test
    public void removeWorkerFromProject() throws Exception {
        WorkerManagementActivity activity = openWorkers();
        ZRecyclerView list = activity.findViewById(R.id.mFilterRecyclerView);
        // The list shows the server's order: 张三 is on two projects, the row is his 员村 one.
        int row = indexOf(workersOnServer(), ZHANG_ID, YUANCUN_PROJECT);
        assertEquals("张三", rows(activity, list).get(row));

        row(activity, R.id.mFilterRecyclerView, row).performClick();
        Intent resumeIntent = shadowOf(activity).getNextStartedActivity();
        PersonnelResumeActivity resume = Robolectric.buildActivity(PersonnelResumeActivity.class, resumeIntent).setup().get();
        resume.findViewById(R.id.remove_from_project).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming sends the removal, and the resume closes once it succeeds.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(resume::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(resume).getResultCode());
        Intent result = shadowOf(resume).getResultIntent();
        // The position handed back is the list row that was opened, which the list then drops.
        assertEquals(row, result.getIntExtra("worker_position", -1));
        assertEquals(3, workersOnServer().size());
        // Only that pair is gone; three rows remain on the server.
        assertEquals(-1, indexOf(workersOnServer(), ZHANG_ID, YUANCUN_PROJECT));

        // Delivers the resume's result to the list screen through its shadow.
        shadowOf(activity).receiveResult(resumeIntent, Activity.RESULT_OK, result);
        // Checked without waiting: the row is removed at once, with no reload.
        assertEquals(Arrays.asList("张三", "李四", "王芳"), rows(activity, list));
    }

    /** 王芳 takes off her work types while the list shows her: searched again, her row shows no chips. */
    @Test
    public void aWorkerWithNoWorkTypesShowsNoChips() throws Exception {
        WorkerManagementActivity activity = openWorkers();
        ZRecyclerView list = activity.findViewById(R.id.mFilterRecyclerView);
        // Logs in as 王芳's account to edit her profile while the company's screen stays open.
        TestBackend.login(AccountScreens.UNCERTIFIED_WORKER);
        JsonObject personal = new JsonObject();
        // Empty strings clear both the work-type IDs and the names.
        personal.addProperty("workTypes", "");
        personal.addProperty("workTypeNames", "");
        JsonObject profile = new JsonObject();
        profile.addProperty("id", "1310000000000000003");
        profile.addProperty("realName", "王芳");
        profile.add("userPersonal", personal);
        TestBackend.api().perfectWorkerInfo(RecruitSteps.headers(),
                RequestBody.create(MediaType.get("application/json;charset=UTF-8"), profile.toString())).blockingFirst();
        // Back to the company before searching, since later requests use the latest login.
        TestBackend.login(TestBackend.COMPANY);

        ((EditText) activity.findViewById(R.id.search_edit)).setText("王芳");
        activity.findViewById(R.id.search_action).performClick();
        TestBackend.waitFor(() -> rows(activity, list).equals(Arrays.asList("王芳")));
        // Her row's work-type container has no children at all.
        assertEquals(0, ((ViewGroup) row(activity, list.getId(), 0).findViewById(R.id.work_type_list)).getChildCount());
    }

    // ---- helpers ----

    /** Opens the screen and waits for the four workers and the filter menu (shown once the projects load). */
    private static WorkerManagementActivity openWorkers() throws Exception {
        WorkerManagementActivity activity = Robolectric.buildActivity(WorkerManagementActivity.class).setup().get();
        ZRecyclerView list = activity.findViewById(R.id.mFilterRecyclerView);
        // Ready once four rows show and the menu's first child has three children.
        TestBackend.waitFor(() -> rows(activity, list).size() == 4 && ((ViewGroup) menu(activity).getChildAt(0)).getChildCount() == 3);
        return activity;
    }

    private static List<WorkerInfo> workersOnServer() throws Exception {
        Map<String, Object> query = new HashMap<>();
        // One page of up to 100 rows, which holds every worker in the server's data.
        query.put("current", 1);
        query.put("size", 100);
        WorkerInfoWrap wrap = TestBackend.api().getWorkerList(RecruitSteps.headers(), query).blockingFirst().data;
        return wrap.records;
    }

    private static int indexOf(List<WorkerInfo> workers, String userId, String projectId) {
        for (int i = 0; i < workers.size(); i++) {
            WorkerInfo w = workers.get(i);
            // String.valueOf compares the IDs as text, whatever type the getters return.
            if (userId.equals(String.valueOf(w.getUserId())) && projectId.equals(String.valueOf(w.getProjectId()))) {
                return i;
            }
        }
        // -1 when the pair is absent, as the removal test expects afterwards.
        return -1;
    }

    /** The names shown in the list rows, top to bottom. */
    private static List<String> rows(Activity activity, ZRecyclerView list) {
        return RecruitSteps.rows(activity, list.getId(), R.id.real_name);
    }

    private static String status(Activity activity, ZRecyclerView list, int row) {
        return Taps.text(row(activity, list.getId(), row), R.id.status);
    }

    private static ViewGroup menu(Activity activity) {
        return activity.findViewById(R.id.dropDownMenu);
    }

    /** Opens a list menu (status or project), taps one of its rows; the menu closes. */
    private static void pickItem(Activity activity, int tab, int item) {
        ListView items = (ListView) openTab(activity, tab);
        // Position and id are both the item index.
        items.performItemClick(items.getChildAt(item), item, item);
        // Child 2 of the menu is no longer visible once the menu has closed after the pick.
        assertTrue(menu(activity).getChildAt(2).getVisibility() != View.VISIBLE);
    }
}
