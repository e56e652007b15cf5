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

/** E9: the calls a user made and received, and calling back from a record. */
@RunWith(RobolectricTestRunner.class)
public class ContactRecordActivityTest {

    private static final String COMPANY_ID = "1320000000000000001";
    private String token;

    @Before
    public void setUp() throws Exception {
        TestBackend.api();
        BackendServer.reset();
        // 华建劳务 called 张三 from his resume; then 张三 called its contact 赵建华 from a recruitment (RecruitDetailsActivity).
        String company = TestBackend.login(TestBackend.COMPANY);
        logCall(company, new UploadContactApply(CommunityFixtures.ZHANG_ID, "华建劳务有限公司", "13900000001",
                System.currentTimeMillis(), "张三", "13800000001", COMPANY_ID, "1"));
        token = TestBackend.login(TestBackend.WORKER);
        logCall(token, new UploadContactApply(COMPANY_ID, "张三", "13800000001",
                System.currentTimeMillis(), "赵建华", "13900000001", CommunityFixtures.ZHANG_ID, "2"));
    }

    @Test
    public void madeAndReceivedCallsAndRedial() throws Exception {
        ContactRecordActivity activity = Robolectric.buildActivity(ContactRecordActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        RecyclerView made = ((ZRecyclerView) pager.getChildAt(0).findViewById(R.id.recycler_view)).getRecyclerView();
        RecyclerView received = ((ZRecyclerView) pager.getChildAt(1).findViewById(R.id.recycler_view)).getRecyclerView();
        TestBackend.waitFor(() -> texts(activity, made, R.id.tv_user_phone).equals(Arrays.asList("13900000001"))
                && texts(activity, received, R.id.tv_user_name).equals(Arrays.asList("华建劳务有限公司")));
        assertEquals(Arrays.asList("赵建华"), texts(activity, made, R.id.tv_user_name));

        // Without the phone permission the code's message shows and the settings open instead.
        rows(activity, made, R.id.tv_user_name).get(0).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("确定拨打电话：13900000001", Taps.text(popup.getContentView(), R.id.tv_phone_number));
        popup.getContentView().findViewById(R.id.ok).performClick();
        assertEquals("请在设置中允许拨打电话的权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        popup.getContentView().findViewById(R.id.ok).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());
        TestBackend.waitFor(() -> madeCalls().size() == 2);
        assertEquals("赵建华", madeCalls().get(0).callUserName);
    }

    private static void logCall(String token, UploadContactApply call) {
        TestBackend.api().getTelephone(CommunityFixtures.headers(token), CommunityFixtures.json(call)).blockingFirst();
    }

    private List<CallPhoneListReply.RecordsDTO> madeCalls() {
        Map<String, Object> query = new HashMap<>();
        query.put("queryFilter", "[{\"fieldName\":\"callingUserId\",\"operate\":\"eq\",\"value\":\"" + CommunityFixtures.ZHANG_ID + "\"}]");
        return TestBackend.api().getCallPhoneList(CommunityFixtures.headers(token), query).blockingFirst().data.records;
    }
}
