/*
 * Robolectric tests of the company's recruitment list (工人招聘), signed in as a company against a
 * reset backend. open builds the screen and waits until its rows show exactly the given work
 * types, so the seeded order is part of each check; the release tests reuse open and workTypes.
 * The publish test rewrites the stored login info with account, and tapPublish opens a fresh
 * screen each time.
 */
package com.garnovik.newbluecollar.ui.activities;

import static com.garnovik.newbluecollar.ui.activities.RecruitSteps.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.UserSession;
import backend.BackendServer;
import testsupport.TestBackend;

/** A company's recruitments (newest first), deleting one after confirming, and who may publish. */
@RunWith(RobolectricTestRunner.class)
public class RecruitmentManagementActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.api();
        BackendServer.reset();
        TestBackend.login(TestBackend.COMPANY);
    }

    /** Opens 工人招聘 and waits until the list shows these work types. */
    static RecruitmentManagementActivity open(List<String> workTypes) throws Exception {
        RecruitmentManagementActivity activity = Robolectric.buildActivity(RecruitmentManagementActivity.class).setup().get();
        // equals compares the whole list, so the wait only ends when the rows match exactly, in
        // order and in count.
        TestBackend.waitFor(() -> workTypes(activity).equals(workTypes));
        return activity;
    }

    static List<String> workTypes(Activity activity) {
        return rows(activity, R.id.zr_publish, R.id.tv_need_worker);
    }

    @Test
    public void deleteAfterConfirming() throws Exception {
        RecruitmentManagementActivity activity = open(Arrays.asList("木工", "防水工", "泥瓦工"));
        // The row's tv_work_type view is expected to hold the project name, and tv_status the
        // state text.
        assertEquals("员村厂房翻新", rows(activity, R.id.zr_publish, R.id.tv_work_type).get(1));
        assertEquals("停止招聘", rows(activity, R.id.zr_publish, R.id.tv_status).get(2));

        // A long press on row 1, the 防水工 recruitment, asks for confirmation; cancelling must leave
        // all three rows.
        RecruitSteps.row(activity, R.id.zr_publish, 1).performLongClick();
        RecruitSteps.answer(false);
        assertEquals(3, workTypes(activity).size());

        RecruitSteps.row(activity, R.id.zr_publish, 1).performLongClick();
        RecruitSteps.answer(true);
        // The toast is read through String.valueOf because there may be no toast yet, and the wait
        // must not fail on null.
        TestBackend.waitFor(() -> "删除成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(Arrays.asList("木工", "泥瓦工"), workTypes(activity));
        // The deletion is checked on the server too, and again through a freshly opened screen.
        assertNull(RecruitSteps.recruitmentId("防水工"));
        assertEquals(Arrays.asList("木工", "泥瓦工"), workTypes(open(Arrays.asList("木工", "泥瓦工"))));
    }

    /** 发布 opens the form only for a certified account whose details passed review; certification is checked first. */
    @Test
    public void publishNeedsCertificationThenReview() throws Exception {
        RecruitmentManagementActivity activity = open(Arrays.asList("木工", "防水工", "泥瓦工"));
        activity.findViewById(R.id.tv_publish).performClick();
        // With the seeded company account, the tap opens the form.
        assertEquals(RecruitReleaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The audit status is the same in both calls and only the certification flag changes; the
        // toast switches from the certification notice to the review notice.
        account(0, 1);
        tapPublish();
        assertEquals(activity.getString(R.string.certified_notice), ShadowToast.getTextOfLatestToast());
        account(1, 1);
        tapPublish();
        assertEquals(activity.getString(R.string.audit_notice), ShadowToast.getTextOfLatestToast());
    }

    private static void tapPublish() throws Exception {
        // A new screen is opened after each change to the stored account, and the tap must start
        // nothing, leaving only a toast.
        RecruitmentManagementActivity activity = open(Arrays.asList("木工", "防水工", "泥瓦工"));
        activity.findViewById(R.id.tv_publish).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The signed-in account as the session holds it, with another certification flag and review state. */
    private static void account(int authenticationFlag, int auditStatus) {
        Gson gson = new Gson();
        // Reads the session's login JSON, changes the two fields on sysUser and writes it back;
        // the rest of the account stays as the login stored it.
        UserLoginInfo info = gson.fromJson(UserSession.getInstance().getUserLoginInfo(), UserLoginInfo.class);
        info.sysUser.authenticationFlag = authenticationFlag;
        info.sysUser.auditStatus = auditStatus;
        UserSession.getInstance().setUserLoginInfo(gson.toJson(info));
    }
}
