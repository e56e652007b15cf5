/*
 * Exercises the community feed as the worker, over a backend reset before each test. The main test
 * searches the feed, likes and unlikes a post, and follows and unfollows its publisher. It checks
 * both the row's views and the server's copy of the post, fetched by serverPost. A second test
 * follows and likes on a post's detail screen, then feeds the detail's result back to the feed.
 * Every post by that publisher must then show as followed, while the like changes only the one
 * post. The last test opens CommuntiyItemActivity for a single category.
 */
package com.garnovik.newbluecollar.ui.activities;

import static com.garnovik.newbluecollar.ui.activities.CommunityFixtures.rows;
import static com.garnovik.newbluecollar.ui.activities.CommunityFixtures.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Taps.text;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.CommunityNewsInfo;
import com.zcolin.gui.ZKeyValueEditView;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import testsupport.TestBackend;

/** The community feed, searched, liked and unliked, publishers followed and unfollowed; one category of it. */
@RunWith(RobolectricTestRunner.class)
public class NewBuleCommuntiyActivityTest {

    private String token;

    @Before
    public void setUp() throws Exception {
        TestBackend.api();
        BackendServer.reset();
        token = TestBackend.login(TestBackend.WORKER);
    }

    @Test
    public void feedSearchLikeAndFollow() throws Exception {
        NewBuleCommuntiyActivity activity = Robolectric.buildActivity(NewBuleCommuntiyActivity.class).setup().get();
        RecyclerView list = ((ZRecyclerView) activity.findViewById(R.id.news_list)).getRecyclerView();
        // The seeded feed holds three posts, listed by these publishers in this order.
        TestBackend.waitFor(() -> texts(activity, list, R.id.real_name).equals(Arrays.asList("王芳", "华建劳务有限公司", "李四")));

        ((ZKeyValueEditView) activity.findViewById(R.id.zkv_edit)).getEtValue().setText("晚霞");
        // The search runs when tv_seach is tapped, not while typing; 晚霞 matches only 王芳's post.
        activity.findViewById(R.id.tv_seach).performClick();
        TestBackend.waitFor(() -> texts(activity, list, R.id.real_name).equals(Arrays.asList("王芳")));

        // Rows are picked by having a like view; after the search there is just one, so index 0 is
        // 王芳's post.
        View post = rows(activity, list, R.id.like).get(0);
        post.findViewById(R.id.like).performClick();
        // Rows are fetched again for every check, so the count is read from the row currently
        // bound, not from the view captured above.
        TestBackend.waitFor(() -> "1".equals(text(rows(activity, list, R.id.like).get(0), R.id.likes_num)));
        // A like gives the server's post a nonzero likeId; unliking sets it back to 0 and the
        // praise count to 0.
        assertTrue(serverPost("王芳").getLikeId() != 0);
        rows(activity, list, R.id.like).get(0).findViewById(R.id.like).performClick();
        TestBackend.waitFor(() -> "0".equals(text(rows(activity, list, R.id.like).get(0), R.id.likes_num)));
        assertEquals(0, serverPost("王芳").getLikeId());
        assertEquals(Integer.valueOf(0), serverPost("王芳").getPraiseCount());

        // Following swaps watch for cancel_watch; the server then reports isUnWatched false, and
        // true again after cancelling.
        rows(activity, list, R.id.like).get(0).findViewById(R.id.watch).performClick();
        TestBackend.waitFor(() -> rows(activity, list, R.id.like).get(0).findViewById(R.id.cancel_watch).getVisibility() == View.VISIBLE);
        assertEquals(false, serverPost("王芳").isUnWatched());
        rows(activity, list, R.id.like).get(0).findViewById(R.id.cancel_watch).performClick();
        TestBackend.waitFor(() -> rows(activity, list, R.id.like).get(0).findViewById(R.id.watch).getVisibility() == View.VISIBLE);
        assertEquals(true, serverPost("王芳").isUnWatched());

        // Tapping the row body opens CommentNewsActivity, with the whole post passed as a
        // Serializable extra.
        rows(activity, list, R.id.like).get(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentNewsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("王芳", ((CommunityNewsInfo) detail.getSerializableExtra("community_news_info")).getPublisherName());
    }

    /** What the detail screen hands back lands in the feed: following there marks every post of that publisher. */
    @Test
    public void detailResultUpdatesEveryPostOfItsPublisher() throws Exception {
        // 李四 publishes a fresh post, so the feed shows two 李四 posts, first and last; this lets a
        // follow made on one of them be checked on both.
        CommunityFixtures.publish(TestBackend.login(CommunityFixtures.LI), "电工证复审别忘了", 3);
        // Logging back in as the worker refreshes token, which serverPost uses, and makes the
        // worker the viewer of the feed.
        token = TestBackend.login(TestBackend.WORKER);
        NewBuleCommuntiyActivity activity = Robolectric.buildActivity(NewBuleCommuntiyActivity.class).setup().get();
        RecyclerView list = ((ZRecyclerView) activity.findViewById(R.id.news_list)).getRecyclerView();
        TestBackend.waitFor(() -> texts(activity, list, R.id.real_name).equals(Arrays.asList("李四", "王芳", "华建劳务有限公司", "李四")));

        // Index 3 is 李四's older post; the detail screen is then built from the Intent recorded for
        // it.
        rows(activity, list, R.id.like).get(3).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        CommentNewsActivity detail = Robolectric.buildActivity(CommentNewsActivity.class, open).setup().get();
        View follow = detail.findViewById(R.id.watch);
        TestBackend.waitFor(() -> follow.getVisibility() == View.VISIBLE);
        follow.performClick();
        TestBackend.waitFor(() -> detail.findViewById(R.id.watched).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.like).performClick();
        TestBackend.waitFor(() -> "1".equals(text(detail.getWindow().getDecorView(), R.id.likes_num)));
        // onBackPressed sets the detail's result code and Intent; they are passed to the feed
        // through receiveResult.
        detail.onBackPressed();
        shadowOf(activity).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());

        java.util.List<View> rows = rows(activity, list, R.id.like);
        // Both 李四 rows (0 and 3) show cancel_watch and 王芳's row keeps watch, but the like count
        // rose only on row 3, the post liked in the detail.
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.cancel_watch).getVisibility());
        assertEquals(View.VISIBLE, rows.get(3).findViewById(R.id.cancel_watch).getVisibility());
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.watch).getVisibility());
        assertEquals("1", text(rows.get(3), R.id.likes_num));
        assertEquals("0", text(rows.get(0), R.id.likes_num));
    }

    @Test
    public void oneCategory() throws Exception {
        // The post goes into category 4 and the item screen is opened with position 4; the numbers
        // must agree for the post to be listed.
        CommunityFixtures.publish(token, "工地安全帽要戴好", 4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommuntiyItemActivity.class).putExtra("position", 4);
        CommuntiyItemActivity activity = Robolectric.buildActivity(CommuntiyItemActivity.class, intent).setup().get();
        RecyclerView list = ((ZRecyclerView) activity.findViewById(R.id.news_list)).getRecyclerView();
        TestBackend.waitFor(() -> texts(activity, list, R.id.content).equals(Arrays.asList("工地安全帽要戴好")));
        // Position 4 shows under the title 安全生产.
        assertEquals("安全生产", text(activity.getWindow().getDecorView(), R.id.tool_bar_title));
    }

    /**
     * Scans a fresh server fetch of the whole feed, made with the current token, and returns the
     * first post by that publisher, or null if there is none.
     */
    private CommunityNewsInfo serverPost(String publisher) {
        for (CommunityNewsInfo p : CommunityFixtures.feed(token, null)) {
            if (publisher.equals(p.getPublisherName())) {
                return p;
            }
        }
        return null;
    }
}
