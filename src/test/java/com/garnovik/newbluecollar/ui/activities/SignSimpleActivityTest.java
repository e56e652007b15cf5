/*
 * Tests SignSimpleActivity as a worker reaches it from IndustryFuncActivity's drawer. setUp builds
 * the hub with the worker code, waits for the sign entry and a points value ending in 0, taps the
 * entry and follows the started intent into the sign screen. days() lays out the RecyclerView
 * inside ZRecyclerView by hand so its rows exist. A day counts as signed when its tv_time text has
 * colour #d75e02. The test signs in, checks the toast, the colour and the hub's points, then signs
 * again and expects a refusal.
 */
package com.garnovik.newbluecollar.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovik.newbluecollar.R;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import testsupport.TestBackend;

/** 每日签到: the week's sign-in days; the button signs today in, once, and the drawer's points follow. */
@RunWith(RobolectricTestRunner.class)
public class SignSimpleActivityTest {

    /**
     * Kept as a controller so tearDown can destroy the hub.
     */
    private ActivityController<IndustryFuncActivity> hub;
    private SignSimpleActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.api();
        BackendServer.reset();
        TestBackend.login(TestBackend.WORKER);
        // The hub as login opens it; its drawer's 签到 starts the screen.
        Intent intent = new Intent().putStringArrayListExtra("code_list", new ArrayList<>(List.of("worker"))).putExtra("current_index", 0);
        hub = Robolectric.buildActivity(IndustryFuncActivity.class, intent).setup();
        // The points must first end in 0, so the later wait for an ending of 5 shows the sign-in's
        // points reaching the hub.
        TestBackend.waitFor(() -> hub.get().findViewById(R.id.zkv_sign) != null && integral().endsWith("0"));
        hub.get().findViewById(R.id.zkv_sign).performClick();
        // RecruitSteps.follow builds the activity from the intent the hub started.
        activity = RecruitSteps.follow(hub.get(), SignSimpleActivity.class);
        // Seven rows, one for each day of the week.
        TestBackend.waitFor(() -> days().getChildCount() == 7);
    }

    @After
    public void tearDown() {
        hub.destroy(); // no hub stays subscribed to the event bus
    }

    @Test
    public void signsTodayInOnce() throws Exception {
        assertEquals(0, signedDays());
        assertEquals("第1天", day(0).getText().toString());
        // Day one's tv_title is 5, the points the hub's total gains after signing.
        assertEquals("5", ((TextView) days().getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        activity.findViewById(R.id.iv_button).performClick();
        TestBackend.waitFor(() -> signedDays() == 1);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.parseColor("#d75e02"), day(0).getCurrentTextColor());
        // The hub's points change while the sign screen is on top: 0 plus day one's 5 gives an
        // ending of 5.
        TestBackend.waitFor(() -> integral().endsWith("5"));

        activity.findViewById(R.id.iv_button).performClick();
        // The refusal comes back from the server later, so the toast is awaited; still only one
        // day is signed.
        TestBackend.waitFor(() -> "今天已经签到过了".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, signedDays());
    }

    private String integral() {
        return ((TextView) hub.get().findViewById(R.id.tv_my_integral)).getText().toString();
    }

    private RecyclerView days() {
        // Idling the main looper runs pending posts, such as adapter updates, before the list is
        // measured.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((ZRecyclerView) activity.findViewById(R.id.recycler_view)).getRecyclerView();
        // The list is measured at width 1080 with unbounded height and laid out to that size, so
        // all seven rows are bound as children and can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    private TextView day(int i) {
        return days().getChildAt(i).findViewById(R.id.tv_time);
    }

    private int signedDays() {
        int signed = 0;
        for (int i = 0; i < days().getChildCount(); i++) {
            // Counts the days whose date text carries the signed colour.
            signed += day(i).getCurrentTextColor() == Color.parseColor("#d75e02") ? 1 : 0;
        }
        return signed;
    }
}
