/*
 * Exercises the ID-card certification screen for an uncertified worker who has granted storage, so
 * gallery picks work. Tests pick both card sides through AccountScreens, fill name and number, and
 * submit. Each MessageEvent posted meanwhile is collected through the test's own EventBus
 * subscription. The success test checks the toast, a single uploadIdCardSuccess event and
 * authenticationFlag becoming 1. The failure test walks the form checks in order and ends on an
 * empty front picture the screen rejects.
 */
package com.garnovik.newbluecollar.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.MessageEvent;
import com.zcolin.gui.ZKeyValueEditView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import testsupport.TestBackend;

/** 身份认证: both sides of the ID card from the gallery, name and number, then the two uploads. */
@RunWith(RobolectricTestRunner.class)
public class IdentityAuthenticationActivityTest {

    /**
     * Tags of every MessageEvent delivered while this test is registered, in arrival order;
     * compared as a whole through toString.
     */
    private final List<String> events = new ArrayList<>();
    private String token;
    private IdentityAuthenticationActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.api();
        BackendServer.reset();
        // The token lets the tests read the user's record back from the backend afterwards.
        token = TestBackend.login(AccountScreens.UNCERTIFIED_WORKER);
        AccountScreens.grantStorage();
        // Registered before the activity is built, so no event posted during its setup is missed.
        EventBus.getDefault().register(this);
        activity = Robolectric.buildActivity(IdentityAuthenticationActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The default EventBus outlives the test, so without this each old test object would keep
        // receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // A plain @Subscribe runs on the posting thread, so the tag is recorded before the post
        // returns.
        events.add(event.getTag());
    }

    @Test
    public void certifiesWithBothSides() throws Exception {
        sides(AccountScreens.picture("front.png", false));
        type(R.id.zev_user_name, "王芳");
        type(R.id.zev_user_id, "440305199602200028");
        activity.findViewById(R.id.tv_commit).performClick();
        TestBackend.waitFor(activity::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[uploadIdCardSuccess]", events.toString());
        // A flag of 1 shows the uploads reached the backend and certified the user.
        assertEquals(1, AccountScreens.currentUser(token).sysUser.authenticationFlag);
    }

    @Test
    public void checksTheFormThenTheRecognisedSide() throws Exception {
        // Nothing is picked yet, so the first check is the missing front picture.
        submits("请选择身份证正面照");
        sides(AccountScreens.picture("front.png", true)); // the front picture is empty
        submits("请输入姓名");
        type(R.id.zev_user_name, "王芳");
        submits("请输入身份证号");
        type(R.id.zev_user_id, "440305199602200022"); // wrong check digit
        submits("请输入正确的身份证号");

        type(R.id.zev_user_id, "440305199602200028");
        activity.findViewById(R.id.tv_commit).performClick();
        // With the form now valid, the same front-picture toast comes only after submit has
        // handled the empty picture, so it is awaited rather than read at once.
        TestBackend.waitFor(() -> "请选择身份证正面照".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        // No event and a flag still 0 show that nothing was certified.
        assertTrue(events.isEmpty());
        assertEquals(0, AccountScreens.currentUser(token).sysUser.authenticationFlag);
    }

    /** Picks that front picture and a back picture from the gallery. */
    private void sides(java.io.File front) throws Exception {
        // Each side's tap must come before its gallery pick, so the picked file lands on that
        // side.
        activity.findViewById(R.id.iv_idcard_up).performClick();
        AccountScreens.pickFromGallery(activity, front);
        activity.findViewById(R.id.iv_idcard_down).performClick();
        AccountScreens.pickFromGallery(activity, AccountScreens.picture("back.png", false));
    }

    /**
     * The fields are ZKeyValueEditView, so the text goes into their inner EditText.
     */
    private void type(int id, String text) {
        ((ZKeyValueEditView) activity.findViewById(id)).getEtValue().setText(text);
    }

    /**
     * Asserts straight after the click, so it only suits checks that toast before any request.
     */
    private void submits(String toast) {
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
