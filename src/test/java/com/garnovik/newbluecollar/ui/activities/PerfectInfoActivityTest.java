/*
 * Walks the 完善资料 flow of PerfectInfoActivity. Step one picks a personal or company category, step
 * two a user type from a list loaded from the server, and step three the form for that type. open
 * logs in and builds the activity: an empty Intent starts at step one, while target_fragment_name
 * jumps straight to one form. Saving shows a confirm that saveAndConfirm accepts. For worker,
 * company and team types the activity then finishes and starts IndustryFuncActivity with a single
 * code, while 个人代理商 only finishes. Validation tests tap save again and again and read the toast,
 * filling one field at a time to show the fixed order of checks.
 */
package com.garnovik.newbluecollar.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Taps.tappable;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.UserDetail;
import com.garnovik.newbluecollar.model.UserLoginInfo;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import testsupport.TestBackend;

/** 完善资料: category, user type, then the form of that type; saved, the user is complete and the hub opens. */
@RunWith(RobolectricTestRunner.class)
public class PerfectInfoActivityTest {

    /**
     * Set by every open call, so it always belongs to the account logged in last.
     */
    private String token;
    private PerfectInfoActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.api();
        BackendServer.reset();
        AccountScreens.grantStorage();
    }

    @Test
    public void newWorkerCompletesTheProfile() throws Exception {
        open(ProfileScreens.NEW_USER, new Intent()); // as login (info incomplete) and RegisterSuccessActivity start it
        // rl_personal selects the personal category; without it, step two offers the company
        // types, as the company test relies on.
        tap(R.id.rl_personal);
        tap(R.id.tv_next);
        chooseType("工人");
        type(R.id.real_name, "赵六");
        type(R.id.id_number, "440106199101010011");
        type(R.id.working_years, "8");
        tap(R.id.work_type);
        ProfileScreens.pickWorkTypes(activity, "木工", "电工");
        // The nationality options load asynchronously into the form's nationalNames field; tapping
        // nationality before it fills would offer no 壮族.
        TestBackend.waitFor(() -> !ProfileScreens.<List<?>>field(form(), "nationalNames").isEmpty());
        tap(R.id.nationality);
        ProfileScreens.pickOption("壮族");
        tap(R.id.native_place);
        ProfileScreens.pickRegion(activity, "广东省", "广州市", "天河区");
        saveAndConfirm();

        assertHubOpened("worker");
        // Saved values are read back from the API: the two work types become their ids joined by a
        // comma, and 天河区 becomes 440106.
        UserDetail detail = TestBackend.api().getUserDetail("Bearer" + token).blockingFirst().data;
        assertEquals("赵六", detail.realName);
        assertEquals("1301000000000000101,1301000000000000201", detail.userPersonal.workTypes);
        assertEquals("壮族", detail.userPersonal.nation);
        assertEquals("440106", detail.userPersonal.county);
        assertEquals(8, detail.userPersonal.workingYears);
    }

    @Test
    public void newCompanyCompletesTheProfileWithItsLicence() throws Exception {
        open(ProfileScreens.NEW_USER, new Intent());
        tap(R.id.tv_next); // the company category is chosen by default
        chooseType("劳务公司");
        type(R.id.company_name, "鑫达劳务有限公司");
        type(R.id.company_code, "XDLW");
        type(R.id.et_company_code, "91440101MA5XXXXX09");
        type(R.id.company_email, "hr@xinda.example");
        tap(R.id.et_license);
        chooseLicence();
        // Once the licence screen's result is delivered, the field shows the fixed text 已选择, not a
        // file name.
        assertEquals("已选择", text(R.id.et_license));
        saveAndConfirm();

        assertHubOpened("laborServiceCompany");
        // currentUser reloads the login info: the company name lands in sysUser.realName, and
        // category is 1.
        UserLoginInfo now = AccountScreens.currentUser(token);
        assertEquals("鑫达劳务有限公司", now.sysUser.realName);
        assertEquals(1, now.sysUser.category);
        assertEquals("91440101MA5XXXXX09", now.userEnterpriseAuthentication.uscc);
        // The stored licence URL is fetched with OkHttp, and a non-empty body shows the uploaded
        // picture can be downloaded.
        byte[] licence = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(now.userEnterpriseAuthentication.businessLicenseUrl).build()).execute().body().bytes();
        assertTrue(licence.length > 0);
    }

    @Test
    public void teamCompletesItsProfileFromTheResume() throws Exception {
        // as the resume's 完善资料 and the task 完善个人资料 open it for a team (category 2)
        open(AccountScreens.TEAM, target("StepThreeTeamFragment"));
        // The team form opens with the team's name already filled in from its account.
        assertEquals("刘强钢筋班组", text(R.id.team_name));
        type(R.id.team_code, "GJBZ02");
        type(R.id.team_email, "liuqiang@team.example");
        type(R.id.team_scale, "15");
        saveAndConfirm();

        // A team's hub code is supervisionUnit.
        assertHubOpened("supervisionUnit");
        UserLoginInfo now = AccountScreens.currentUser(token);
        assertEquals("GJBZ02", now.sysUserTeamVo.code);
        assertEquals("15", now.sysUserTeamVo.number);
    }

    @Test
    public void newAgentCompletesThePersonProfileAndIsNotLetIntoTheHub() throws Exception {
        open(ProfileScreens.NEW_USER, new Intent());
        tap(R.id.rl_personal);
        tap(R.id.tv_next);
        chooseType("个人代理商");
        // Choosing 个人代理商 makes the agency-area row visible, and the form then requires it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.agency_area_container).getVisibility());
        type(R.id.real_name, "孙七");
        tap(R.id.gender);
        ProfileScreens.pickOption("女");
        tap(R.id.date_of_birth);
        // The month argument is zero-based: 6 is stored as July, as the birthday assertion shows.
        ProfileScreens.pickDate(1992, 6, 15);
        tap(R.id.native_place);
        ProfileScreens.pickRegion(activity, "湖南省", "长沙市", "岳麓区");
        tap(R.id.agency_area);
        ProfileScreens.pickRegion(activity, "广东省", "深圳市", "南山区");
        type(R.id.email, "sun@agent.example");
        tap(R.id.work_place);
        ProfileScreens.pickRegion(activity, "广东省", "广州市", "天河区");
        type(R.id.detail_address, "天河路1号");
        saveAndConfirm();

        // 个人代理商 is none of the three types the app serves: it says so and closes
        TestBackend.waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        UserDetail detail = TestBackend.api().getUserDetail("Bearer" + token).blockingFirst().data;
        assertEquals("孙七", detail.realName);
        assertEquals(2, detail.userPersonal.sex);
        assertEquals("1992-07-15", detail.userPersonal.birthday.substring(0, 10));
        // workCounty comes from the work_place pick (天河区), not from the native place or the agency
        // area.
        assertEquals("440106", detail.userPersonal.workCounty);
        // The account is marked complete even though no hub opens.
        assertEquals(1, AccountScreens.currentUser(token).sysUser.isComplete);
    }

    @Test
    public void companyAndTeamFormsCheckTheirFieldsInOrder() throws Exception {
        // The company form is reached directly with the COMPANY account; clearing company_name
        // makes the very first check fail.
        open(TestBackend.COMPANY, target("StepThreeCompanyFragment"));
        type(R.id.company_name, "");
        saves("请输入企业名称");
        type(R.id.company_name, "华建劳务有限公司");
        saves("请输入企业简码");
        type(R.id.company_code, "HJLW");
        saves("请输入统一社会信用代码");
        type(R.id.et_company_code, "91440101MA5XXXXX01");
        saves("请选择营业执照");
        tap(R.id.et_license);
        chooseLicence();
        type(R.id.company_email, "hr.huajian");
        // Save checks fields top to bottom and stops at the first failure, so each toast names the
        // next missing field; the email format is checked only after the licence.
        saves("邮箱格式不正确");

        // open switches account and builds a new activity; the team's first failing check is the
        // code, because the name is prefilled.
        open(AccountScreens.TEAM, target("StepThreeTeamFragment"));
        saves("请输入团队简码");
        type(R.id.team_code, "GJBZ01");
        type(R.id.team_email, "liu.team");
        saves("邮箱格式不正确");
        // Read for the team account, the last one logged in; it reports isComplete 1 after only
        // failed saves.
        assertEquals(1, AccountScreens.currentUser(token).sysUser.isComplete);
    }

    @Test
    public void workerAndAgentFormsCheckTheirFieldsInOrder() throws Exception {
        // The worker form is opened directly for the new user; an empty save fails on the real
        // name first.
        open(ProfileScreens.NEW_USER, target("StepThreeWorkerFragment"));
        saves("请输入真实姓名");
        type(R.id.real_name, "赵六");
        saves("请输入正确的身份证号");
        type(R.id.id_number, "440106199101010011");
        saves("请输入工龄");
        type(R.id.working_years, "8");
        saves("请选择工种");

        open(ProfileScreens.NEW_USER, new Intent());
        tap(R.id.rl_personal);
        tap(R.id.tv_next);
        chooseType("个人代理商");
        saves("请输入真实姓名");
        type(R.id.real_name, "孙七");
        saves("请选择性别");
        tap(R.id.gender);
        ProfileScreens.pickOption("女");
        saves("请选择出生日期");
        tap(R.id.date_of_birth);
        ProfileScreens.pickDate(1992, 6, 15);
        saves("请选择籍贯");
        tap(R.id.native_place);
        ProfileScreens.pickRegion(activity, "湖南省", "长沙市", "岳麓区");
        saves("请选择代理地区");
        tap(R.id.agency_area);
        ProfileScreens.pickRegion(activity, "广东省", "深圳市", "南山区");
        type(R.id.email, "sun.agent");
        saves("邮箱格式不正确");
        type(R.id.email, "sun@agent.example");
        saves("请选择工作地");
        tap(R.id.work_place);
        ProfileScreens.pickRegion(activity, "广东省", "广州市", "天河区");
        saves("请输入详细地址");
        // The new user stays incomplete, since every save above failed validation.
        assertEquals(0, AccountScreens.currentUser(token).sysUser.isComplete);
    }

    /**
     * Logs in as the given phone and builds a fresh activity; the field is replaced, so later
     * helpers act on the new screen.
     */
    private void open(String phone, Intent intent) throws Exception {
        token = TestBackend.login(phone);
        activity = Robolectric.buildActivity(PerfectInfoActivity.class, intent).setup().get();
    }

    /**
     * Builds the Intent that names the step-three form by full class name. Only
     * StepThreePersonFragment lives in ui.perfectinfo.step3; for example, StepThreeTeamFragment
     * becomes com.garnovik.newbluecollar.ui.fragments.perfectinfo.StepThreeTeamFragment.
     */
    private static Intent target(String form) {
        String pkg = form.equals("StepThreePersonFragment") ? "com.garnovik.newbluecollar.ui.perfectinfo.step3."
                : "com.garnovik.newbluecollar.ui.fragments.perfectinfo.";
        return new Intent().putExtra("target_fragment_name", pkg + form);
    }

    /**
     * Compares against the latest toast, so every call expects this save to show a new toast
     * naming the first failing check.
     */
    private void saves(String toast) {
        tap(R.id.save);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The licence screen the form opened: a picture from the gallery, committed. */
    private void chooseLicence() throws Exception {
        // The licence screen is built from the Intent the form recorded when et_license was
        // tapped, so that tap must come just before this call.
        Intent started = shadowOf(activity).getNextStartedActivity();
        CompanyLicenseActivity licence = Robolectric.buildActivity(CompanyLicenseActivity.class, started).setup().get();
        licence.findViewById(R.id.iv_company_license).performClick();
        AccountScreens.pickFromGallery(licence, AccountScreens.picture("licence.png", false));
        licence.findViewById(R.id.tv_commit).performClick();
        // The licence screen's result Intent is handed back to the form through receiveResult,
        // with RESULT_OK.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(licence).getResultIntent());
    }

    /**
     * Takes the last fragment in the manager as the step-three form now shown.
     */
    private Object form() {
        List<androidx.fragment.app.Fragment> shown = activity.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    /** Step two: taps the type once the list shows it, then 下一步, and waits for step three. */
    private void chooseType(String name) throws Exception {
        // User types come from the server, so the test waits for the named row before tapping it.
        TestBackend.waitFor(() -> tappable(activity.findViewById(R.id.rv_user_type), R.id.tv_type_name, name) != null);
        tappable(activity.findViewById(R.id.rv_user_type), R.id.tv_type_name, name).performClick();
        tap(R.id.tv_next);
        // Step three is ready once a save view exists in the activity.
        TestBackend.waitFor(() -> activity.findViewById(R.id.save) != null);
    }

    private void saveAndConfirm() throws Exception {
        tap(R.id.save);
        ProfileScreens.confirm();
    }

    /**
     * The hub must be the next activity started and must receive exactly the one code for the user
     * type; the account must then be marked complete.
     */
    private void assertHubOpened(String code) throws Exception {
        TestBackend.waitFor(activity::isFinishing);
        Intent hub = shadowOf(activity).getNextStartedActivity();
        assertEquals(IndustryFuncActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals(List.of(code), hub.getStringArrayListExtra("code_list"));
        UserLoginInfo now = AccountScreens.currentUser(token);
        assertEquals(1, now.sysUser.isComplete);
    }
}
