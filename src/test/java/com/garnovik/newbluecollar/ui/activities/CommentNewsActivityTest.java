/*
 * Drives the post detail screen under Robolectric against the test backend. setUp resets the
 * backend, then a second user uploads two single-colour photos and publishes a post with them, and
 * finally the worker logs in; the tests read the feed with the worker's token. open() takes the
 * newest feed post and starts the activity the way a list row would, and each test works through
 * the fragment's view binding. Server results arrive asynchronously, so every assertion on loaded
 * text first waits with TestBackend.waitFor. List rows are only touched after
 * CommunityFixtures.layout has measured the window.
 */
package com.garnovik.newbluecollar.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Taps.text;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.CommunityNewsInfo;
import com.garnovik.newbluecollar.model.NewsDetail;
import com.garnovik.newbluecollar.ui.fragments.CommentNewsFragment;

import java.awt.Color;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.databinding.CommentNewsBinding;
import backend.BackendServer;
import share.wechat.WeChatShareTest;
import testsupport.TestBackend;

/** Read a post, comment on it and reply to a comment, like it, follow its publisher, open a photo; share it. */
@RunWith(RobolectricTestRunner.class)
public class CommentNewsActivityTest {

    /**
     * Worker's login token, set last in setUp so that open() reads the feed as that user.
     */
    private String token;
    /**
     * Photo URLs in upload order; the full-screen viewer is expected to receive this same order,
     * and index 1 is the blue photo.
     */
    private String[] photos;

    @Before
    public void setUp() throws Exception {
        TestBackend.api();
        // Resetting makes every test start from the same seeded data, with the fixture post as the
        // newest feed entry.
        BackendServer.reset();
        String li = TestBackend.login(CommunityFixtures.LI);
        // Two colours give two different files and URLs, so the detail screen should show exactly
        // two image children.
        photos = new String[]{CommunityFixtures.uploadPhoto(li, Color.ORANGE), CommunityFixtures.uploadPhoto(li, Color.BLUE)};
        CommunityFixtures.publishWithPhotos(li, "楼顶防水做完了", photos);
        token = TestBackend.login(TestBackend.WORKER);
    }

    @Test
    public void commentReplyLikeFollowAndOpenPhoto() throws Exception {
        CommentNewsActivity activity = open();
        CommentNewsBinding b = ((CommentNewsFragment) activity.getContentFragment()).binding;
        // The author name is filled in from the backend after setup, so waiting on it gates the
        // checks on content and images.
        TestBackend.waitFor(() -> "李四".equals(b.realName.getText().toString()));
        assertEquals("楼顶防水做完了", b.content.getText().toString());
        assertEquals(2, b.imageList.getChildCount());

        b.comment.performClick();
        assertEquals(View.VISIBLE, b.commentOrReply.getVisibility());
        // Sending with an empty field must be refused with a toast instead of a request.
        b.releaseComment.performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        b.commentContent.setText("用的什么材料？");
        b.releaseComment.performClick();
        // The counter moving from 0 to 1 shows the comment was stored and the page refreshed; the
        // input panel is hidden again.
        TestBackend.waitFor(() -> "1".equals(b.commentNum.getText().toString()));
        assertEquals(View.GONE, b.commentOrReply.getVisibility());

        // The new comment's row only exists as a view after a layout pass.
        CommunityFixtures.layout(activity);
        // Tapping a comment row switches the input into reply mode, which shows in a hint naming
        // that comment's author.
        b.commentReplyList.getChildAt(0).performClick();
        assertEquals("回复张三:", b.commentContent.getHint().toString());
        b.commentContent.setText("SBS卷材");
        b.releaseComment.performClick();
        // A reply counts toward the total too, so it becomes 2.
        TestBackend.waitFor(() -> "2".equals(b.commentNum.getText().toString()));
        CommunityFixtures.layout(activity);
        // After the refresh, row 0 is the comment and row 1 the reply; the worker replied to their
        // own comment, so the same name appears on both sides of the reply.
        assertEquals("张三：用的什么材料？", text(b.commentReplyList.getChildAt(0), R.id.comment_content));
        assertEquals("张三回复张三：SBS卷材", text(b.commentReplyList.getChildAt(1), R.id.reply_content));

        b.like.performClick();
        TestBackend.waitFor(() -> "1".equals(b.likesNum.getText().toString()));
        b.watch.performClick();
        TestBackend.waitFor(() -> b.watched.getVisibility() == View.VISIBLE);

        // Tapping the second photo should open the full-screen viewer with the whole URL list and
        // start index 1.
        b.imageList.getChildAt(1).performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicFullScreenActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(Arrays.asList(photos), full.getStringArrayListExtra("image_url_list_data"));
        assertEquals(1, full.getIntExtra("current_index", -1));

        // Back hands the list the post as it now stands.
        activity.onBackPressed();
        // Idling runs any work the back press posted before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the post as updated here: two comments, the publisher now followed,
        // and a nonzero like id from the like above.
        NewsDetail back = (NewsDetail) shadowOf(activity).getResultIntent().getSerializableExtra("community_news_detail_info");
        assertEquals(Integer.valueOf(2), back.getCommentCount());
        assertEquals(false, back.isUnWatched());
        assertTrue(back.getLikeId() != 0);
        // The row position open() passed in (3) must come back unchanged, so the caller can tell
        // which row to update.
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("community_news_position", -1));
    }

    /** The share button hands the post's text to WeChat (the platform the fragment names) once WeChat is on the phone. */
    @Test
    public void shareReachesWeChatWhenItIsInstalled() {
        CommentNewsBinding b = ((CommentNewsFragment) open().getContentFragment()).binding;
        b.share.performClick();
        // Before WeChat is installed, tapping share must start nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // After installing WeChat with the given certificate, the same tap should start WeChat's
        // entry activity carrying a text object.
        WeChatShareTest.installWeChat(WeChatShareTest.TENCENT_CERT);
        b.share.performClick();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", sent.getComponent().getClassName());
        assertEquals("com.tencent.mm.sdk.openapi.WXTextObject", sent.getStringExtra("_wxobject_identifier_"));
        assertEquals("Text", sent.getStringExtra("_wxtextobject_text"));
    }

    /** Opened from the feed's row 3 with that row's post, as MyPublishPageFragment does. */
    private CommentNewsActivity open() {
        // Index 0 of the unfiltered feed is the post setUp published, since the feed is newest
        // first.
        CommunityNewsInfo post = CommunityFixtures.feed(token, null).get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentNewsActivity.class);
        // Any row number works here; the back-press check expects this same 3 in the result.
        intent.putExtra("community_news_position", 3);
        intent.putExtra("community_news_info", post);
        // setup() runs create, start and resume, so the fragment and its binding exist when this
        // returns.
        return Robolectric.buildActivity(CommentNewsActivity.class, intent).setup().get();
    }
}
