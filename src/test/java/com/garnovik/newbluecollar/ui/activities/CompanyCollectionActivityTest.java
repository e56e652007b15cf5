/*
 * Checks a company's favourites end to end. The second fixture user posts a notice through the
 * API; the company opens the talent market, opens that notice's resume and favourites it from the
 * overflow popup. The favourites screen must then list the notice and reopen the same resume. The
 * ids in the second intent are compared with those the market passed the first time, which ties
 * the saved favourite to that exact notice.
 */
package com.garnovik.newbluecollar.ui.activities;

import static com.garnovik.newbluecollar.ui.activities.RecruitSteps.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.garnovik.newbluecollar.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import testsupport.TestBackend;

/** A company favourites a worker's notice, posted through the app, from the talent market; 收藏 lists it and opens the resume again. */
@RunWith(RobolectricTestRunner.class)
public class CompanyCollectionActivityTest {

    @Test
    public void favouritedNoticeShowsAndOpensResume() throws Exception {
        TestBackend.api();
        BackendServer.reset();
        CommunityFixtures.postNotice(TestBackend.login(CommunityFixtures.LI), "400");
        TestBackend.login(TestBackend.COMPANY);
        MarketPersonnelActivity market = Robolectric.buildActivity(MarketPersonnelActivity.class).setup().get();
        // The market lists the seeded notices plus the new one, so four rows means the new notice
        // has loaded.
        TestBackend.waitFor(() -> rows(market, R.id.mFilterRecyclerView, R.id.tv_title).size() == 4);
        RecruitSteps.row(market, R.id.mFilterRecyclerView, 0).performClick(); // 李四's new one, 电工
        PersonnelResumeActivity resume = RecruitSteps.follow(market, PersonnelResumeActivity.class);
        TestBackend.waitFor(() -> "李四".equals(RecruitSteps.text(resume, R.id.real_name)));
        // Menu item 1 is the overflow entry whose popup holds the favourite action.
        shadowOf(resume).clickMenuItem(1); // 更多
        PopupWindow more = shadowOf(resume.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.tv_collection).performClick();
        // Waits for the confirmation toast, which shows once the server has accepted the
        // favourite.
        TestBackend.waitFor(() -> "已收藏".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        CompanyCollectionActivity list = Robolectric.buildActivity(CompanyCollectionActivity.class).setup().get();
        TestBackend.waitFor(() -> rows(list, R.id.recycler_view, R.id.tv_title).equals(Arrays.asList("电工")));
        // The name and the years of experience are joined by a tab.
        assertEquals("李四\t(18年经验)", RecruitSteps.text(list, R.id.tv_user_name));
        RecruitSteps.row(list, R.id.recycler_view, 0).performClick();
        Intent again = shadowOf(list).getNextStartedActivity();
        assertEquals(PersonnelResumeActivity.class.getName(), again.getComponent().getClassName());
        // The user id sent is the second fixture user's, the same value as
        // CommunityFixtures.LI_ID.
        assertEquals("1310000000000000002", again.getStringExtra("userId"));
        // workHuntingId must equal the one the market passed, proving the favourite points at the
        // same notice.
        assertEquals(resume.getIntent().getStringExtra("workHuntingId"), again.getStringExtra("workHuntingId"));
    }
}
