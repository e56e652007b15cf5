/*
 * Tests the screen that lists the worker's own community posts and job-wanted notices. setUp
 * publishes one post and a notice with salary 300 through the API, then waits until both lists
 * show. The notice list holds the new notice above the seeded 380 one. Deleting a post goes
 * through a confirm dialog. Editing a notice starts PositionReleaseActivity from the recorded
 * Intent, saves, and hands its result back to the list screen, which must then show the new
 * salary. Server state is checked through CommunityFixtures after each change.
 */
package com.garnovik.newbluecollar.ui.activities;

import static com.garnovik.newbluecollar.ui.activities.CommunityFixtures.rows;
import static com.garnovik.newbluecollar.ui.activities.CommunityFixtures.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.ui.fragments.PositionReleaseFragment;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.FragmentPositionReleaseBinding;
import backend.BackendServer;
import testsupport.Taps;
import testsupport.TestBackend;

/** My posts, deleted after confirming; my job-wanted notices, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MyPublishActivityTest {

    private String token;
    private MyPublishActivity activity;
    private RecyclerView notices;
    private RecyclerView posts;

    @Before
    public void setUp() throws Exception {
        TestBackend.api();
        BackendServer.reset();
        token = TestBackend.login(TestBackend.WORKER);
        CommunityFixtures.publish(token, "找一份木工活", 1);
        CommunityFixtures.postNotice(token, "300");
        activity = Robolectric.buildActivity(MyPublishActivity.class).setup().get();
        notices = ((ZRecyclerView) activity.findViewById(R.id.positions_list)).getRecyclerView();
        posts = ((ZRecyclerView) activity.findViewById(R.id.news_list)).getRecyclerView();
        // Both lists are awaited in a single condition, so neither test starts with one list still
        // loading.
        TestBackend.waitFor(() -> texts(activity, notices, R.id.salary_requirements).equals(Arrays.asList("300", "380")) // and the seeded one
                && texts(activity, posts, R.id.content).equals(Arrays.asList("找一份木工活")));
    }

    @Test
    public void deleteMyPost() throws Exception {
        rows(activity, posts, R.id.content).get(0).findViewById(R.id.delete).performClick();
        // The dialog's message is checked before answering, so the delete click by itself must
        // only ask, not delete.
        assertEquals("确定删除该动态吗？", Taps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
        RecruitSteps.answer(true);
        TestBackend.waitFor(() -> rows(activity, posts, R.id.content).isEmpty());
        // After confirming, the server holds no posts of the worker.
        assertEquals(Collections.emptyList(), CommunityFixtures.myPosts(token));
        // Three posts by other publishers remain in the feed, so the delete removed only the
        // worker's own post.
        assertEquals(3, CommunityFixtures.feed(token, null).size()); // the others' posts stay
    }

    @Test
    public void editAndDeleteMyNotice() throws Exception {
        // Rows are selected by having an edit view, which only notice rows have; index 0 is the
        // 300 notice.
        rows(activity, notices, R.id.edit).get(0).findViewById(R.id.edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        PositionReleaseActivity form = Robolectric.buildActivity(PositionReleaseActivity.class, edit).setup().get();
        // The form fields are reached through the fragment's binding, which prefills work type and
        // salary from the notice being edited.
        FragmentPositionReleaseBinding b = ((PositionReleaseFragment) form.getContentFragment()).binding;
        assertEquals("电工", b.workTypeValue.getKeyText());
        assertEquals("300", b.salaryInput.getText().toString());
        b.salaryInput.setText("320");
        b.releaseButton.performClick();
        // Release raises a ConfirmDialog; the test waits for it so that answer(true) confirms that
        // dialog.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof app.dialog.ConfirmDialog);
        RecruitSteps.answer(true);
        // Confirming gives the form RESULT_OK. The result is handed to the list screen with
        // receiveResult, and the screen then reloads to show 320.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, null);
        TestBackend.waitFor(() -> texts(activity, notices, R.id.salary_requirements).equals(Arrays.asList("320", "380")));
        // There are still two notices, so the edit replaced the 300 notice instead of adding a new
        // one.
        assertEquals(2, CommunityFixtures.notices(token, CommunityFixtures.ZHANG_ID).size());
        // Saved again in its district (天河区), not only its city.
        assertEquals("440106", CommunityFixtures.notices(token, CommunityFixtures.ZHANG_ID).stream()
                .filter(n -> "320".equals(n.getWorkSalaryExpectation())).findFirst().get().getAreaCode());

        // After the edit the 320 notice is still first, so index 0 deletes it and leaves only 380.
        rows(activity, notices, R.id.edit).get(0).findViewById(R.id.delete).performClick();
        RecruitSteps.answer(true);
        TestBackend.waitFor(() -> texts(activity, notices, R.id.salary_requirements).equals(Arrays.asList("380")));
        assertEquals(1, CommunityFixtures.notices(token, CommunityFixtures.ZHANG_ID).size());
    }
}
