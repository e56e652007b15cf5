/*
 * Checks the worker's message list after 李四 has followed the account and sent it a chat, both done
 * through the API in setUp. The list shows a system-message row first, holding the follow notice
 * as its latest content, then one row per chat partner. Tapping the chat row records a
 * ChatActivity start with the partner's id and name. The system row's recorded Intent then builds
 * SystemMessageActivity, which must list that one notice.
 */
package com.garnovik.newbluecollar.ui.activities;

import static com.garnovik.newbluecollar.ui.activities.CommunityFixtures.rows;
import static com.garnovik.newbluecollar.ui.activities.CommunityFixtures.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Taps.text;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovik.newbluecollar.R;
import com.zcolin.gui.ZKeyValueView;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import testsupport.TestBackend;

/** The message list with the system-message hint; a row opens the chat, the hint the system messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.api();
        BackendServer.reset();
        // setUp first acts as 李四: the follow and the chat both go to ZHANG_ID, and the WORKER
        // login that follows is the account whose list shows them.
        String li = TestBackend.login(CommunityFixtures.LI);
        Map<String, String> follow = new HashMap<>();
        follow.put("userId", CommunityFixtures.ZHANG_ID);
        follow.put("userName", "张三");
        TestBackend.api().azyDynamicFollow(CommunityFixtures.headers(li), CommunityFixtures.json(follow)).blockingFirst();
        CommunityFixtures.sendChat(li, CommunityFixtures.LI_ID, "李四", CommunityFixtures.ZHANG_ID, "张三", "明天来岳麓区上班吗？");
        // Logging in again switches the session before the test builds the activity, so the list
        // loads for the worker, not for 李四.
        TestBackend.login(TestBackend.WORKER);
    }

    @Test
    public void messagesAndSystemMessages() throws Exception {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = ((ZRecyclerView) activity.findViewById(R.id.recycler_view)).getRecyclerView();
        // Both rows' contents are awaited together: the system row carries the follow notice, the
        // chat row the chat text.
        TestBackend.waitFor(() -> texts(activity, list, R.id.tv_user_content).equals(Arrays.asList("李四关注了你!", "明天来岳麓区上班吗？")));
        assertEquals(Arrays.asList("系统消息", "李四"), texts(activity, list, R.id.tv_user_name));

        // Index 1 is the 李四 chat row; index 0 is always the system-message row.
        rows(activity, list, R.id.tv_user_name).get(1).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The extras are read under the keys recriveId and recriveName, spelled as they stand.
        assertEquals(CommunityFixtures.LI_ID, chat.getStringExtra("recriveId"));
        assertEquals("李四", chat.getStringExtra("recriveName"));

        rows(activity, list, R.id.tv_user_name).get(0).performClick();
        Intent system = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemMessageActivity.class.getName(), system.getComponent().getClassName());
        // The recorded Intent is passed to buildActivity, so the system-message screen starts with
        // whatever extras the list attached.
        SystemMessageActivity systemMessages = Robolectric.buildActivity(SystemMessageActivity.class, system).setup().get();
        RecyclerView systemList = ((ZRecyclerView) systemMessages.findViewById(R.id.recycler_view)).getRecyclerView();
        // Exactly one system message is expected: the follow notice created in setUp.
        TestBackend.waitFor(() -> rows(systemMessages, systemList, R.id.zkv_text).size() == 1);
        ZKeyValueView row = rows(systemMessages, systemList, R.id.zkv_text).get(0).findViewById(R.id.zkv_text);
        assertEquals("李四关注了你!", row.getKeyText());
        assertEquals("系统消息", text(systemMessages.getWindow().getDecorView(), R.id.tool_bar_title));
    }
}
