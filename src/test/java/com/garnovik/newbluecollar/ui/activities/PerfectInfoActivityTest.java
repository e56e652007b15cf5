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

/** 完善资料 (B1-B6): category, user type, then the form of that type; saved, the user is complete and the hub opens. */
@RunWith(RobolectricTestRunner.class)
public class PerfectInfoActivityTest {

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
        tap(R.id.rl_personal);
        tap(R.id.tv_next);
        chooseType("工人");
        type(R.id.real_name, "赵六");
        type(R.id.id_number, "440106199101010011");
        type(R.id.working_years, "8");
        tap(R.id.work_type);
        chooseWorkTypes("木工", "电工");
        TestBackend.waitFor(() -> !ProfileScreens.<List<?>>field(form(), "nationalNames").isEmpty());
        tap(R.id.nationality);
        ProfileScreens.pickOption("壮族");
        tap(R.id.native_place);
        ProfileScreens.pickRegion(activity, "广东省", "广州市", "天河区");
        saveAndConfirm();

        assertHubOpened("worker");
        UserDetail detail = TestBackend.api().getUserDetail("Bearer" + token).blockingFirst().data;
        assertEquals("赵六", detail.realName);
        assertEquals("1301000000000000101,1301000000000000201", detail.userPersonal.workTypes);
        assertEquals("壮族", detail.userPersonal.nation);
        assertEquals("440106", detail.userPersonal.county);
        assertEquals(8, detail.userPersonal.workingYears);
    }

    private void open(String phone, Intent intent) throws Exception {
        token = TestBackend.login(phone);
        activity = Robolectric.buildActivity(PerfectInfoActivity.class, intent).setup().get();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private Object form() {
        List<androidx.fragment.app.Fragment> shown = activity.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    /** Step two: taps the type once the list shows it, then 下一步, and waits for step three. */
    private void chooseType(String name) throws Exception {
        TestBackend.waitFor(() -> tappable(activity.findViewById(R.id.rv_user_type), R.id.tv_type_name, name) != null);
        tappable(activity.findViewById(R.id.rv_user_type), R.id.tv_type_name, name).performClick();
        tap(R.id.tv_next);
        TestBackend.waitFor(() -> activity.findViewById(R.id.save) != null);
    }

    /** The work-type screen the form opened, as the user picks in it. */
    private void chooseWorkTypes(String... names) throws Exception {
        Intent started = shadowOf(activity).getNextStartedActivity();
        SelectWorkTypeActivity picker = Robolectric.buildActivity(SelectWorkTypeActivity.class, started).setup().get();
        for (String name : names) {
            TestBackend.waitFor(() -> tappable(picker.findViewById(R.id.work_category_list), R.id.work_type_title, name) != null);
            tappable(picker.findViewById(R.id.work_category_list), R.id.work_type_title, name).performClick();
        }
        picker.findViewById(R.id.ok).performClick();
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    private void saveAndConfirm() throws Exception {
        tap(R.id.save);
        ProfileScreens.confirm();
    }

    private void assertHubOpened(String code) throws Exception {
        TestBackend.waitFor(activity::isFinishing);
        Intent hub = shadowOf(activity).getNextStartedActivity();
        assertEquals(IndustryFuncActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals(List.of(code), hub.getStringArrayListExtra("code_list"));
        UserLoginInfo now = AccountScreens.currentUser(token);
        assertEquals(1, now.sysUser.isComplete);
    }
}
