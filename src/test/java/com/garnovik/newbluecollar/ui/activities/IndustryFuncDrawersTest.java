/*
 * Tests the hub's side drawers, whose contents follow both the page code and the logged-in
 * account. The cases are a worker's drawer with counts and links, a guest's and an unaudited
 * user's gated drawer, the company and team drawers, and logging out. Each test logs in through
 * TestBackend, opens a hub with openHub and waits for the drawer to be laid in. It then taps items
 * and reads the started Intent from the hub's shadow. Every hub built is kept in hubs and
 * destroyed after the test. hub always points at the latest one, and tap and text act on it.
 */
package com.garnovik.newbluecollar.ui.activities;

import static com.garnovik.newbluecollar.ui.activities.CommunityFixtures.ZHANG_ID;
import static com.garnovik.newbluecollar.ui.activities.CommunityFixtures.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garnovik.newbluecollar.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.util.UserSession;
import backend.BackendServer;
import testsupport.TestBackend;

/** The hub's drawers: the worker/guest one, the company/team one, and logging out from them. */
@RunWith(RobolectricTestRunner.class)
public class IndustryFuncDrawersTest {

    /**
     * Controllers of every hub built in a test, kept so tearDown can destroy them all.
     */
    private final List<ActivityController<IndustryFuncActivity>> hubs = new ArrayList<>();
    /**
     * The most recently opened hub; the helpers act only on it.
     */
    private IndustryFuncActivity hub;

    @Before
    public void setUp() {
        TestBackend.api();
        BackendServer.reset();
    }

    @After
    public void tearDown() {
        hubs.forEach(ActivityController::destroy); // no hub stays subscribed to the event bus
    }

    @Test
    public void workerDrawerShowsCountsAndOpensEachItem() throws Exception {
        // Another account follows ZHANG_ID, which the fans count awaited below reflects; the
        // worker logs in afterwards, so the worker's session is the current one when the hub
        // opens.
        String other = TestBackend.login("13800000002");
        TestBackend.api().azyDynamicFollow(CommunityFixtures.headers(other), json(Map.of("userId", ZHANG_ID))).blockingFirst();
        String token = TestBackend.login(TestBackend.WORKER);
        // The worker signs in with type 1, which the integral count awaited below reflects.
        TestBackend.api().getSign(CommunityFixtures.headers(token), json(Map.of("type", "1"))).blockingFirst();
        openHub("worker");
        // The counts and the certification state load asynchronously, so all three are awaited
        // before any drawer text is read.
        TestBackend.waitFor(() -> text(R.id.tv_my_integral).endsWith("5") && text(R.id.tv_my_fans).endsWith("1")
                && hub.findViewById(R.id.zkv_authentication).getVisibility() == View.GONE); // certified: no 身份认证

        assertEquals("张三", text(R.id.tv_user_name));
        // The follow text joins its label and count with two tabs.
        assertEquals("关注\t\t0", text(R.id.tv_my_follow));
        // items and screens are parallel arrays: the i-th item must open the i-th screen.
        int[] items = {R.id.my_resume, R.id.tv_collection, R.id.tv_contact, R.id.tv_publish, R.id.zkv_credit,
                R.id.zkv_fraction, R.id.zkv_hide, R.id.zkv_sign, R.id.zkv_message};
        Class<?>[] screens = {ResumeActivity.class, MyCollectionActivity.class, ContactRecordActivity.class,
                MyPublishActivity.class, TrustLevelActivity.class,
                IntegralRuleActivity.class, UserAgreementActivity.class, SignSimpleActivity.class, MessageActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertEquals(screens[i].getName(), tapAndStarted(items[i]).getComponent().getClassName());
        }
        // The credit item is tapped again to read its extra, which carries the same integral the
        // drawer shows.
        tap(R.id.zkv_credit);
        assertEquals("5", shadowOf(hub).getNextStartedActivity().getStringExtra("user_integral"));
    }

    @Test
    public void guestsAreAskedToLogInAndUnauditedUsersToWait() throws Exception {
        openHub("worker"); // a tourist's card
        // A visible login button is the guest's mark in the drawer.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.tv_login).getVisibility());
        // A guest's item tap only toasts; only the login button starts a screen.
        tap(R.id.my_resume);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), tapAndStarted(R.id.tv_login).getComponent().getClassName());

        String token = TestBackend.login(ProfileScreens.NEW_USER); // registered, a person, not yet audited
        // The category is set through the API; the second login comes after it, so the session the
        // hub reads already holds the change.
        TestBackend.api().completeCategory(CommunityFixtures.headers(token), json(Map.of("category", 3))).blockingFirst();
        TestBackend.login(ProfileScreens.NEW_USER);
        openHub("worker");
        // Each gated item answers with the same audit toast and starts nothing.
        for (int item : new int[]{R.id.my_resume, R.id.zkv_credit, R.id.zkv_customer}) {
            tap(item);
            assertEquals("您的资料正在审核中，审核通过后才能使用该功能", ShadowToast.getTextOfLatestToast());
        }
        // The real-name icon gets its listener asynchronously, so the tap waits for it.
        TestBackend.waitFor(() -> hub.findViewById(R.id.iv_real).hasOnClickListeners()); // not certified yet
        assertEquals(IdentityAuthenticationActivity.class.getName(), tapAndStarted(R.id.iv_real).getComponent().getClassName());
    }

    @Test
    public void companyDrawerShowsTheCompanyAndOpensEachItem() throws Exception {
        TestBackend.login(TestBackend.COMPANY);
        openHub("laborServiceCompany");
        TestBackend.waitFor(() -> text(R.id.tv_company_or_team_name).equals("华建劳务有限公司"));
        assertEquals("（已认证）", text(R.id.tv_company_or_team_status));

        // The user-info row hands the account's userId to the info screen.
        Intent info = tapAndStarted(R.id.rl_user_info);
        assertEquals(CompanyOrTeamInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("1320000000000000001", info.getStringExtra("userId"));
        assertEquals(CompanyAuthenticationActivity.class.getName(), tapAndStarted(R.id.rl_add).getComponent().getClassName());
        Intent project = tapAndStarted(R.id.zkv_project);
        assertEquals(AddRecruitProjectActivity.class.getName(), project.getComponent().getClassName());
        // The project item passes tag=setting to AddRecruitProjectActivity.
        assertEquals("setting", project.getStringExtra("tag"));
        assertEquals(CompanyCollectionActivity.class.getName(), tapAndStarted(R.id.zkv_collection).getComponent().getClassName());
        assertEquals(MessageActivity.class.getName(), tapAndStarted(R.id.zkv_message).getComponent().getClassName());
    }

    /** Alone, so that no company hub's late answer stores the company's login over the team's. */
    @Test
    public void teamDrawerOpensTheTeamAuthentication() throws Exception {
        // The team account is logged in before its hub opens, so the add row leads to team, not
        // company, authentication.
        TestBackend.login(AccountScreens.TEAM);
        openHub("supervisionUnit");
        assertEquals(TeamAuthenticationActivity.class.getName(), tapAndStarted(R.id.rl_add).getComponent().getClassName());
    }

    @Test
    public void logsOutFromEitherDrawerOnceConfirmed() throws Exception {
        TestBackend.login(TestBackend.WORKER);
        openHub("worker");
        tap(R.id.zkv_out_login);
        // Answering the dialog negatively must leave the session logged in.
        ProfileScreens.answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(UserSession.getInstance().isLogin());
        assertLogsOut();

        // The second half repeats the confirmed logout from a company drawer.
        TestBackend.login(TestBackend.COMPANY);
        openHub("laborServiceCompany");
        assertLogsOut();
    }

    /**
     * Taps logout and confirms, then checks that the session and its login info are cleared.
     * LoginActivity must start with exactly NEW_TASK and CLEAR_TASK, so any other flag fails the
     * equality.
     */
    private void assertLogsOut() throws Exception {
        tap(R.id.zkv_out_login);
        ProfileScreens.confirm();
        assertFalse(UserSession.getInstance().isLogin());
        assertEquals(null, UserSession.getInstance().getUserLoginInfo());
        Intent login = shadowOf(hub).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    /** The hub as login opens it (one page code at index 0), with its drawer laid in. */
    private void openHub(String code) throws Exception {
        ArrayList<String> codes = new ArrayList<>(List.of(code));
        // The Intent has no component; buildActivity sets it to IndustryFuncActivity.
        Intent intent = new Intent().putStringArrayListExtra("code_list", codes).putExtra("current_index", 0);
        // The controller is stored for tearDown before get() takes the activity out of it.
        hubs.add(Robolectric.buildActivity(IndustryFuncActivity.class, intent).setup());
        hub = hubs.get(hubs.size() - 1).get();
        // The logout item exists only once the drawer is in, so this wait covers the drawer's
        // arrival.
        TestBackend.waitFor(() -> hub.findViewById(R.id.zkv_out_login) != null);
    }

    private void tap(int id) {
        hub.findViewById(id).performClick();
    }

    private Intent tapAndStarted(int id) {
        tap(id);
        // getNextStartedActivity consumes the Intent, so each call returns only what this tap
        // started, or null.
        return shadowOf(hub).getNextStartedActivity();
    }

    private String text(int id) {
        return ((TextView) hub.findViewById(id)).getText().toString();
    }
}
