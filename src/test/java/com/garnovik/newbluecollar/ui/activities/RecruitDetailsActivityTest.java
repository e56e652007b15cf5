/*
 * Robolectric tests of the recruitment detail screen for a signed-in worker, run against a test
 * backend that is reset before each test. setUp looks up the 木工 recruitment's id on the server,
 * and open starts the screen with that id, blocking until the favourite button and the work type
 * have loaded. Tests then tap buttons and check either the screen or what the server now holds.
 * Persistence is checked by opening a second, fresh screen for the same id, and calls reads the
 * server's call records after a call is placed.
 */
package com.garnovik.newbluecollar.ui.activities;

import static com.garnovik.newbluecollar.ui.activities.RecruitSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.widget.PopupWindow;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.CallPhoneListReply;
import com.zcolin.gui.ZKeyValueView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import testsupport.TestBackend;

/** One recruitment opened from the market: favourite and unfavourite, consult, call. */
@RunWith(RobolectricTestRunner.class)
public class RecruitDetailsActivityTest {

    private String id;
    private RecruitDetailsActivity activity;

    /**
     * The backend is reset before login so that favourites and call records from an earlier test
     * never carry over; the 木工 recruitment must exist in the seeded data, or id is null.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.api();
        BackendServer.reset();
        TestBackend.login(TestBackend.WORKER);
        id = RecruitSteps.recruitmentId("木工");
        activity = open(id);
    }

    /** Opens the page as a market row does and waits for the recruitment and its favourite state. */
    static RecruitDetailsActivity open(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecruitDetailsActivity.class).putExtra("id", id);
        RecruitDetailsActivity activity = Robolectric.buildActivity(RecruitDetailsActivity.class, intent).setup().get();
        // All three conditions are needed. The button only has a label and is only enabled once
        // the favourite state has arrived, and the work type value shows the recruitment itself
        // has loaded, so a test never taps a half-loaded screen.
        TestBackend.waitFor(() -> activity.findViewById(R.id.collect).isEnabled() && !text(activity, R.id.collect).isEmpty()
                && "木工".equals(((ZKeyValueView) activity.findViewById(R.id.zkv_work_type)).getValueText()));
        return activity;
    }

    @Test
    public void favouriteThenUnfavourite() throws Exception {
        assertEquals("350元/天", value(R.id.zkv_day_money));
        assertEquals("月结", value(R.id.zkv_settlement_type));
        assertEquals("包吃包住", value(R.id.zkv_board_and_lodging));
        assertEquals("收藏", text(activity, R.id.collect));

        activity.findViewById(R.id.collect).performClick();
        TestBackend.waitFor(() -> "取消收藏".equals(text(activity, R.id.collect)));
        // A fresh screen reads the favourite state from the server, so this proves the click was
        // stored and not only shown on this screen.
        assertEquals("取消收藏", text(open(id), R.id.collect)); // kept by the server

        activity.findViewById(R.id.collect).performClick();
        TestBackend.waitFor(() -> "收藏".equals(text(activity, R.id.collect)));
        assertEquals("收藏", text(open(id), R.id.collect));
    }

    /** A second screen's unfavourite, after the first screen already removed the favourite, is refused: its button works again. */
    @Test
    public void refusedUnfavouriteEnablesTheButtonAgain() throws Exception {
        activity.findViewById(R.id.collect).performClick();
        TestBackend.waitFor(() -> "取消收藏".equals(text(activity, R.id.collect)));
        // The second screen loads while the recruitment is favourited, so it still shows 取消收藏
        // after the first screen removes the favourite.
        RecruitDetailsActivity second = open(id);
        assertEquals("取消收藏", text(second, R.id.collect));
        activity.findViewById(R.id.collect).performClick();
        TestBackend.waitFor(() -> "收藏".equals(text(activity, R.id.collect)));

        second.findViewById(R.id.collect).performClick();
        // The button is disabled as soon as the request is sent, before any reply. The wait then
        // shows that the server's refusal enables it again instead of leaving it stuck.
        assertFalse(second.findViewById(R.id.collect).isEnabled());
        TestBackend.waitFor(() -> second.findViewById(R.id.collect).isEnabled());
    }

    @Test
    public void consultOpensChatWithThePublisher() {
        activity.findViewById(R.id.consultation).performClick();
        // Tapping consult starts ChatActivity directly; its extras carry the publisher's id and
        // name under the keys the chat screen reads.
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1320000000000000001", chat.getStringExtra("recriveId"));
        assertEquals("华建劳务有限公司", chat.getStringExtra("recriveName"));
    }

    /** The call is logged for the call records, then dialled; without the permission only Settings opens. */
    @Test
    public void callIsLoggedThenDialled() throws Exception {
        // The call button shows a confirmation popup. Its OK button is tapped twice on the same
        // popup, first without and then with the phone permission.
        activity.findViewById(R.id.cl_call_phone).performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ok).performClick();
        assertEquals(activity.getString(R.string.phone_permission), ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // Without the permission nothing reaches the server, so the call list stays empty.
        assertEquals(0, calls().size());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        popup.getContentView().findViewById(R.id.ok).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13600000011", dial.getDataString());
        // The call record is written asynchronously, so the test waits for it instead of asserting
        // straight after dialling.
        TestBackend.waitFor(() -> calls().size() == 1);
        CallPhoneListReply.RecordsDTO call = calls().get(0);
        assertEquals(Long.valueOf(id), call.workHuntingId);
        assertEquals(Long.valueOf(1310000000000000001L), call.callingUserId);
        assertEquals(Long.valueOf(1320000000000000001L), call.acceptPhoneUserId);
        assertFalse(popup.isShowing());
    }

    private String value(int id) {
        return ((ZKeyValueView) activity.findViewById(id)).getValueText();
    }

    /**
     * Reads the first page of up to 10 call records for the signed-in user, blocking on the
     * request; the test expects this list to be empty before the first dial.
     */
    private static List<CallPhoneListReply.RecordsDTO> calls() {
        Map<String, Object> query = new HashMap<>();
        query.put("current", 1);
        query.put("size", 10);
        return TestBackend.api().getCallPhoneList(RecruitSteps.headers(), query).blockingFirst().data.records;
    }
}
