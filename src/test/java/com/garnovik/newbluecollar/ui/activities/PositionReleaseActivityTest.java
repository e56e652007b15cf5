/*
 * Drives the job-wanted release form through its required-field toasts in their fixed order,
 * filling one field after each refusal. It then confirms the post and reads the notice back from
 * the backend and from the talent-market list. The work type comes from ProfileScreens and the
 * area from SelectRegionActivity. Both pickers are built from the intent the form started, and
 * their results are handed back by hand with receiveResult. The token from setUp is used both to
 * log in and to query the worker's notices.
 */
package com.garnovik.newbluecollar.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Taps.tappable;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.PublishedPositionInfo;
import com.garnovik.newbluecollar.model.WorkListReply;
import com.garnovik.newbluecollar.ui.fragments.PositionReleaseFragment;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.databinding.FragmentPositionReleaseBinding;
import backend.BackendServer;
import testsupport.TestBackend;

/** Post a job-wanted notice (work type, date, hours, salary and area, each required in turn). */
@RunWith(RobolectricTestRunner.class)
public class PositionReleaseActivityTest {

    private String token;

    @Before
    public void setUp() throws Exception {
        TestBackend.api();
        BackendServer.reset();
        token = TestBackend.login(TestBackend.WORKER);
    }

    @Test
    public void postNoticeWithEachFieldRequired() throws Exception {
        PositionReleaseActivity activity = Robolectric.buildActivity(PositionReleaseActivity.class).setup().get();
        // The form is the activity's content fragment; its view binding gives the test direct
        // access to every chooser and input.
        FragmentPositionReleaseBinding b = ((PositionReleaseFragment) activity.getContentFragment()).binding;

        // Each release click with the next field still empty shows that field's toast, so the
        // checks run in the order work type, available time, salary, area.
        b.releaseButton.performClick();
        assertEquals("请选择工种", ShadowToast.getTextOfLatestToast());
        pickWorkType(activity, b, "木工");
        assertEquals("木工", b.workTypeValue.getKeyText());

        b.releaseButton.performClick();
        assertEquals("请选择可到岗时间", ShadowToast.getTextOfLatestToast());
        b.availableTimeChooser.performClick();
        // The date dialog is submitted unchanged, so its preset day is saved; only the first 10
        // characters of the saved time, the date part, are compared further down.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();

        b.releaseButton.performClick();
        assertEquals("请输入薪资要求", ShadowToast.getTextOfLatestToast());
        b.salaryInput.setText("350"); // a whole number of 元/天, as the talent market reads it
        // Position 7 of the start spinner is saved as start "7"; the end time is left as the form
        // has it and is saved as "18".
        b.timeFromSpinner.setSelection(7);

        b.releaseButton.performClick();
        assertEquals("请选择工作区域", ShadowToast.getTextOfLatestToast());
        pickRegion(activity, b, "广东省", "广州市", "天河区");
        // One notice already exists before posting, so after the post get(0) must be the new one
        // for the checks below to pass.
        assertEquals(1, CommunityFixtures.notices(token, CommunityFixtures.ZHANG_ID).size()); // his seeded one

        b.releaseButton.performClick();
        // The confirm dialog appears on a later turn of the loop, so it is polled for; answering
        // yes posts the notice and finishes the activity.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof app.dialog.ConfirmDialog);
        RecruitSteps.answer(true);
        assertTrue(activity.isFinishing());

        PublishedPositionInfo notice = CommunityFixtures.notices(token, CommunityFixtures.ZHANG_ID).get(0);
        assertEquals("木工", notice.getWorkTypeNames());
        assertEquals("350", notice.getWorkSalaryExpectation());
        assertEquals("7", notice.getWorkStartTime());
        assertEquals("18", notice.getWorkEndTime());
        assertEquals("广东省 广州市 天河区", notice.getAddree());
        assertEquals("440100", notice.getCityCode());
        assertEquals(b.availableTimeValue.getText().toString(), notice.getToWorkTime().substring(0, 10));
        // The talent market is queried with an empty filter map; its first record must carry the
        // new notice's id.
        WorkListReply.RecordsDTO listed = TestBackend.api().getPersonnelList(CommunityFixtures.headers(token), new HashMap<>())
                .blockingFirst().data.records.get(0); // the talent market, newest first
        assertEquals(notice.getId(), listed.id);
        assertEquals(Integer.valueOf(10), listed.workExperience); // his working years, as the seed's rows show them
    }

    /**
     * The chooser click starts the work-type screen, and pickWorkTypes drives that screen and
     * returns its answer to this activity.
     */
    private static void pickWorkType(Activity activity, FragmentPositionReleaseBinding b, String name) throws Exception {
        b.workTypeChooser.performClick();
        ProfileScreens.pickWorkTypes(activity, name);
    }

    /**
     * The names map in order onto the province, city and area lists; a fourth name would run past
     * the lists array.
     */
    private static void pickRegion(Activity activity, FragmentPositionReleaseBinding b, String... names) throws Exception {
        b.workAreaChooser.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        SelectRegionActivity picker = Robolectric.buildActivity(SelectRegionActivity.class, started).setup().get();
        int[] lists = {R.id.province_list, R.id.city_list, R.id.area_list};
        for (int i = 0; i < names.length; i++) {
            int list = lists[i];
            String name = names[i];
            // Each list fills only after loading, so this polls and lays the picker out until the
            // named row can be tapped.
            TestBackend.waitFor(() -> {
                CommunityFixtures.layout(picker);
                return tappable(picker.findViewById(list), R.id.title, name) != null;
            });
            tappable(picker.findViewById(list), R.id.title, name).performClick();
        }
        // Drains the main looper so the last tap has fully taken effect before the confirm action
        // is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) picker.toolbar).getMenu().findItem(R.id.action_confirm).getActionView().performClick();
        // Robolectric does not route results back on its own, so the picker's result intent is
        // delivered to the form here; afterwards the area value must be visible.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(View.VISIBLE, b.workAreaValue.getVisibility());
    }
}
