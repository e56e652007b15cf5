/*
 * Tests the call-records screen, which shows the calls the logged-in user made and received on two
 * ViewPager pages. setUp creates one received call through the app: the company calls the worker
 * from the talent market's resume screen with CALL_PHONE granted. It creates one made call by
 * logging it through the API as the worker. The test checks both lists, then a redial. Without the
 * permission, the redial shows a toast and opens the settings; with it, an ACTION_CALL intent
 * starts and a new record is logged against the right callee. calls() queries the backend for the
 * worker's records on either side.
 */
package com.garnovik.newbluecollar.ui.activities;

import static com.garnovik.newbluecollar.ui.activities.CommunityFixtures.rows;
import static com.garnovik.newbluecollar.ui.activities.CommunityFixtures.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.CallPhoneListReply;
import com.garnovik.newbluecollar.model.UploadContactApply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.Arrays;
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
import testsupport.Taps;
import testsupport.TestBackend;

/** The calls a user made and received, and calling back from a record. */
@RunWith(RobolectricTestRunner.class)
public class ContactRecordActivityTest {

    /**
     * The callee's id in the made call; the redial must be logged against this id.
     */
    private static final String COMPANY_ID = "1320000000000000001";
    /**
     * The worker's token, used by calls() and by the screens opened after setUp.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        TestBackend.api();
        BackendServer.reset();
        // 华建劳务 called 张三 from his resume (talent market → resume → 拨打电话); then 张三 called its contact 赵建华
        // from a recruitment (RecruitDetailsActivity).
        TestBackend.login(TestBackend.COMPANY);
        MarketPersonnelActivity market = Robolectric.buildActivity(MarketPersonnelActivity.class).setup().get();
        // Three seeded notices; row 0 belongs to the worker.
        TestBackend.waitFor(() -> RecruitSteps.rows(market, R.id.mFilterRecyclerView, R.id.tv_title).size() == 3);
        RecruitSteps.row(market, R.id.mFilterRecyclerView, 0).performClick(); // 张三
        PersonnelResumeActivity resume = RecruitSteps.follow(market, PersonnelResumeActivity.class);
        TestBackend.waitFor(() -> "张三".equals(RecruitSteps.text(resume, R.id.real_name)));
        // Granted only for the dial from the resume, then denied again so the test begins without
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        resume.findViewById(R.id.call_phone).performClick();
        // The popup's ok button confirms the call.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ok).performClick();
        // Denied here so the first redial in the test takes the no-permission path.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        token = TestBackend.login(TestBackend.WORKER);
        // The company's call is logged asynchronously; waiting for it makes the later record
        // counts fixed.
        TestBackend.waitFor(() -> calls("acceptPhoneUserId").size() == 1);
        // A call the worker made to the company's contact, logged directly instead of through a
        // screen.
        logCall(token, new UploadContactApply(COMPANY_ID, "张三", "13800000001",
                System.currentTimeMillis(), "赵建华", "13900000001", CommunityFixtures.ZHANG_ID, "2"));
    }

    @Test
    public void madeAndReceivedCallsAndRedial() throws Exception {
        ContactRecordActivity activity = Robolectric.buildActivity(ContactRecordActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Page 0 holds the made calls and page 1 the received ones; each page wraps its
        // RecyclerView in a ZRecyclerView.
        RecyclerView made = ((ZRecyclerView) pager.getChildAt(0).findViewById(R.id.recycler_view)).getRecyclerView();
        RecyclerView received = ((ZRecyclerView) pager.getChildAt(1).findViewById(R.id.recycler_view)).getRecyclerView();
        // Waits for both pages: the one made call, shown by the callee's number, and the one
        // received call, shown by the caller's company name.
        TestBackend.waitFor(() -> texts(activity, made, R.id.tv_user_phone).equals(Arrays.asList("13900000001"))
                && texts(activity, received, R.id.tv_user_name).equals(Arrays.asList("华建劳务有限公司")));
        assertEquals(Arrays.asList("赵建华"), texts(activity, made, R.id.tv_user_name));
        assertEquals(Arrays.asList("13900000001"), texts(activity, received, R.id.tv_user_phone));

        // Without the phone permission the code's message shows and the settings open instead.
        rows(activity, made, R.id.tv_user_name).get(0).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("确定拨打电话：13900000001", Taps.text(popup.getContentView(), R.id.tv_phone_number));
        popup.getContentView().findViewById(R.id.ok).performClick();
        assertEquals("请在设置中允许拨打电话的权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The same popup is confirmed again, now with the permission granted.
        popup.getContentView().findViewById(R.id.ok).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());
        // The redial adds a second made call; index 0 is the new one.
        TestBackend.waitFor(() -> calls("callingUserId").size() == 2);
        assertEquals("赵建华", calls("callingUserId").get(0).callUserName);
        // The redial is logged as a call to 赵建华, not to 张三 himself.
        assertEquals(Long.valueOf(COMPANY_ID), calls("callingUserId").get(0).acceptPhoneUserId);
        // The received calls stay at one.
        assertEquals(1, calls("acceptPhoneUserId").size());
    }

    private static void logCall(String token, UploadContactApply call) {
        // Logs a call record through the same endpoint the app uses.
        TestBackend.api().getTelephone(CommunityFixtures.headers(token), CommunityFixtures.json(call)).blockingFirst();
    }

    /** 张三's calls, made (callingUserId) or received (acceptPhoneUserId). */
    private List<CallPhoneListReply.RecordsDTO> calls(String side) {
        Map<String, Object> query = new HashMap<>();
        // The filter value is always the worker's id; side picks whether the worker is the caller
        // or the callee.
        query.put("queryFilter", "[{\"fieldName\":\"" + side + "\",\"operate\":\"eq\",\"value\":\"" + CommunityFixtures.ZHANG_ID + "\"}]");
        return TestBackend.api().getCallPhoneList(CommunityFixtures.headers(token), query).blockingFirst().data.records;
    }
}
