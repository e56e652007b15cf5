/*
 * Drives ChatActivity against the test backend: loading the history with 李四, sending from its
 * input row, and the broadcast path by which push notifications reach the open chat or start a new
 * one. Setup resets the server and has 李四 send one message to 张三. It ends with the worker login,
 * which the screen then uses; that account's messages are stored with ZHANG_ID as sender. The
 * helpers open the chat with the three intent extras the screen reads, type and click in the input
 * row, and broadcast push intents carrying a chat JSON in the extras.
 */
package com.garnovik.newbluecollar.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.ChatReply;
import com.garnovik.newbluecollar.model.MessageListReply;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import testsupport.TestBackend;

/** Chat with a user, history and sending, and the push path into the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * 李四's token, used to send as him and to query his side after the screen acts.
     */
    private String liToken;

    @Before
    public void setUp() throws Exception {
        TestBackend.api();
        BackendServer.reset();
        liToken = TestBackend.login(CommunityFixtures.LI);
        CommunityFixtures.sendChat(liToken, CommunityFixtures.LI_ID, "李四", CommunityFixtures.ZHANG_ID, "张三", "师傅在吗");
        // Logged in last, so the screen runs as the worker. historyAndSending checks that this
        // account's reply is stored with ZHANG_ID.
        TestBackend.login(TestBackend.WORKER);
    }

    /** Opened from the message list's row with 李四: the history, then a reply both users see. */
    @Test
    public void historyAndSending() throws Exception {
        ChatActivity activity = openChatWithLi();
        RecyclerView messages = activity.findViewById(R.id.msg_list);
        // The one message sent in setUp.
        TestBackend.waitFor(() -> messages.getAdapter().getItemCount() == 1);

        // Empty text is refused on the spot: the toast is already showing with no wait.
        send(activity, "");
        assertEquals("请输入文字发送", ShadowToast.getTextOfLatestToast());
        // Cleared so that the next wait can only match a new toast.
        ShadowToast.reset();
        send(activity, "   "); // the server refuses it: told, and no bubble
        LoginScreens.waitForToast("请输入文字发送");
        // Still only the history entry: the refused text added no bubble.
        assertEquals(1, messages.getAdapter().getItemCount());
        send(activity, "在，什么事？");
        TestBackend.waitFor(() -> messages.getAdapter().getItemCount() == 2);

        // 李四's side: the conversation holds both, and his message list shows 张三 with the reply.
        Map<String, Object> query = new HashMap<>();
        // Filtered by sender 李四 and receiver 张三, yet the result holds both directions, including
        // 张三's reply.
        query.put("queryFilter", "[{\"fieldName\":\"senderId\",\"operate\":\"eq\",\"value\":\"" + CommunityFixtures.LI_ID + "\"},"
                + "{\"fieldName\":\"receiverId\",\"operate\":\"eq\",\"value\":\"" + CommunityFixtures.ZHANG_ID + "\"}]");
        query.put("sortField", "id");
        query.put("sortOrder", "asc");
        // blockingFirst waits for the reply. Index 1 is the newest because the query sorts by id
        // ascending.
        List<ChatReply.RecordsDTO> chat = TestBackend.api().getChatList(CommunityFixtures.headers(liToken), query).blockingFirst().data.records;
        assertEquals(2, chat.size());
        assertEquals("在，什么事？", chat.get(1).content);
        assertEquals(CommunityFixtures.ZHANG_ID, chat.get(1).senderId);
        // 李四's message list reuses the map with a different filter; sortField and sortOrder stay.
        query.put("queryFilter", "{\"userId\":\"" + CommunityFixtures.LI_ID + "\"}");
        List<MessageListReply.RecordsDTO> list = TestBackend.api().getMessage(CommunityFixtures.headers(liToken), query).blockingFirst().data.records;
        assertEquals(1, list.size());
        assertEquals("在，什么事？", list.get(0).content);
        // msgNum is a double, compared with zero tolerance.
        assertEquals(2.0, list.get(0).msgNum, 0);
    }

    /** A push from 李四 shows below the history (oldest at the top) in the open chat with him, one from someone else does not; opening it starts the chat. */
    @Test
    public void pushedMessages() throws Exception {
        CommunityFixtures.sendChat(liToken, CommunityFixtures.LI_ID, "李四", CommunityFixtures.ZHANG_ID, "张三", "工地在河西");
        CommunityFixtures.sendChat(liToken, CommunityFixtures.LI_ID, "李四", CommunityFixtures.ZHANG_ID, "张三", "带上工具");
        ChatActivity activity = openChatWithLi();
        RecyclerView messages = activity.findViewById(R.id.msg_list);
        // The message from setUp plus the two sent here.
        TestBackend.waitFor(() -> messages.getAdapter().getItemCount() == 3);

        // From an unrelated sender, so this chat ignores it.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "1320000000000000001", "华建劳务有限公司", "请来面试");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, CommunityFixtures.LI_ID, "李四", "明早七点到");
        // Only 李四's push was added. push() has already idled the looper, so no wait is needed.
        assertEquals(4, messages.getAdapter().getItemCount());
        // Laid out so that findViewByPosition can return the rows.
        CommunityFixtures.layout(activity);
        // The list is laid out from the bottom: position 0 is the newest, at the bottom.
        assertEquals("明早七点到", textAt(messages, 0));
        assertEquals("带上工具", textAt(messages, 1));
        assertEquals("工地在河西", textAt(messages, 2));
        assertEquals("师傅在吗", textAt(messages, 3));

        // A notification without extras, or whose extras are no chat JSON, is ignored.
        Context app = RuntimeEnvironment.getApplication();
        // Both are sent to this app's package only, as push() does.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app.getPackageName()));
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "系统维护通知"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, messages.getAdapter().getItemCount());

        // Opening the notification starts a chat with the sender named in its JSON.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, CommunityFixtures.LI_ID, "李四", "明早七点到");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(CommunityFixtures.LI_ID, started.getStringExtra("recriveId"));
        assertEquals("李四", started.getStringExtra("recriveName"));
        assertEquals(CommunityFixtures.LI, started.getStringExtra("recriveUserName"));
        // Exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
    }

    /**
     * The same extras the push-open path sets, with the keys spelled as the screen reads them.
     */
    private static ChatActivity openChatWithLi() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("recriveId", CommunityFixtures.LI_ID);
        intent.putExtra("recriveName", "李四");
        intent.putExtra("recriveUserName", CommunityFixtures.LI);
        // setup() takes the activity through its lifecycle to visible; the history then loads
        // asynchronously.
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private static void send(ChatActivity activity, String text) {
        // Child 0 of the input row is the text box and child 1 is the send control.
        ViewGroup input = activity.findViewById(R.id.chat_input);
        ((EditText) input.getChildAt(0)).setText(text);
        input.getChildAt(1).performClick();
    }

    /** A push delivered by the push service: the chat message as the notification's extras. */
    private static void push(String action, String fromId, String fromName, String text) {
        Context app = RuntimeEnvironment.getApplication();
        // Values are pasted in unescaped, so they must contain no quotes or backslashes. userName
        // is always CommunityFixtures.LI.
        String extras = "{\"id\":\"" + fromId + "\",\"name\":\"" + fromName + "\",\"userName\":\"" + CommunityFixtures.LI
                + "\",\"message\":\"" + text + "\"}";
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extras));
        // Idled so that the receiver has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String textAt(RecyclerView messages, int position) {
        View row = messages.getLayoutManager().findViewByPosition(position);
        // Child 1 of each row holds the message text.
        return ((TextView) ((ViewGroup) row).getChildAt(1)).getText().toString();
    }
}
