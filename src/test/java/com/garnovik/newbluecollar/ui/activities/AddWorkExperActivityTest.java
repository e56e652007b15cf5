/*
 * Tests AddWorkExperActivity as the logged-in worker. Each test fills the form, picks dates
 * through the date dialog, and saves and confirms. It then reads the worker's experiences back
 * from the backend for ZHANG_ID. The add and edit tests check the stored fields. The third test
 * walks the required fields in form order and checks that nothing new was stored. open must run
 * first in each test, because every helper uses the activity field it sets.
 */
package com.garnovik.newbluecollar.ui.activities;

import static com.garnovik.newbluecollar.ui.activities.CommunityFixtures.ZHANG_ID;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.WorkExperienceRes;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.CommonUtils;
import backend.BackendServer;
import testsupport.TestBackend;

/** 添加/修改工作经历: the form's required fields, then the experience is in the resume's list. */
@RunWith(RobolectricTestRunner.class)
public class AddWorkExperActivityTest {

    /**
     * The token from setUp, sent in the headers when the tests read the experiences back.
     */
    private String token;
    private AddWorkExperActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.api();
        BackendServer.reset();
        token = TestBackend.login(TestBackend.WORKER);
    }

    @Test
    public void addsAnExperience() throws Exception {
        // An intent without "work_experience_data" opens an empty add form.
        open(new Intent());
        type(R.id.project_name, "海珠湿地公园栈道");
        // Months count from 0: 2 is March, so the stored start day is 2025-03-01, and 5 gives the
        // end day 2025-06-30.
        pickDate(R.id.work_start_time, 2025, 2, 1);
        pickDate(R.id.work_end_time, 2025, 5, 30);
        type(R.id.project_location, "广州市海珠区");
        type(R.id.job_content, "木栈道龙骨安装");
        save();

        WorkExperienceRes added = experience("海珠湿地公园栈道");
        assertEquals("广州市海珠区", added.getProjectAddress());
        assertEquals("木栈道龙骨安装", added.getJobContent());
        assertEquals("2025-03-01", day(added.getProjectStartTime()));
        assertEquals("2025-06-30", day(added.getProjectEndTime()));
    }

    @Test
    public void editsAnExperienceFromTheResume() throws Exception {
        // The edit intent carries the existing experience as it is read from the server.
        Intent edit = new Intent().putExtra("work_experience_data", experience("白云区安置房"));
        open(edit);
        // The form shows the stored start day in yyyy-MM-dd form.
        assertEquals("2016-03-01", ((EditText) activity.findViewById(R.id.work_start_time)).getText().toString());
        type(R.id.job_content, "模板支设与拆除");
        save();

        assertEquals("模板支设与拆除", experience("白云区安置房").getJobContent());
        // The edit changed the existing entry instead of adding one, so the worker still has two
        // experiences.
        assertEquals(2, experiences().size());
    }

    @Test
    public void requiredFieldsInTheFormsOrder() throws Exception {
        open(new Intent());
        // Each save shows the toast for the first empty field. Filling that field moves the check
        // on to the next one.
        saves("请输入项目名称");
        type(R.id.project_name, "海珠湿地公园栈道");
        saves("请选择开始时间");
        pickDate(R.id.work_start_time, 2025, 2, 1);
        saves("请选择结束时间");
        pickDate(R.id.work_end_time, 2025, 5, 30);
        saves("请选择项目所在地");
        type(R.id.project_location, "广州市海珠区");
        saves("请输入工作内容");
        // None of the refused saves stored anything; the worker still has the two experiences it
        // starts with.
        assertEquals(2, experiences().size());
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(AddWorkExperActivity.class, intent).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the date field and picks the day (month from 0) in the date dialog. */
    private void pickDate(int id, int year, int month, int day) {
        activity.findViewById(id).performClick();
        // The date dialog opened by the click is answered by ProfileScreens.pickDate.
        ProfileScreens.pickDate(year, month, day);
    }

    private void saves(String toast) {
        activity.findViewById(R.id.save).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Saves, confirms the success dialog and expects the screen to close with RESULT_OK. */
    private void save() throws Exception {
        activity.findViewById(R.id.save).performClick();
        ProfileScreens.confirm();
        // The screen closes only after the server has answered, so the test waits for isFinishing
        // before it checks the result code.
        TestBackend.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private List<WorkExperienceRes> experiences() {
        return TestBackend.api().getWorkExperience(CommunityFixtures.headers(token), ZHANG_ID).blockingFirst();
    }

    private WorkExperienceRes experience(String projectName) {
        for (WorkExperienceRes e : experiences()) {
            if (projectName.equals(e.getProjectName())) {
                return e;
            }
        }
        // Fails the test with the missing project's name instead of returning null.
        throw new AssertionError("no experience " + projectName);
    }

    private static String day(String millis) {
        // The server gives times as millisecond strings. A value that is not a number throws
        // NumberFormatException.
        return CommonUtils.formatDate(new java.util.Date(Long.parseLong(millis)), "yyyy-MM-dd");
    }
}
