/*
 * Robolectric tests of publishing a recruitment as a signed-in company, driven through the real
 * screens. The long test walks the publish form and each sub-screen it opens (project, work type,
 * work type picker, salary). On every empty form it first taps submit to check the refusal toast,
 * then fills the missing field. Each sub-screen's result is handed back to its opener with back,
 * because every screen here is built on its own. Finally it checks the new recruitment on the
 * server, in the company's list and in a worker's labour market. The second test drives the
 * contract-pay salary screen alone and checks the result it returns.
 */
package com.garnovik.newbluecollar.ui.activities;

import static com.garnovik.newbluecollar.ui.activities.RecruitSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Taps.tappable;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.PublishRecruitmentList;
import com.garnovik.newbluecollar.ui.fragments.ContractWorkSalaryFragment;
import com.zcolin.gui.ZKeyValueEditView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import testsupport.TestBackend;

/** Publishing a recruitment from 工人招聘 through its sub-screens, each form refusing what it lacks. */
@RunWith(RobolectricTestRunner.class)
public class RecruitReleaseActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.api();
        BackendServer.reset();
        TestBackend.login(TestBackend.COMPANY);
    }

    @Test
    public void publishShowsInManagementAndMarket() throws Exception {
        // The list opened here stays alive until the end, so its refresh after publishing can be
        // checked.
        RecruitmentManagementActivity list = RecruitmentManagementActivityTest.open(Arrays.asList("木工", "防水工", "泥瓦工"));
        list.findViewById(R.id.tv_publish).performClick();
        RecruitReleaseActivity form = RecruitSteps.follow(list, RecruitReleaseActivity.class);
        // Each release call taps submit and expects the toast for the first missing field, so
        // these checks follow the order in which the form validates.
        release(form, "请添加所属项目");

        form.findViewById(R.id.to_add_belong_project).performClick();
        AddRecruitProjectActivity projects = RecruitSteps.follow(form, AddRecruitProjectActivity.class);
        // The project list loads asynchronously, so the row is looked up again after the wait
        // instead of being assumed present.
        TestBackend.waitFor(() -> tappable(projects.findViewById(R.id.added_recruit_project_list), R.id.project_name, "员村厂房翻新") != null);
        tappable(projects.findViewById(R.id.added_recruit_project_list), R.id.project_name, "员村厂房翻新").performClick();
        projects.findViewById(R.id.ok).performClick();
        back(form, projects);
        // The contact is not typed: choosing the project fills it in.
        assertEquals("赵建华", text(form, R.id.contact));
        release(form, "请添加招聘工种");

        // The form's RecyclerView has no child rows until it is measured and laid out; child 0 is
        // the entry that opens the work type screen.
        RecruitSteps.layout(form);
        ((RecyclerView) form.findViewById(R.id.recruit_work_type_list)).getChildAt(0).performClick();
        AddRecruitWorkTypeActivity type = RecruitSteps.follow(form, AddRecruitWorkTypeActivity.class);
        add(type, "请选择工种");
        type.findViewById(R.id.choose_work_type).performClick();
        SelectWorkTypeActivity types = RecruitSteps.follow(type, SelectWorkTypeActivity.class);
        TestBackend.waitFor(() -> tappable(types.findViewById(R.id.work_category_list), R.id.work_type_title, "钢筋工") != null);
        tappable(types.findViewById(R.id.work_category_list), R.id.work_type_title, "钢筋工").performClick();
        types.findViewById(R.id.ok).performClick();
        back(type, types);
        add(type, "请选择用工方式");
        salary(type).performClick();
        // The salary field refuses to open its screen until a hire mode is chosen, so a toast
        // appears instead of a new activity.
        assertEquals("请选择用工方式", ShadowToast.getTextOfLatestToast());
        type.findViewById(R.id.hire_mode).performClick();
        // The options dialog: its title, the options, then 取消 and 确定 below them.
        Dialog options = ShadowDialog.getLatestDialog();
        assertEquals("取消", ((TextView) options.findViewById(R.id.dialog_cancel)).getText().toString());
        assertEquals("确定", ((TextView) options.findViewById(R.id.dialog_ok)).getText().toString());
        // Positions are compared from the top of the dialog window: the title is above the
        // options, and the options are above the OK button.
        assertTrue(top(options, R.id.title) < top(options, R.id.options_group)
                && top(options, R.id.options_group) < top(options, R.id.dialog_ok));
        RecruitSteps.chooseOption("零工");
        add(type, "请输入预计工期");
        ((EditText) type.findViewById(R.id.estimate_time)).setText("45");
        add(type, "请输入招聘人数");
        ((EditText) type.findViewById(R.id.hire_number)).setText("5");
        // With hire mode set, tapping the salary field now opens SelectSalaryActivity, which
        // refuses OK until a reference salary is entered.
        salary(type).performClick();
        SelectSalaryActivity pay = RecruitSteps.follow(type, SelectSalaryActivity.class);
        pay.findViewById(R.id.ok).performClick();
        assertEquals("请输入参考工资", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.reference_salary)).setText("320");
        pay.findViewById(R.id.ok).performClick();
        back(type, pay);
        // The work type screen's own submit closes it once all fields pass; back then hands the
        // new work type to the form.
        type.findViewById(R.id.add).performClick();
        back(form, type);

        release(form, "请选择结算方式");
        form.findViewById(R.id.settle_method).performClick();
        RecruitSteps.chooseOption("月结");
        release(form, "请选择食宿情况");
        form.findViewById(R.id.board_lodging).performClick();
        RecruitSteps.chooseOption("包住");
        release(form, "请填写其他说明");
        ((EditText) form.findViewById(R.id.extra_info)).setText("夜班有补贴");
        form.findViewById(R.id.release).performClick();
        // The success view only appears after the server accepted the publish, so its appearance
        // marks the end of the request.
        TestBackend.waitFor(() -> form.findViewById(R.id.release_success) != null);

        // The new 钢筋工 recruitment appears at the top, ahead of the three seeded ones.
        TestBackend.waitFor(() -> RecruitmentManagementActivityTest.workTypes(list).equals(Arrays.asList("钢筋工", "木工", "防水工", "泥瓦工")));
        PublishRecruitmentList.RecordsDTO saved = saved("钢筋工");
        assertEquals("员村厂房翻新", saved.getProjectName());
        assertEquals(Integer.valueOf(320), saved.getWorkSalary());
        // These codes are the ones the server stored for the options picked above: 零工, 月结 and 包住.
        assertEquals(Integer.valueOf(0), saved.getSalaryModel());
        assertEquals(Integer.valueOf(45), saved.getConstructionPeriod());
        assertEquals(Integer.valueOf(5), saved.getRecruitTotalNumber());
        assertEquals(Integer.valueOf(2), saved.getSettlementModes());
        assertEquals(Integer.valueOf(1), saved.getAccommodation());
        // The market is viewed as a worker and reads the cached region tree, so that cache is
        // filled first.
        TestBackend.login(TestBackend.WORKER);
        RecruitSteps.cacheAreas();
        MarketLabourActivity market = Robolectric.buildActivity(MarketLabourActivity.class).setup().get();
        // The expected market rows list 钢筋工 twice: the new recruitment and another one already on
        // the server.
        TestBackend.waitFor(() -> RecruitSteps.rows(market, R.id.mFilterRecyclerView, R.id.tv_title)
                .equals(Arrays.asList("钢筋工", "木工", "防水工", "电工", "钢筋工")));
    }

    /** 承包工 pay: the unit is asked for before the price; both come back with their description. */
    @Test
    public void contractPayNeedsUnitThenPrice() throws Exception {
        // The salary screen is opened directly, with the intent extra naming the fragment it
        // shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectSalaryActivity.class)
                .putExtra("target_fragment_name", ContractWorkSalaryFragment.class.getName());
        SelectSalaryActivity pay = Robolectric.buildActivity(SelectSalaryActivity.class, intent).setup().get();
        pay.findViewById(R.id.ok).performClick();
        assertEquals("请选择计价单位", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.valuation_unit).performClick();
        // The unit picker is a dialog whose list loads asynchronously, so the test waits before 平米
        // can be tapped.
        Dialog units = ShadowDialog.getLatestDialog();
        TestBackend.waitFor(() -> tappable(units.findViewById(R.id.zrv_valuation_unit), R.id.tv_unit, "平米") != null);
        tappable(units.findViewById(R.id.zrv_valuation_unit), R.id.tv_unit, "平米").performClick();
        units.findViewById(R.id.tv_ok).performClick();
        pay.findViewById(R.id.ok).performClick();
        assertEquals("请输入总价", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.work_all_price)).setText("45");
        pay.findViewById(R.id.ok).performClick();

        // On success the screen finishes and puts the unit, the price and the combined description
        // in its result; a missing unit_price would read as 0 and fail.
        assertTrue(pay.isFinishing());
        Intent result = shadowOf(pay).getResultIntent();
        assertEquals("45元/平米", result.getStringExtra("contract_work_salary_description"));
        assertEquals("平米", result.getStringExtra("charge_unit"));
        assertEquals(45, result.getIntExtra("unit_price", 0));
    }

    /**
     * The toast is the only sign of a refusal, so the helper requires that the latest toast is
     * exactly the expected text.
     */
    private static void release(Activity form, String refusal) {
        form.findViewById(R.id.release).performClick();
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
    }

    private static void add(Activity type, String refusal) {
        type.findViewById(R.id.add).performClick();
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the EditText inside the salary key-value view, the part the tests tap to open the
     * salary screen.
     */
    private static android.view.View salary(Activity type) {
        return ((ZKeyValueEditView) type.findViewById(R.id.reference_salary)).getEtValue();
    }

    /** Where a view of the shown dialog starts, from the top of its window. */
    private static int top(Dialog dialog, int id) {
        // Idling the main looper lets the dialog finish its pending layout before positions are
        // read; at[1] is the y coordinate.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int[] at = new int[2];
        dialog.findViewById(id).getLocationInWindow(at);
        return at[1];
    }

    /** Hands what a sub-screen set back to the screen that opened it. */
    private static void back(Activity to, Activity from) {
        // receiveResult is given the sub-screen's own start intent, which Robolectric matches to
        // the opener's pending request.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The newest recruitment of that work type on the server. */
    private static PublishRecruitmentList.RecordsDTO saved(String workType) {
        Map<String, Object> query = new HashMap<>();
        query.put("current", 1);
        query.put("size", 50);
        // Keeps the last matching record, in the server's order, among the first 50 records; it
        // returns null if none matches.
        PublishRecruitmentList.RecordsDTO newest = null;
        for (PublishRecruitmentList.RecordsDTO r : TestBackend.api().getRecruitmentList(RecruitSteps.headers(), query)
                .blockingFirst().data.getRecords()) {
            newest = workType.equals(r.getWorkTypeName()) ? r : newest;
        }
        return newest;
    }
}
