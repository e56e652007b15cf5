package com.garnovik.newbluecollar.ui.activities;

import static com.garnovik.newbluecollar.ui.activities.RecruitSteps.text;
import static com.garnovik.newbluecollar.ui.activities.WorkRecordFixtures.WORKER_LI;
import static com.garnovik.newbluecollar.ui.activities.WorkRecordFixtures.itemCount;
import static com.garnovik.newbluecollar.ui.activities.WorkRecordFixtures.layout;
import static com.garnovik.newbluecollar.ui.activities.WorkRecordFixtures.record;
import static com.garnovik.newbluecollar.ui.activities.WorkRecordFixtures.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Taps.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.dialog.CustomInputDialog;
import com.garnovik.newbluecollar.model.ApplyRecordWorkItem;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.ConfirmDialog;
import app.loading.LoadingDialog;
import testsupport.TestBackend;

/** The company approves or refuses 李四's new records from its to-do list, then archives the approved one. */
@RunWith(RobolectricTestRunner.class)
public class ToDoListActivityTest {

    @Test
    public void companyApprovesRefusesAndArchives() throws Exception {
        String liToken = TestBackend.login(WORKER_LI);
        // Two records are made, one to approve and one to refuse; their ids are kept to check that
        // each opened row is one of them.
        List<String> mine = List.of(WorkRecordFixtures.liRecordsToday(liToken), WorkRecordFixtures.liRecordsToday(liToken));
        String companyToken = TestBackend.login(TestBackend.COMPANY);

        ToDoListActivity todo = Robolectric.buildActivity(ToDoListActivity.class).setup().get();
        ZRecyclerView pending = todo.findViewById(R.id.pending_to_do_list);
        // At least two, since older pending rows may also be listed; the actual count is kept as
        // the baseline.
        TestBackend.waitFor(() -> itemCount(pending) >= 2);
        int pendingCount = itemCount(pending);
        layout(todo);
        assertEquals("李四申请记工", text(row(pending, 0), R.id.apply_record_work));
        assertEquals("待审批", text(row(pending, 0), R.id.approved_or_not));

        // 同意: the newest pending record, confirmed in the dialog; the row leaves the list
        Intent first = openRow(todo, pending);
        String approvedId = item(first).getId();
        assertTrue(mine.contains(approvedId));
        // The detail is built by hand from the captured intent, because Robolectric only records
        // startActivityForResult and does not launch the activity.
        Activity detail = Robolectric.buildActivity(WorkRecordDetailActivity.class, first).setup().get();
        assertEquals("李四的记工单", text(detail, R.id.real_name));
        detail.findViewById(R.id.approved).performClick();
        CustomInputDialog approveDialog = (CustomInputDialog) ShadowDialog.getLatestDialog();
        // Approval takes no note: the dialog's input field is hidden.
        assertEquals(View.GONE, approveDialog.findViewById(R.id.input_edit).getVisibility());
        approveDialog.findViewById(R.id.dialog_ok).performClick();
        // The list keeps the row until the result is handed back; confirmAndReturn delivers it.
        confirmAndReturn(todo, first, detail);
        layout(todo);
        assertEquals(pendingCount - 1, itemCount(pending));
        assertEquals(1, record(companyToken, approvedId).getApprovalStauts().intValue());

        // 拒绝 with a note: the other record
        Intent second = openRow(todo, pending);
        String refusedId = item(second).getId();
        assertTrue(mine.contains(refusedId));
        assertNotEquals(approvedId, refusedId);
        detail = Robolectric.buildActivity(WorkRecordDetailActivity.class, second).setup().get();
        detail.findViewById(R.id.refused).performClick();
        Dialog refuseDialog = ShadowDialog.getLatestDialog();
        ((EditText) refuseDialog.findViewById(R.id.input_edit)).setText("工时不符");
        refuseDialog.findViewById(R.id.dialog_ok).performClick();
        confirmAndReturn(todo, second, detail);
        assertEquals(pendingCount - 2, itemCount(pending));
        assertEquals(2, record(companyToken, refusedId).getApprovalStauts().intValue());
        // The typed note is stored on the record as rejectStatement.
        assertEquals("工时不符", record(companyToken, refusedId).getRejectStatement());

        // 待归档: long-press the approved record (its row now shows 已通过) and confirm
        todo.findViewById(R.id.pending_archive).performClick();
        ZRecyclerView toArchive = todo.findViewById(R.id.pending_archive_list);
        assertEquals(View.VISIBLE, toArchive.getVisibility());
        int archiveCount = itemCount(toArchive);
        layout(todo);
        // The approved row is either the first or the second, so it is picked by its 已通过 label.
        View approvedRow = "已通过".equals(text(row(toArchive, 0), R.id.approved_or_not)) ? row(toArchive, 0) : row(toArchive, 1);
        assertEquals("已通过", text(approvedRow, R.id.approved_or_not));
        approvedRow.performLongClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定将已审批的记工归档吗？", text(confirm.getWindow().getDecorView(), android.R.id.message));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> "归档成功".equals(ShadowToast.getTextOfLatestToast()));
        // Archiving removes exactly one row, and the server marks the record filed 1.
        assertEquals(archiveCount - 1, itemCount(toArchive));
        assertEquals(1, record(companyToken, approvedId).getFiled().intValue());
    }

    @Test
    public void refusalWithoutANoteIsNotSent() throws Exception {
        String id = WorkRecordFixtures.liRecordsToday(TestBackend.login(WORKER_LI));
        String companyToken = TestBackend.login(TestBackend.COMPANY);
        ToDoListActivity todo = Robolectric.buildActivity(ToDoListActivity.class).setup().get();
        ZRecyclerView pending = todo.findViewById(R.id.pending_to_do_list);
        TestBackend.waitFor(() -> itemCount(pending) >= 1);
        layout(todo);
        Intent open = openRow(todo, pending);
        // The newest pending row is this test's record.
        assertEquals(id, item(open).getId());
        Activity detail = Robolectric.buildActivity(WorkRecordDetailActivity.class, open).setup().get();

        detail.findViewById(R.id.refused).performClick();
        Dialog refuseDialog = ShadowDialog.getLatestDialog();
        assertEquals("请输入拒绝原因", ((EditText) refuseDialog.findViewById(R.id.input_edit)).getHint().toString());
        // ok is tapped with the note left empty.
        refuseDialog.findViewById(R.id.dialog_ok).performClick();

        // The refusal is not sent: the toast repeats the hint, the same dialog stays open as the
        // latest, and the server's record stays at status 0.
        assertEquals("请输入拒绝原因", ShadowToast.getTextOfLatestToast());
        assertTrue(refuseDialog.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() == refuseDialog);
        assertEquals(0, record(companyToken, id).getApprovalStauts().intValue());
    }

    @Test
    public void onlyApprovedRecordsAreArchived() throws Exception {
        String id = WorkRecordFixtures.liRecordsToday(TestBackend.login(WORKER_LI));
        String companyToken = TestBackend.login(TestBackend.COMPANY);
        ToDoListActivity todo = Robolectric.buildActivity(ToDoListActivity.class).setup().get();
        ZRecyclerView toArchive = todo.findViewById(R.id.pending_archive_list);
        // The archive rows load before their tab is shown; the wait then the tap confirm this.
        TestBackend.waitFor(() -> itemCount(toArchive) >= 1);
        todo.findViewById(R.id.pending_archive).performClick();
        int archiveCount = itemCount(toArchive);
        layout(todo);
        View row = row(toArchive, 0);
        // The top row is this test's record, still pending.
        assertEquals("待审批", text(row, R.id.approved_or_not));

        // a pending record: the server refuses to file it, the row stays and no success is shown
        row.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the loading dialog appear; it is captured and awaited to close, which marks
        // the server's answer as handled.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        TestBackend.waitFor(() -> !loading.isShowing());
        // No success toast appears, the row count is unchanged and filed stays 0.
        assertNotEquals("归档成功", ShadowToast.getTextOfLatestToast());
        assertEquals(archiveCount, itemCount(toArchive));
        assertEquals(0, record(companyToken, id).getFiled().intValue());
    }

    /** Taps the first row of the list and returns the intent that opens the record's detail for a result. */
    private static Intent openRow(ToDoListActivity todo, ZRecyclerView list) {
        // Rows are laid out before the first one is read.
        layout(todo);
        row(list, 0).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(todo).getNextStartedActivityForResult();
        assertEquals(WorkRecordDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        // The request code ties the detail's result to the list's result handling.
        assertEquals(ToDoListActivity.REQUEST_CODE_DETAIL, started.requestCode);
        return started.intent;
    }

    /** Waits for 提交成功, taps its button and hands the detail's result back to the list. */
    private static void confirmAndReturn(ToDoListActivity todo, Intent started, Activity detail) throws Exception {
        // The success dialog appears only after the server answers, so it is awaited by its type.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("提交成功", text(done.getWindow().getDecorView(), android.R.id.message));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the button's work run before the finish and the result are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // receiveResult delivers the detail's result to the list as if the detail had returned;
        // this is what makes the list drop the handled row.
        shadowOf(todo).receiveResult(started, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
    }

    private static ApplyRecordWorkItem item(Intent intent) {
        // The opened record travels as the serializable apply_record_work extra; its id finds it
        // on the server.
        return (ApplyRecordWorkItem) intent.getSerializableExtra("apply_record_work");
    }
}
