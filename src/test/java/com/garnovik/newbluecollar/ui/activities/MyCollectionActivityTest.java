/*
 * Covers favourites end to end as the worker. The test favourites a recruitment on its details
 * page and sees it in MyCollectionActivity. It opens the recruitment from there, unfavourites it,
 * then checks that the list is empty once it resumes. The collection screen is held in an
 * ActivityController so it can be paused while the details page is in front and resumed
 * afterwards.
 */
package com.garnovik.newbluecollar.ui.activities;

import static com.garnovik.newbluecollar.ui.activities.RecruitSteps.rows;
import static org.junit.Assert.assertEquals;

import com.garnovik.newbluecollar.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import testsupport.TestBackend;

/** A recruitment favourited on its page shows in 我的收藏 until it is unfavourited there. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    @Test
    public void favouriteShowsUntilRemoved() throws Exception {
        TestBackend.api();
        BackendServer.reset();
        TestBackend.login(TestBackend.WORKER);
        RecruitDetailsActivity page = RecruitDetailsActivityTest.open(RecruitSteps.recruitmentId("木工"));
        page.findViewById(R.id.collect).performClick();
        // The collect label turns to 取消收藏 once the favourite is saved; waiting for it ensures the
        // collection list loads after the write.
        TestBackend.waitFor(() -> "取消收藏".equals(RecruitSteps.text(page, R.id.collect)));

        ActivityController<MyCollectionActivity> controller = Robolectric.buildActivity(MyCollectionActivity.class).setup();
        MyCollectionActivity list = controller.get();
        TestBackend.waitFor(() -> rows(list, R.id.recycler_view, R.id.tv_title).equals(Arrays.asList("木工")));

        RecruitSteps.row(list, R.id.recycler_view, 0).performClick();
        // Pausing puts the list behind the opened page, so the resume below is a genuine return to
        // it.
        controller.pause();
        RecruitDetailsActivity opened = RecruitSteps.follow(list, RecruitDetailsActivity.class);
        // The page opened from the list must already show 取消收藏, so it reads the favourite state
        // from the server.
        TestBackend.waitFor(() -> "取消收藏".equals(RecruitSteps.text(opened, R.id.collect)));
        opened.findViewById(R.id.collect).performClick();
        TestBackend.waitFor(() -> "收藏".equals(RecruitSteps.text(opened, R.id.collect)));

        controller.resume();
        // Awaited only after resume: returning from the details page is what lets the list show
        // the removal as an empty list.
        TestBackend.waitFor(() -> rows(list, R.id.recycler_view, R.id.tv_title).equals(Collections.emptyList()));
        assertEquals("我的收藏", RecruitSteps.text(list, R.id.tool_bar_title));
    }
}
