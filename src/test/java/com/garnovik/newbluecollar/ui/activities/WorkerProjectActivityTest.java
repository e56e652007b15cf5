/*
 * Robolectric tests of WorkerProjectActivity run against the local BackendServer. setUp resets the
 * server's data, logs in the seeded worker, and builds the activity through its lifecycle. It then
 * runs the main looper until a known project row is shown. Each test finds rows by their shown
 * project name through Taps.tappable, clicks them, presses the ok button, and reads the
 * WorkerProjectInfo serialized into the result intent under "selected_belong_project_data".
 */
package com.garnovik.newbluecollar.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Taps.tappable;
import static testsupport.Taps.text;

import android.app.Activity;
import android.view.View;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.WorkerProjectInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import testsupport.TestBackend;

/** 选择所在项目: the worker's projects are listed and the chosen one goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class WorkerProjectActivityTest {

    private WorkerProjectActivity activity;

    @Before
    public void setUp() throws Exception {
        // api() starts the server and points the app's address at it, so this comes before the
        // reset and the login that need the running server.
        TestBackend.api();
        BackendServer.reset();
        TestBackend.login(TestBackend.WORKER);
        activity = Robolectric.buildActivity(WorkerProjectActivity.class).setup().get();
        // The project list is filled from requests answered on other threads, so without this wait
        // row() would still return null and both tests would fail.
        TestBackend.waitFor(() -> row("员村厂房翻新") != null);
    }

    @Test
    public void returnsTheChosenProject() {
        View row = row("员村厂房翻新");
        assertEquals("赵建华", text(row, R.id.tv_contact));
        assertEquals("广州市天河区员村二横路8号", text(row, R.id.tv_address));
        // row() returns null for any name not shown, so this proves that a project outside the
        // logged-in worker's list is not displayed.
        assertEquals(null, row("岳麓区实验学校扩建")); // 李四's project, not 张三's
        row.performClick();
        activity.findViewById(R.id.ok).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        WorkerProjectInfo chosen = (WorkerProjectInfo) shadowOf(activity).getResultIntent()
                .getSerializableExtra("selected_belong_project_data");
        assertEquals("员村厂房翻新", chosen.getProjectName());
        assertEquals("1350000000000000002", chosen.getProjectId());
    }

    @Test
    public void okNeedsAProjectAndKeepsOnlyTheLastTapped() {
        // With no row chosen, ok only raises a toast and the activity stays open; no result is set
        // yet.
        activity.findViewById(R.id.ok).performClick();
        assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        row("员村厂房翻新").performClick();
        // Two rows tapped in turn: the result below must carry only the second, so a later tap
        // replaces the earlier choice rather than adding to it.
        row("天河商业中心二期").performClick();
        activity.findViewById(R.id.ok).performClick();
        WorkerProjectInfo chosen = (WorkerProjectInfo) shadowOf(activity).getResultIntent()
                .getSerializableExtra("selected_belong_project_data");
        assertEquals("天河商业中心二期", chosen.getProjectName());
    }

    private View row(String name) {
        return tappable(activity.findViewById(R.id.zrv_project_list), R.id.tv_project_name, name);
    }
}
