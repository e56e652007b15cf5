/*
 * Uploads two photos to the test backend, opens the full-screen viewer on the second, and checks
 * its counter and pager position. It then long-presses the shown image, confirms the dialog, and
 * checks that exactly one non-empty PNG lands in external storage. setUp resets the backend and
 * logs in before uploading, so the photo URLs belong to that worker. The test polls with repeated
 * layout until the page's image has loaded, because the save acts on the image that is shown.
 */
package com.garnovik.newbluecollar.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garnovik.newbluecollar.R;
import com.zcolin.gui.ZoomImageView;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import testsupport.TestBackend;

/** A post's photos full screen, the one tapped first, and saving one after confirming. */
@RunWith(RobolectricTestRunner.class)
public class PicFullScreenActivityTest {

    private ArrayList<String> photos;

    @Before
    public void setUp() throws Exception {
        TestBackend.api();
        BackendServer.reset();
        String token = TestBackend.login(TestBackend.WORKER);
        // The list order is RED then GREEN, so index 1 below opens the GREEN upload.
        photos = new ArrayList<>(Arrays.asList(CommunityFixtures.uploadPhoto(token, Color.RED),
                CommunityFixtures.uploadPhoto(token, Color.GREEN)));
    }

    @Test
    public void showPhotoAndSaveIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicFullScreenActivity.class)
                .putStringArrayListExtra("image_url_list_data", photos).putExtra("current_index", 1);
        PicFullScreenActivity activity = Robolectric.buildActivity(PicFullScreenActivity.class, intent).setup().get();
        // The counter reads the position plus one over the list size: index 1 of 2 shows "2/2".
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.countText)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        ZoomImageView shown = (ZoomImageView) pager.getChildAt(0); // the current page is made first
        // The image arrives asynchronously, so this polls and lays the activity out on each try
        // until the page has a drawable to save.
        TestBackend.waitFor(() -> {
            CommunityFixtures.layout(activity);
            return shown.getDrawable() != null;
        });

        File storage = Environment.getExternalStorageDirectory();
        shown.performLongClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No PNG exists before the confirm, so the one found afterwards can only come from this
        // save.
        assertEquals(0, storage.listFiles((dir, name) -> name.endsWith(".png")).length);
        clickButton("保存");
        File[] saved = storage.listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    /**
     * findViewsWithText matches by containment, ignoring case, so each hit is compared exactly
     * before it is clicked; every exact match in the latest dialog is clicked.
     */
    private static void clickButton(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (text.contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
    }
}
