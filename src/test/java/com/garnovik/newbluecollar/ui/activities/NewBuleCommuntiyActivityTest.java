package com.garnovik.newbluecollar.ui.activities;

import static com.garnovik.newbluecollar.ui.activities.CommunityFixtures.rows;
import static com.garnovik.newbluecollar.ui.activities.CommunityFixtures.text;
import static com.garnovik.newbluecollar.ui.activities.CommunityFixtures.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** E1 and E2: the community feed, searched, liked and unliked, publishers followed and unfollowed; one category of it. */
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
        TestBackend.waitFor(() -> texts(activity, list, R.id.real_name).equals(Arrays.asList("王芳", "华建劳务有限公司", "李四")));

        ((ZKeyValueEditView) activity.findViewById(R.id.zkv_edit)).getEtValue().setText("晚霞");
        activity.findViewById(R.id.tv_seach).performClick();
        TestBackend.waitFor(() -> texts(activity, list, R.id.real_name).equals(Arrays.asList("王芳")));

        View post = rows(activity, list, R.id.like).get(0);
        post.findViewById(R.id.like).performClick();
        TestBackend.waitFor(() -> "1".equals(text(rows(activity, list, R.id.like).get(0), R.id.likes_num)));
        assertTrue(serverPost("王芳").getLikeId() != 0);
        rows(activity, list, R.id.like).get(0).findViewById(R.id.like).performClick();
        TestBackend.waitFor(() -> "0".equals(text(rows(activity, list, R.id.like).get(0), R.id.likes_num)));
        assertEquals(0, serverPost("王芳").getLikeId());
        assertEquals(Integer.valueOf(0), serverPost("王芳").getPraiseCount());

        rows(activity, list, R.id.like).get(0).findViewById(R.id.watch).performClick();
        TestBackend.waitFor(() -> rows(activity, list, R.id.like).get(0).findViewById(R.id.cancel_watch).getVisibility() == View.VISIBLE);
        assertEquals(false, serverPost("王芳").isUnWatched());
        rows(activity, list, R.id.like).get(0).findViewById(R.id.cancel_watch).performClick();
        TestBackend.waitFor(() -> rows(activity, list, R.id.like).get(0).findViewById(R.id.watch).getVisibility() == View.VISIBLE);
        assertEquals(true, serverPost("王芳").isUnWatched());

        rows(activity, list, R.id.like).get(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentNewsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("王芳", ((CommunityNewsInfo) detail.getSerializableExtra("community_news_info")).getPublisherName());
    }

    @Test
    public void oneCategory() throws Exception {
        CommunityFixtures.publish(token, "工地安全帽要戴好", 4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommuntiyItemActivity.class).putExtra("position", 4);
        CommuntiyItemActivity activity = Robolectric.buildActivity(CommuntiyItemActivity.class, intent).setup().get();
        RecyclerView list = ((ZRecyclerView) activity.findViewById(R.id.news_list)).getRecyclerView();
        TestBackend.waitFor(() -> texts(activity, list, R.id.content).equals(Arrays.asList("工地安全帽要戴好")));
        assertEquals("安全生产", text(activity.getWindow().getDecorView(), R.id.tool_bar_title));
    }

    private CommunityNewsInfo serverPost(String publisher) {
        for (CommunityNewsInfo p : CommunityFixtures.feed(token, null)) {
            if (publisher.equals(p.getPublisherName())) {
                return p;
            }
        }
        return null;
    }
}
