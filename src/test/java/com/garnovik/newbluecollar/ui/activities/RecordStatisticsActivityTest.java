/*
 * Follows work records from a company's point of view. The worker Li first records work for today
 * through WorkRecordFixtures; then the company logs in last, so the screens open under the
 * company's session. The first test goes from the worker tab, through a search, to Li's daily
 * details, his resume and one record's work order. The second goes from the project tab to the
 * project's details and its edit screen. The helpers find a tab's page by its fragment's "type"
 * argument and read row names only after a layout.
 */
package com.garnovik.newbluecollar.ui.activities;

import static com.garnovik.newbluecollar.ui.activities.WorkRecordFixtures.LI_ID;
import static com.garnovik.newbluecollar.ui.activities.WorkRecordFixtures.PROJECT_ID;
import static com.garnovik.newbluecollar.ui.activities.WorkRecordFixtures.PROJECT_NAME;
import static com.garnovik.newbluecollar.ui.activities.WorkRecordFixtures.WORKER_LI;
import static com.garnovik.newbluecollar.ui.activities.WorkRecordFixtures.itemCount;
import static com.garnovik.newbluecollar.ui.activities.WorkRecordFixtures.layout;
import static com.garnovik.newbluecollar.ui.activities.WorkRecordFixtures.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Taps.text;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.AddedRecruitProjectInfo;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.TestBackend;

/** Work statistics by worker or by project, their details by day, then one record's 记工单. */
@RunWith(RobolectricTestRunner.class)
public class RecordStatisticsActivityTest {

    @Test
    public void companyFollowsAWorkerFromStatisticsToOneRecord() throws Exception {
        // Keeps the new record's id so the work-order intent can be matched against it.
        String recordId = WorkRecordFixtures.liRecordsToday(TestBackend.login(WORKER_LI));
        TestBackend.login(TestBackend.COMPANY);

        // 记工统计 opens on the 工人 tab; the search narrows it to 李四
        Activity statistics = Robolectric.buildActivity(RecordStatisticsActivity.class).setup().get();
        View workers = page(statistics, "工人");
        // Waiting for 张三 shows the unfiltered list has loaded; both workers appear before the
        // search.
        TestBackend.waitFor(() -> names(statistics, workers).contains("张三"));
        assertTrue(names(statistics, workers).contains("李四"));
        ((EditText) workers.findViewById(R.id.search_edit)).setText("李四");
        workers.findViewById(R.id.search_action).performClick();
        // The search result arrives asynchronously, so the test waits until 张三 drops out.
        TestBackend.waitFor(() -> !names(statistics, workers).contains("张三"));
        assertEquals(List.of("李四"), names(statistics, workers));
        View row = rows(statistics, workers).get(0);
        assertEquals("电工", text(row, R.id.tv_type_work));

        row.performClick();
        // A worker row starts the details with the worker's id and the type "worker".
        Intent detailsIntent = shadowOf(statistics).getNextStartedActivity();
        assertEquals(RecordDetailsActivity.class.getName(), detailsIntent.getComponent().getClassName());
        assertEquals(LI_ID, detailsIntent.getStringExtra("details_id"));
        assertEquals("worker", detailsIntent.getStringExtra("details_type"));

        // 记工详情: this month's records by day; today's first entry is the new record
        Activity details = Robolectric.buildActivity(RecordDetailsActivity.class, detailsIntent).setup().get();
        ZRecyclerView list = details.findViewById(R.id.recycler_view);
        // More than one item means the header plus at least one day row.
        TestBackend.waitFor(() -> itemCount(list) > 1);
        // Lays the details out so their rows exist as views before they are read.
        layout(details);
        View header = row(list, 0);
        assertEquals("李四", text(header, R.id.tv_user_name));
        View entry = ((ViewGroup) today(list).findViewById(R.id.ll_layout)).getChildAt(0);
        assertEquals(PROJECT_NAME, text(entry, R.id.tv_title));
        assertEquals("零工", text(entry, R.id.tv_type));
        // 1.5 is one day's 工 plus the 0.5个工 of the 2 hours of overtime that the work order below
        // shows.
        assertEquals("1.5个工", text(entry, R.id.tv_money));

        // the header opens the worker's resume
        header.performClick();
        Intent resume = shadowOf(details).getNextStartedActivity();
        assertEquals(PersonnelResumeActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals(LI_ID, resume.getStringExtra("userId"));

        entry.performClick();
        // The entry click starts its activity through the application context, so the intent is
        // taken from the application's shadow and not from the activity's.
        Intent orderIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RecordWorkOrderActivity.class.getName(), orderIntent.getComponent().getClassName());
        assertEquals(recordId, orderIntent.getStringExtra("order_id"));

        // 记工单: the record and its one step so far, the submission
        Activity order = Robolectric.buildActivity(RecordWorkOrderActivity.class, orderIntent).setup().get();
        ZRecyclerView steps = order.findViewById(R.id.recycler_view);
        // Exactly two items: the record's head and its single step, the submission.
        TestBackend.waitFor(() -> itemCount(steps) == 2);
        layout(order);
        View head = row(steps, 0);
        assertEquals("李四的记工单", text(head, R.id.tv_user_name));
        String content = text(head, R.id.tv_content);
        assertTrue(content, content.contains("工种:电工") && content.contains("类型:零工")
                && content.contains("所属项目:" + PROJECT_NAME) && content.contains("加班时长:2.0小时(0.5个工)"));
        assertEquals("提交了记工申请", text(row(steps, 1), R.id.apply_content));
    }

    @Test
    public void projectTabShowsProjectsAndOpensProjectDetails() throws Exception {
        WorkRecordFixtures.liRecordsToday(TestBackend.login(WORKER_LI));
        TestBackend.login(TestBackend.COMPANY);
        Activity statistics = Robolectric.buildActivity(RecordStatisticsActivity.class).setup().get();

        ((ViewGroup) statistics.findViewById(R.id.tl_0)).getChildAt(1).performClick();
        View projects = page(statistics, "项目");
        TestBackend.waitFor(() -> names(statistics, projects).contains(PROJECT_NAME));
        // rows() and names() walk the same children in the same order, so a name's index also
        // picks its row.
        View row = rows(statistics, projects).get(names(statistics, projects).indexOf(PROJECT_NAME));
        // Project rows hide the work-type field that worker rows show.
        assertEquals(View.GONE, row.findViewById(R.id.tv_type_work).getVisibility());

        row.performClick();
        Intent detailsIntent = shadowOf(statistics).getNextStartedActivity();
        assertEquals(PROJECT_ID, detailsIntent.getStringExtra("details_id"));
        assertEquals("project", detailsIntent.getStringExtra("details_type"));

        // project details title the day's entries by worker and open the project from the header
        Activity details = Robolectric.buildActivity(RecordDetailsActivity.class, detailsIntent).setup().get();
        ZRecyclerView list = details.findViewById(R.id.recycler_view);
        TestBackend.waitFor(() -> itemCount(list) > 1);
        layout(details);
        // In project details the header shows the project name, and each day entry is titled by
        // worker.
        assertEquals(PROJECT_NAME, text(row(list, 0), R.id.tv_user_name));
        View entry = ((ViewGroup) today(list).findViewById(R.id.ll_layout)).getChildAt(0);
        assertEquals("李四", text(entry, R.id.tv_title));
        row(list, 0).performClick();
        Intent project = shadowOf(details).getNextStartedActivity();
        assertEquals(AddRecruitProjectActivity.class.getName(), project.getComponent().getClassName());
        // The header passes the whole project as a serializable extra to the edit screen.
        AddedRecruitProjectInfo info = (AddedRecruitProjectInfo) project.getSerializableExtra("added_recruit_project_data");
        assertEquals(PROJECT_NAME, info.getProjectName());
    }

    /** The page (fragment view) of the tab with this title. */
    private static View page(Activity activity, String title) {
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (title.equals(f.getArguments().getString("type"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + title);
    }

    /**
     * Lays the activity out first so the children are current; only the rows attached after layout
     * are returned, not every adapter item.
     */
    private static List<View> rows(Activity activity, View page) {
        layout(activity);
        RecyclerView rv = ((ZRecyclerView) page.findViewById(R.id.recycler_view)).getRecyclerView();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    /**
     * One name per laid-out row, in row order.
     */
    private static List<String> names(Activity activity, View page) {
        List<String> names = new ArrayList<>();
        for (View row : rows(activity, page)) {
            names.add(text(row, R.id.tv_user_name));
        }
        return names;
    }

    /** The details row of today ("DD日"), whose first entry is the newest record of the day. */
    private static View today(ZRecyclerView list) {
        String day = new SimpleDateFormat("dd").format(new Date()) + "日";
        for (int i = 1; i < itemCount(list); i++) {
            View row = row(list, i);
            if (row != null && day.equals(text(row, R.id.tv_time))) {
                return row;
            }
        }
        throw new AssertionError("no row for " + day);
    }
}
