/*
 * Tests one recruitment's detail screen, reached as a company user reaches it: the management list
 * opens with three recruitments, and row 1 is tapped. One test refreshes, stops and restarts the
 * recruitment, declining the first stop. It checks both the status text and the order in which the
 * labour market lists work types. The other test edits the recruitment through the release form
 * and hands the form's result back. RecruitSteps.answer replies to the confirmation dialog each
 * action opens. market() reads the public work list through the API to see the server-side effect.
 */
package com.garnovik.newbluecollar.ui.activities;

import static com.garnovik.newbluecollar.ui.activities.RecruitSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.PublishRecruitmentList;
import com.garnovik.newbluecollar.model.WorkListReply;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import testsupport.TestBackend;

/** One of the company's recruitments, opened from its list: refresh, stop, restart and edit, each confirmed. */
@RunWith(RobolectricTestRunner.class)
public class CompanyRecruitmentDetailActivityTest {

    /**
     * The management list the detail was opened from; follow() reads the started intent from it.
     */
    private RecruitmentManagementActivity list;
    private CompanyRecruitmentDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.api();
        BackendServer.reset();
        TestBackend.login(TestBackend.COMPANY);
        // The list must show these three recruitments before a row is tapped.
        list = RecruitmentManagementActivityTest.open(Arrays.asList("木工", "防水工", "泥瓦工"));
        // Row 1 is the middle recruitment, the 防水工 one checked below.
        RecruitSteps.row(list, R.id.zr_publish, 1).performClick();
        activity = RecruitSteps.follow(list, CompanyRecruitmentDetailActivity.class);
        // 正在招聘 appears once the detail has loaded and the recruitment is active.
        TestBackend.waitFor(() -> "正在招聘".equals(text(activity, R.id.tv_status)));
    }

    @Test
    public void refreshStopAndRestart() throws Exception {
        assertEquals("防水工（包工）", text(activity, R.id.tv_work_type));
        assertEquals("45元/平米", text(activity, R.id.tv_salary));
        assertEquals("员村厂房翻新", text(activity, R.id.tv_work));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.map_container).getVisibility());

        activity.findViewById(R.id.tv_refresh).performClick();
        // Confirming the refresh should move this recruitment to the top of the market list.
        RecruitSteps.answer(true);
        TestBackend.waitFor(() -> activity.getString(R.string.update_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("防水工", market().get(0));

        activity.findViewById(R.id.tv_stop_recruitment).performClick();
        // Declining the first stop dialog must change nothing; only the second, confirmed tap
        // stops the recruitment.
        RecruitSteps.answer(false);
        activity.findViewById(R.id.tv_stop_recruitment).performClick();
        RecruitSteps.answer(true);
        TestBackend.waitFor(() -> "停止招聘".equals(text(activity, R.id.tv_status)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_restart_recruit).getVisibility());
        // A stopped recruitment drops out of the market.
        assertFalse(market().contains("防水工"));

        activity.findViewById(R.id.tv_restart_recruitment).performClick();
        RecruitSteps.answer(true);
        TestBackend.waitFor(() -> "正在招聘".equals(text(activity, R.id.tv_status)));
        // After the restart it is listed again, first, ahead of the other work types.
        assertEquals(Arrays.asList("防水工", "木工", "电工", "钢筋工"), market());

        activity.onBackPressed();
        // Going back sets RESULT_OK and puts the updated item under recruitmentItem.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        PublishRecruitmentList.RecordsDTO back = (PublishRecruitmentList.RecordsDTO)
                shadowOf(activity).getResultIntent().getSerializableExtra("recruitmentItem");
        assertEquals(0, back.getRecruitment());
    }

    /** 修改 opens the release form filled with the recruitment; what is saved there shows here. */
    @Test
    public void editInTheReleaseForm() throws Exception {
        activity.findViewById(R.id.tv_update).performClick();
        // 修改 should start the release form in edit mode, filled with this recruitment's fields.
        RecruitReleaseActivity form = RecruitSteps.follow(activity, RecruitReleaseActivity.class);
        assertEquals("修改招聘信息", text(form, R.id.tool_bar_title));
        assertEquals("员村厂房翻新", text(form, R.id.project_name));
        assertEquals("屋面防水，持证上岗", text(form, R.id.extra_info));
        ((EditText) form.findViewById(R.id.extra_info)).setText("屋面防水，自带工具");
        form.findViewById(R.id.release).performClick();
        // Releasing asks for confirmation; once it is accepted, the form finishes.
        ProfileScreens.confirm();
        assertTrue(form.isFinishing());

        // The form's result is delivered to the detail by hand, which makes the detail reload.
        shadowOf(activity).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), null);
        TestBackend.waitFor(() -> "屋面防水，自带工具".equals(text(activity, R.id.tv_other_instructions)));
        // Fields that were not edited keep their values.
        assertEquals("45元/平米", text(activity, R.id.tv_salary));
        assertEquals("广州市天河区员村二横路8号", text(activity, R.id.tv_work_place));
    }

    /** The work types the labour market lists now, first to last. */
    private static List<String> market() {
        Map<String, Object> query = new HashMap<>();
        // The first page of up to 50 entries, enough for all the test data.
        query.put("current", 1);
        query.put("size", 50);
        List<String> types = new ArrayList<>();
        for (WorkListReply.RecordsDTO r : TestBackend.api().getWorkList(RecruitSteps.headers(), query).blockingFirst().data.records) {
            types.add(r.workTypeName);
        }
        return types;
    }
}
