/*
 * Tests ResumeActivity for the worker account (fixture ZHANG_ID) against BackendServer. setUp logs
 * in, opens the screen and waits until the introduction and the 白云区安置房 experience row have both
 * loaded. The tests edit the introduction through edit_intro_lay, add photos through the gallery
 * and delete them, and delete an experience row. Each change is checked on screen and by querying
 * the backend with the login token. addPhoto waits first on the server count and then on the
 * fragment's imgList, so the grid and server agree before the next step.
 */
package com.garnovik.newbluecollar.ui.activities;

import static com.garnovik.newbluecollar.ui.activities.CommunityFixtures.ZHANG_ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.AddWorkExperienceImgRes;
import com.garnovik.newbluecollar.model.PlatformUserInfo;
import com.garnovik.newbluecollar.ui.fragments.perfectinfo.StepThreeWorkerFragment;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import testsupport.TestBackend;

/** 我的简历: the introduction, up to four photos, the work experiences, and 完善资料. */
@RunWith(RobolectricTestRunner.class)
public class ResumeActivityTest {

    /**
     * Token from TestBackend.login; the backend queries that confirm each change use it.
     */
    private String token;
    private ResumeActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.api();
        BackendServer.reset();
        AccountScreens.grantStorage();
        token = TestBackend.login(TestBackend.WORKER);
        activity = Robolectric.buildActivity(ResumeActivity.class, new Intent()).setup().get(); // as the drawer's 我的简历 opens it
        // Both loads are awaited so later steps see the filled profile and the experience list.
        TestBackend.waitFor(() -> text(R.id.intro).equals("做了十年木工") && experienceRow("白云区安置房") != null);
    }

    @Test
    public void editsTheResume() throws Exception {
        // The first tap on edit_intro_lay opens the field for editing and the second saves it. The
        // save reaches the server later, hence the wait on selfIntroduction.
        tap(R.id.edit_intro_lay);
        ((EditText) activity.findViewById(R.id.intro)).setText("十年木工，会看图纸");
        tap(R.id.edit_intro_lay);
        TestBackend.waitFor(() -> "十年木工，会看图纸".equals(platformUser().getUserPersonal().getSelfIntroduction()));

        // The resume starts without photos, so this first add brings the server's count to 1.
        addPhoto("site1.png", 1);

        experienceRow("白云区安置房").findViewById(R.id.delete).performClick();
        TestBackend.waitFor(() -> experienceRow("白云区安置房") == null);
        // One experience is left on the server after the deletion, so the fixture holds two for
        // ZHANG_ID.
        assertEquals(1, TestBackend.api().getWorkExperience(CommunityFixtures.headers(token), ZHANG_ID).blockingFirst().size());
        tap(R.id.add_work_experience);
        assertEquals(AddWorkExperActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // edit_base_info reopens the profile steps at the worker's third step, named by class in
        // target_fragment_name.
        tap(R.id.edit_base_info);
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(PerfectInfoActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(StepThreeWorkerFragment.class.getName(), form.getStringExtra("target_fragment_name"));
    }

    @Test
    public void anEmptyIntroductionIsNotSavedAndAtMostFourPhotosAreKept() throws Exception {
        tap(R.id.edit_intro_lay);
        ((EditText) activity.findViewById(R.id.intro)).setText("");
        tap(R.id.edit_intro_lay);
        // An empty introduction is refused with a toast, and the label stays 保存, so the field is
        // still being edited.
        assertEquals("请填写个人介绍", ShadowToast.getTextOfLatestToast());
        assertEquals("保存", text(R.id.edit_intro_text));

        // Each add waits for count n before the next, so four adds give server counts 1, 2, 3, 4.
        for (int n = 1; n <= 4; n++) {
            addPhoto("site" + n + ".png", n);
        }
        // With four photos the grid has four photo tiles and no add tile, so no fifth can be
        // added.
        assertNull(addTile());
        assertEquals(4, photos().getChildCount());

        // Deleting the first photo brings the add tile back, and the server then holds 3.
        photos().getChildAt(0).findViewById(R.id.delete_img).performClick();
        TestBackend.waitFor(() -> addTile() != null);
        assertEquals(3, TestBackend.api().getWorkExperienceImg(CommunityFixtures.headers(token), ZHANG_ID).blockingFirst().size());
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the add tile, picks a picture in the gallery, and waits until the stand-in holds n photos. */
    private void addPhoto(String name, int n) throws Exception {
        // The add tile can be missing while the grid redraws, so it is awaited before the tap.
        TestBackend.waitFor(() -> addTile() != null);
        addTile().performClick();
        AccountScreens.pickFromGallery(activity, AccountScreens.picture(name, false));
        // The server must hold n photos first. Then the fragment's imgList must hold n entries
        // with an id, meaning entries filled from the server's answer. Only then is the grid ready
        // for the next add or count.
        TestBackend.waitFor(() -> TestBackend.api().getWorkExperienceImg(CommunityFixtures.headers(token), ZHANG_ID)
                .blockingFirst().size() == n);
        // The resume content is the activity's first fragment; its imgList field is read by name
        // through ProfileScreens.field.
        Object resume = activity.getSupportFragmentManager().getFragments().get(0);
        TestBackend.waitFor(() -> ProfileScreens.<List<AddWorkExperienceImgRes>>field(resume, "imgList").stream()
                .filter(img -> img.getId() != null).count() == n); // the screen has the stand-in's answer
    }

    private ViewGroup photos() {
        return activity.findViewById(R.id.upload_img_list);
    }

    /** The grid's add tile: the one tile without a delete mark. */
    private View addTile() {
        for (int i = 0; i < photos().getChildCount(); i++) {
            // Only the add tile has its delete mark GONE, so the first such child is returned;
            // null means the grid is full.
            if (photos().getChildAt(i).findViewById(R.id.delete_img).getVisibility() == View.GONE) {
                return photos().getChildAt(i);
            }
        }
        return null;
    }

    private View experienceRow(String projectName) {
        ViewGroup list = activity.findViewById(R.id.work_experience_list);
        // The list can be null before it is shown. Null is then returned, which setUp's wait and
        // the deletion wait both treat as "row not there".
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (projectName.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.project_name)).getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private PlatformUserInfo platformUser() {
        // Reads the profile from the server rather than the screen, so a save is confirmed where
        // it is stored.
        return TestBackend.api().getPlatformUserInfo(CommunityFixtures.headers(token), ZHANG_ID).blockingFirst().data;
    }
}
