/*
 * Tests the company's archive of filed work records under Robolectric against the test backend.
 * liFiledRecord first makes a fresh record for 李四 through the fixtures, then approves it and files
 * it with two separate PUTs in that order. The tests reach the archive from the to-do menu or open
 * it directly, then read its rows through lines(). lines() relies on rows() laying the window out
 * so the RecyclerView has child views, and it tells month headers from record rows by which
 * TextView a row holds. The tests check grouping, searching by name with the button, with Enter
 * and by clearing the field, and the detail screen of a filed record.
 */
package com.garnovik.newbluecollar.ui.activities;

import static com.garnovik.newbluecollar.ui.activities.WorkRecordFixtures.WORKER_LI;
import static com.garnovik.newbluecollar.ui.activities.WorkRecordFixtures.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.ApplyRecordWorkItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.TestBackend;

/** The archive of filed records, grouped by month, searched by the worker's name. */
@RunWith(RobolectricTestRunner.class)
public class WorkRecordArchiveActivityTest {

    /** 李四 records today; the company approves and files it the way the to-do screens send it. */
    private static String liFiledRecord() throws Exception {
        // The record's date is now, so it falls under the current month's header in the archive.
        String id = WorkRecordFixtures.liRecordsToday(TestBackend.login(WORKER_LI));
        String companyToken = TestBackend.login(TestBackend.COMPANY);
        Map<String, Object> approve = new HashMap<>();
        approve.put("id", id);
        approve.put("approvalStauts", 1);
        approve.put("approvalTime", System.currentTimeMillis());
        // Each PUT's code is checked, so a failed approval or filing stops the test here rather
        // than as a missing archive row later.
        assertEquals("00", WorkRecordFixtures.put(companyToken, approve));
        Map<String, Object> file = new HashMap<>();
        file.put("id", id);
        file.put("filed", 1);
        file.put("filedTime", System.currentTimeMillis());
        // Filing comes after approval, as a second request on the same id.
        assertEquals("00", WorkRecordFixtures.put(companyToken, file));
        return id;
    }

    @Test
    public void companySearchesTheArchiveAndOpensARecord() throws Exception {
        String id = liFiledRecord();

        // 归档库 from the to-do list's menu
        ToDoListActivity todo = Robolectric.buildActivity(ToDoListActivity.class).setup().get();
        // The toolbar builds its menu later, so the item may be absent right after setup.
        TestBackend.waitFor(() -> todo.toolbar.getMenu().findItem(R.id.archive_action) != null);
        todo.toolbar.getMenu().findItem(R.id.archive_action).getActionView().performClick();
        // The archive is built from this exact intent, so it gets whatever extras the to-do screen
        // sends.
        Intent archiveIntent = shadowOf(todo).getNextStartedActivity();
        assertEquals(WorkRecordArchiveActivity.class.getName(), archiveIntent.getComponent().getClassName());

        WorkRecordArchiveActivity archive = Robolectric.buildActivity(WorkRecordArchiveActivity.class, archiveIntent).setup().get();
        // The archive loads from the backend asynchronously; the lambda re-reads the laid-out rows
        // on each poll.
        TestBackend.waitFor(() -> lines(archive).contains("李四申请记工"));
        assertTrue(lines(archive).contains("张三申请记工"));
        // Besides Li's new record, the archive already holds a 张三 record grouped under 03月.
        assertTrue(lines(archive).contains("03月"));

        ((EditText) archive.findViewById(R.id.search_edit)).setText("李四");
        archive.findViewById(R.id.search_action).performClick();
        TestBackend.waitFor(() -> lines(archive).contains("李四申请记工") && !lines(archive).contains("张三申请记工"));
        List<String> found = lines(archive);
        // The search leaves one group, today's month, because Li's record was dated now; in July,
        // for example, the header reads "07月". The row after it is Li's record.
        assertEquals(new java.text.SimpleDateFormat("MM").format(new java.util.Date()) + "月", found.get(0));
        assertEquals("李四申请记工", found.get(1));
        assertFalse(found.contains("03月"));

        // the newest filed record comes first; a tap opens its detail, no longer open to approval
        rows(archive).get(1).performClick();
        Intent open = shadowOf(archive).getNextStartedActivity();
        // The row hands the whole item to the detail screen as a Serializable extra under
        // "apply_record_work".
        ApplyRecordWorkItem item = (ApplyRecordWorkItem) open.getSerializableExtra("apply_record_work");
        assertEquals(id, item.getId());
        Activity detail = Robolectric.buildActivity(WorkRecordDetailActivity.class, open).setup().get();
        assertEquals("李四的记工单", ((TextView) detail.findViewById(R.id.real_name)).getText().toString());
        assertEquals("已通过", ((TextView) detail.findViewById(R.id.approved_or_not)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.apply_approved).getVisibility());
        // isShown is false when the approve control, or any view it sits in, is not visible, so a
        // filed record offers no approval.
        assertFalse(detail.findViewById(R.id.approved).isShown());
    }

    @Test
    public void typedNameSearchesOnEnterAndClearingRestoresTheArchive() throws Exception {
        liFiledRecord();
        // Opened without an intent, unlike the first test, so the archive does not need the to-do
        // screen's extras.
        WorkRecordArchiveActivity archive = Robolectric.buildActivity(WorkRecordArchiveActivity.class).setup().get();
        TestBackend.waitFor(() -> lines(archive).contains("张三申请记工"));
        EditText search = archive.findViewById(R.id.search_edit);

        // typing alone does not search; Enter does
        search.setText("李四");
        // Any work the text change queued has run, yet the 张三 row is still listed, so typing alone
        // did not search.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lines(archive).contains("张三申请记工"));
        // A single ACTION_DOWN of Enter is enough to start the search.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestBackend.waitFor(() -> lines(archive).contains("李四申请记工") && !lines(archive).contains("张三申请记工"));

        // clearing the field lists the whole archive again
        search.setText("");
        TestBackend.waitFor(() -> lines(archive).contains("张三申请记工"));
        assertTrue(lines(archive).contains("李四申请记工"));
    }

    private static List<View> rows(Activity activity) {
        // Without a layout pass the RecyclerView has no child views, and the list would read as
        // empty.
        layout(activity);
        RecyclerView list = activity.findViewById(R.id.archive_month_list);
        List<View> rows = new ArrayList<>();
        // Only rows laid out inside the 1080x1920 window become children, so records further down
        // are not counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Each row's text as shown: a month header ("MM月") or a record ("<name>申请记工"). */
    private static List<String> lines(Activity activity) {
        List<String> lines = new ArrayList<>();
        for (View row : rows(activity)) {
            TextView month = row.findViewById(R.id.month);
            TextView record = row.findViewById(R.id.apply_record_work);
            // findViewById returns null for the TextView a row lacks, so the non-null one gives
            // the row's kind.
            lines.add((month != null ? month : record).getText().toString());
        }
        return lines;
    }
}
