/*
 * Walks the worker's 我的记工 screens under Robolectric: a month list, that month's day list, and one
 * day's editable record, all within the same WorkStatisticsActivity. open logs in and keeps the
 * token that saved() later uses to read the record back from the backend. tapRow waits for a row
 * with a given text, and field reads an EditText or TextView on the current screen. The tests
 * change a record and check the totals the screen computes, what the backend stores, and that an
 * archived record is refused.
 */
package com.garnovik.newbluecollar.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static testsupport.Taps.tappable;
import static testsupport.Taps.text;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.WorkDayRecord;
import com.garnovik.newbluecollar.model.WorkRecordDetail;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.dialog.ConfirmDialog;
import app.util.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import testsupport.TestBackend;

/** 我的记工: months, then one month's days, then one record modified. */
@RunWith(RobolectricTestRunner.class)
public class WorkStatisticsActivityTest {

    /**
     * Token of the account opened by open, used by saved() to read that account's records.
     */
    private String token;
    private WorkStatisticsActivity activity;

    @Before
    public void setUp() {
        // The backend's data is reset before each test, because every test edits records.
        TestBackend.api();
        BackendServer.reset();
    }

    @Test
    public void modifiesAContractRecordFromTheMonthAndDayLists() throws Exception {
        open(TestBackend.WORKER);
        View month = tapRow(R.id.work_month_list, R.id.month_title, "2025-03");
        assertEquals("1.5个工", text(month, R.id.work_and_overtime_num)); // 8/8 + 3/6
        assertEquals("1850元", text(month, R.id.total_money));           // 450 + 40 × 35
        // Tapping the month row replaces the month list with that month's days on the same
        // activity.
        month.performClick();

        View day = tapRow(R.id.work_day_list, R.id.day_title, "2025-03-04");
        assertEquals("40平米", text(day, R.id.completed_amount));
        day.performClick();

        // The detail loads asynchronously, so the test waits for the stored amount 40 before
        // editing.
        TestBackend.waitFor(() -> "40".equals(field(R.id.completed_amount)));
        ((EditText) activity.findViewById(R.id.completed_amount)).setText("50");
        // The total follows the amount as it is typed: 50 × 35 = 1750, the contract money alone.
        assertEquals("1750", field(R.id.total_money));
        activity.findViewById(R.id.modify).performClick();

        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ConfirmDialog done = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("提交成功", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> activity.isFinishing()); // confirming closes the screen

        // Read back from the backend, not the screen, so the test proves the change was sent and
        // stored.
        WorkRecordDetail saved = saved("2025-03-04");
        assertEquals(50, saved.getCompletedAmount());
        assertEquals(1750f, saved.getContractJobMoney(), 0.001f);
        assertEquals(Integer.valueOf(0), saved.getApprovalStauts()); // waits for approval again
    }

    @Test
    public void dayWorkHoursLeftEmptyAreSentAsZero() throws Exception {
        open("13800000002"); // 李四: 2025-03-04, 8 h + 2 h overtime at 400 a day
        tapRow(R.id.work_month_list, R.id.month_title, "2025-03").performClick();
        tapRow(R.id.work_day_list, R.id.day_title, "2025-03-04").performClick();
        // Waits for 李四's stored overtime of 2 before editing it.
        TestBackend.waitFor(() -> "2".equals(field(R.id.work_over_time)));

        // a lone "." is no number: nothing is sent
        ((EditText) activity.findViewById(R.id.work_over_time)).setText(".");
        activity.findViewById(R.id.modify).performClick();
        // The overtime is still 2, so nothing was sent for the lone ".".
        assertEquals(2f, saved("2025-03-04").getWorkOvertimeTime(), 0.001f);

        ((EditText) activity.findViewById(R.id.work_over_time)).setText("");
        // With the overtime field empty, the total time shown is 8 + 0 = 8 hours.
        assertEquals("8", field(R.id.total_time));
        activity.findViewById(R.id.modify).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);

        WorkRecordDetail saved = saved("2025-03-04");
        // The empty field was sent as 0, and the money was recomputed without overtime.
        assertEquals(0f, saved.getWorkOvertimeTime(), 0.001f);
        assertEquals(400f, saved.getOddJobMoney(), 0.001f); // 8/8 个工 × 400
    }

    @Test
    public void anArchivedRecordIsNotChanged() throws Exception {
        open(TestBackend.WORKER); // 2025-03-03 is approved and archived
        tapRow(R.id.work_month_list, R.id.month_title, "2025-03").performClick();
        tapRow(R.id.work_day_list, R.id.day_title, "2025-03-03").performClick();
        // Waits until the archived day's work time, 8, is on screen.
        TestBackend.waitFor(() -> "8".equals(field(R.id.work_time)));

        ((EditText) activity.findViewById(R.id.work_time)).setText("10");
        activity.findViewById(R.id.modify).performClick();

        // The refusal arrives as a toast; the test polls the latest toast's text.
        TestBackend.waitFor(() -> "已归档的记工不能修改".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        // The backend still holds 8 hours, so the change to 10 was not stored.
        assertEquals(8f, saved("2025-03-03").getWorkTime(), 0.001f);
    }

    private void open(String phone) throws Exception {
        token = TestBackend.login(phone);
        // No intent is passed; the screen lists records for the account logged in just before.
        activity = Robolectric.buildActivity(WorkStatisticsActivity.class).setup().get();
    }

    /** Waits for the list to show a row with that text, and returns the row. */
    private View tapRow(int listId, int textId, String shown) throws Exception {
        // The lambda's result is not kept, so the row is looked up again once it exists.
        TestBackend.waitFor(() -> tappable(activity.findViewById(listId), textId, shown) != null);
        return tappable(activity.findViewById(listId), textId, shown);
    }

    private String field(int id) {
        TextView view = activity.findViewById(id);
        // Null when the current screen has no view with that id, for example before a day is
        // opened.
        return view == null ? null : view.getText().toString();
    }

    /** The caller's record of that day, as the backend now holds it (a worker sees only his own). */
    private WorkRecordDetail saved(String day) {
        Map<String, String> headers = new HashMap<>();
        // The header is built from the token that open stored, so only that account's records come
        // back.
        headers.put("Authorization", "Bearer" + token);
        Map<String, Object> query = new HashMap<>();
        // Only the first page of up to 50 records is searched; a day that is not on it ends in the
        // AssertionError below.
        query.put("current", 1);
        query.put("size", 50);
        for (WorkDayRecord r : TestBackend.api().getDayWorkRecord(headers, query).blockingFirst().data.records) {
            // The first record whose date formats to the given yyyy-MM-dd day is the one returned.
            if (day.equals(CommonUtils.formatDate(new Date(r.getRecordDate()), "yyyy-MM-dd"))) {
                return TestBackend.api().getRecordWorkDetail(headers, r.getId()).blockingFirst().data;
            }
        }
        throw new AssertionError("no record on " + day);
    }
}
