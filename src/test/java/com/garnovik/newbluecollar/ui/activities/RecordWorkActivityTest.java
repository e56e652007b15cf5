/*
 * Drives the 记工 form: a day's wage record and a contract by quantity are filled through pickers
 * and dialogs, submitted, and read back raw from the backend to check the computed money. Further
 * tests hold the work and overtime standards and hours to 24, and cap the photos at three. setUp
 * resets the backend, logs in the worker and builds a fresh activity for each test; tearDown
 * clears the album source. savedRecord finds a record by its address, which each test keeps
 * unique, in the first page of the list, then fetches it by id over HTTP.
 */
package com.garnovik.newbluecollar.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Taps.tappable;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerio.library.media.MediaSelector;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.WorkDayRecord;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zcolin.gui.ZKeyValueEditView;
import com.zcolin.gui.ZKeyValueView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import testsupport.TestBackend;

/** 记工: a day's work of one worker, and a contract by quantity, from the form to the backend. */
@RunWith(RobolectricTestRunner.class)
public class RecordWorkActivityTest {

    private String token;
    /**
     * Built fresh in setUp; every user-step helper acts on this instance.
     */
    private RecordWorkActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.api();
        BackendServer.reset();
        token = TestBackend.login(TestBackend.WORKER);
        activity = Robolectric.buildActivity(RecordWorkActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        MediaSelector.setSourceDir(null);
    }

    @Test
    public void recordsOneWorkersDay() throws Exception {
        // One album photo is prepared for the album pick at the end of the form.
        AccountScreens.photos(activity, 1);
        type(R.id.zev_employed_company_name, "华建劳务有限公司");
        pickWorkType(R.id.zvv_work_type, "钢筋工");
        // 8 hours of work count as one 工 and 6 hours of overtime as one 工; the money check below
        // relies on these.
        workStandard("8", "6");
        type(R.id.zev_work_length, "8");
        type(R.id.zev_overtime_length, "3");
        ((EditText) activity.findViewById(R.id.et_work_price)).setText("300");
        pickProject(R.id.zvv_work_project, "员村厂房翻新");
        type(R.id.zev_work_address, "员村二横路8号");
        addPhotosFromAlbum(R.id.rv_record_image_single);

        activity.findViewById(R.id.tv_ok).performClick();
        // Submission is asynchronous, so the test polls until the success toast appears.
        TestBackend.waitFor(() -> "记工成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // A successful record opens WorkStatisticsActivity.
        assertEquals(WorkStatisticsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JsonObject saved = savedRecord("员村二横路8号");
        // Day work is saved with recordWorkType 0; the contract test expects 1.
        assertEquals(0, saved.get("recordWorkType").getAsInt());
        assertEquals("钢筋工", saved.get("workTypeName").getAsString());
        assertEquals("员村厂房翻新", saved.get("projectName").getAsString());
        assertEquals(450.0, saved.get("oddJobMoney").getAsDouble(), 0.001); // 8/8 + 3/6 = 1.5 个工 × 300
        assertEquals(1, saved.getAsJsonArray("recordWorkFileList").size());
    }

    @Test
    public void recordsAContractByQuantity() throws Exception {
        // Switches the form to the contract tab, whose fields have ids ending in _all.
        activity.findViewById(R.id.tv_work_all).performClick();
        type(R.id.zev_employed_company_name_all, "华建劳务有限公司");
        pickWorkType(R.id.zvv_work_type_all, "木工");
        type(R.id.zev_work_content, "三层模板支设");
        activity.findViewById(R.id.zvv_valuation_unit).performClick();
        // The unit dialog loads its units asynchronously, so 平米 is polled for before it is tapped.
        Dialog units = ShadowDialog.getLatestDialog();
        TestBackend.waitFor(() -> tappable(units.findViewById(R.id.zrv_valuation_unit), R.id.tv_unit, "平米") != null);
        tappable(units.findViewById(R.id.zrv_valuation_unit), R.id.tv_unit, "平米").performClick();
        units.findViewById(R.id.tv_ok).performClick();
        ((EditText) activity.findViewById(R.id.et_all_price)).setText("35");
        type(R.id.zev_work_complete, "40");
        pickProject(R.id.zvv_work_project_all, "天河商业中心二期");
        type(R.id.zev_work_address_all, "天河路200号B座");

        activity.findViewById(R.id.tv_ok).performClick();
        TestBackend.waitFor(() -> "记工成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        assertEquals(WorkStatisticsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JsonObject saved = savedRecord("天河路200号B座");
        assertEquals(1, saved.get("recordWorkType").getAsInt());
        assertEquals("木工", saved.get("workTypeName").getAsString());
        assertEquals("平米", saved.get("chargeUnit").getAsString());
        assertEquals("三层模板支设", saved.get("contractJobContent").getAsString());
        assertEquals(1400.0, saved.get("contractJobMoney").getAsDouble(), 0.001); // 40 平米 × 35
    }

    @Test
    public void hoursAreLimitedTo24() throws Exception {
        // each standard above 0 (the wage is divided by it) and at most 24 hours: the dialog says so and stays open
        activity.findViewById(R.id.zvv_work_standard).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An overtime standard of 0 is refused with no toast checked; the dialog stays open.
        standards(dialog, "8", "0");
        assertTrue(dialog.isShowing());
        standards(dialog, "25", "6");
        assertEquals("上班标准不能超过24小时", ShadowToast.getTextOfLatestToast());
        standards(dialog, "8", "25");
        assertEquals("加班标准不能超过24小时", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        standards(dialog, "8", "6");
        // A valid pair closes the dialog and writes the summary into the standard field.
        assertFalse(dialog.isShowing());
        assertEquals("上班8小时算1个工，加班6小时算一个工",
                ((ZKeyValueView) activity.findViewById(R.id.zvv_work_standard)).getValueText());

        // work plus overtime at most 24 hours: 25 is refused before anything is sent, 24 is recorded
        type(R.id.zev_employed_company_name, "华建劳务有限公司");
        pickWorkType(R.id.zvv_work_type, "钢筋工");
        ((EditText) activity.findViewById(R.id.et_work_price)).setText("300");
        pickProject(R.id.zvv_work_project, "天河商业中心二期");
        type(R.id.zev_work_address, "天河路200号通宵");
        // With the 8/6 standard kept from above, 10 + 15 = 25 hours exceeds 24 and is refused; 10
        // + 14 = 24 is accepted below.
        type(R.id.zev_work_length, "10");
        type(R.id.zev_overtime_length, "15");
        activity.findViewById(R.id.tv_ok).performClick();
        assertEquals("上班和加班时长合计不能超过24小时", ShadowToast.getTextOfLatestToast());
        // Null means no record with that address exists, so the refused form sent nothing.
        assertNull(savedRecord("天河路200号通宵"));

        type(R.id.zev_overtime_length, "14");
        activity.findViewById(R.id.tv_ok).performClick();
        TestBackend.waitFor(() -> "记工成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(14, savedRecord("天河路200号通宵").get("workOvertimeTime").getAsDouble(), 0.001);
    }

    @Test
    public void atMostThreePhotos() throws Exception {
        // Five photos are offered, but the grid stops at three.
        AccountScreens.photos(activity, 5);
        RecyclerView grid = activity.findViewById(R.id.rv_record_image_single);
        addPhotosFromAlbum(R.id.rv_record_image_single);
        layout(grid);
        // At three photos the add tile is gone.
        assertEquals(3, grid.getChildCount()); // three photos and no add tile
        assertEquals(3, shownPhotos(grid));

        // Removing the first photo brings the add tile back for the next pick.
        grid.getChildAt(0).findViewById(R.id.iv_close).performClick(); // remove one
        layout(grid);
        assertEquals(2, shownPhotos(grid));
        addPhotosFromAlbum(R.id.rv_record_image_single); // the album now hands over only one more
        layout(grid);
        assertEquals(3, grid.getChildCount());
        assertEquals(3, shownPhotos(grid));
    }

    // ---- user steps ----

    private void type(int id, String text) {
        ((ZKeyValueEditView) activity.findViewById(id)).getEtValue().setText(text);
    }

    /**
     * The field click starts the work-type screen, and ProfileScreens drives it and returns the
     * answer.
     */
    private void pickWorkType(int id, String name) throws Exception {
        activity.findViewById(id).performClick();
        ProfileScreens.pickWorkTypes(activity, name);
    }

    /**
     * The field click starts WorkerProjectActivity; the named project row is polled for, tapped
     * and confirmed, and the picker's result is handed back by hand.
     */
    private void pickProject(int id, String name) throws Exception {
        activity.findViewById(id).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        WorkerProjectActivity picker = Robolectric.buildActivity(WorkerProjectActivity.class, started).setup().get();
        TestBackend.waitFor(() -> row(picker, name) != null);
        row(picker, name).performClick();
        picker.findViewById(R.id.ok).performClick();
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /**
     * Opens the standard dialog from its field and fills it.
     */
    private void workStandard(String work, String overtime) {
        activity.findViewById(R.id.zvv_work_standard).performClick();
        standards(ShadowDialog.getLatestDialog(), work, overtime);
    }

    /**
     * Fills both hour standards and presses OK; the dialog validates them and stays open on bad
     * input.
     */
    private static void standards(Dialog dialog, String work, String overtime) {
        ((EditText) dialog.findViewById(R.id.et_work_standard)).setText(work);
        ((EditText) dialog.findViewById(R.id.et_overtime_standard)).setText(overtime);
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    /** Taps the add tile (the last one, without a close button) and chooses the album. */
    private void addPhotosFromAlbum(int gridId) {
        // The add tile is taken as the last child; asserting its close button is hidden makes a
        // full grid, which has no add tile, fail here.
        RecyclerView grid = activity.findViewById(gridId);
        layout(grid);
        View add = grid.getChildAt(grid.getChildCount() - 1);
        assertEquals(View.GONE, add.findViewById(R.id.iv_close).getVisibility());
        add.findViewById(R.id.iv_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
    }

    /**
     * Drains the main looper, then measures the grid 1080 wide with unbounded height so every tile
     * gets a laid-out child view.
     */
    private static void layout(RecyclerView grid) {
        shadowOf(Looper.getMainLooper()).idle();
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
    }

    /**
     * Counts tiles with a visible close button; the add tile hides it, so it is never counted.
     */
    private static int shownPhotos(RecyclerView grid) {
        int photos = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            photos += grid.getChildAt(i).findViewById(R.id.iv_close).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return photos;
    }

    /** The record at that address as the backend holds it, read raw: the app's models carry no photo list. */
    private JsonObject savedRecord(String address) throws Exception {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer" + token);
        Map<String, Object> query = new HashMap<>();
        // Only the first page of 50 records is searched; a record beyond it, or no match at all,
        // gives null.
        query.put("current", 1);
        query.put("size", 50);
        List<WorkDayRecord> records = TestBackend.api().getDayWorkRecord(headers, query).blockingFirst().data.records;
        for (WorkDayRecord r : records) {
            if (address.equals(r.getWorkAddress())) {
                // The record is read by id straight from the backend's recordWork endpoint, and
                // the "data" object of the reply is returned.
                Request get = new Request.Builder().url(BackendServer.start() + "alumina/v1/recordWork/" + r.getId())
                        .header("Authorization", "Bearer" + token).build();
                String body = new OkHttpClient().newCall(get).execute().body().string();
                return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
            }
        }
        return null;
    }

    /**
     * The project row whose name text matches, or null until the list shows it.
     */
    private static View row(Activity picker, String name) {
        return tappable(picker.findViewById(R.id.zrv_project_list), R.id.tv_project_name, name);
    }
}
