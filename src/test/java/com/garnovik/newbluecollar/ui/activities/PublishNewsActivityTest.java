/*
 * Publishes a community post with text, a category, album photos and a faked phone location, then
 * finds it in the category feed, the unfiltered feed and the worker's own posts. setUp grants fine
 * location and sets a fixed AMap location before the screen is built, so the screen reads it in
 * its first setup. tearDown clears both the location and the MediaSelector source so that later
 * tests don't see them. A second test checks that the photo grid holds at most nine tiles.
 */
package com.garnovik.newbluecollar.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.garmerio.library.media.MediaSelector;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.CommunityNewsInfo;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import testsupport.TestBackend;

/** Publish a post with text, a category, photos from the album and the place where the phone is. */
@RunWith(RobolectricTestRunner.class)
public class PublishNewsActivityTest {

    private String token;

    @Before
    public void setUp() throws Exception {
        TestBackend.api();
        BackendServer.reset();
        token = TestBackend.login(TestBackend.WORKER);
        // Granted before the activity is built, so the location label is already filled after
        // setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocation here = new AMapLocation("gps");
        here.setProvince("广东省");
        here.setCity("广州市");
        here.setAoiName("天河体育中心");
        AMapLocationClient.setCurrentLocation(here);
    }

    @After
    public void tearDown() {
        AMapLocationClient.setCurrentLocation(null);
        MediaSelector.setSourceDir(null);
    }

    @Test
    public void publishPostWithPhotosAndPlace() throws Exception {
        PublishNewsActivity activity = Robolectric.buildActivity(PublishNewsActivity.class).setup().get();
        // The label joins province, city and AOI name with single spaces.
        assertEquals("广东省 广州市 天河体育中心", ((TextView) activity.findViewById(R.id.inc_location)).getText().toString());

        activity.findViewById(R.id.inc_publish).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.inc_content)).setText("钢筋绑扎完工，大家辛苦了");
        ((ViewGroup) activity.findViewById(R.id.inc_categories)).getChildAt(2).performClick();
        // Supplies two album photos for the album choice below; the grid then holds both plus the
        // add tile.
        AccountScreens.photos(activity, 2);
        RecyclerView grid = activity.findViewById(R.id.inc_images);
        CommunityFixtures.layout(activity);
        // With no photos yet, the only tile is the add tile at position 0; it opens a dialog whose
        // album option adds the photos.
        grid.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        CommunityFixtures.layout(activity);
        assertEquals(3, grid.getChildCount()); // two photos and the add tile

        activity.findViewById(R.id.inc_publish).performClick();
        // The confirm dialog shows on a later turn of the loop, so it is polled for before it is
        // answered.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof app.dialog.ConfirmDialog);
        RecruitSteps.answer(true);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        List<CommunityNewsInfo> category = CommunityFixtures.feed(token, 2);
        assertEquals("钢筋绑扎完工，大家辛苦了", category.get(0).getContent());
        assertEquals("广东省 广州市 天河体育中心", category.get(0).getPosition());
        // The image URL points into the backend's files path, so the photo was uploaded and not
        // kept as a local path.
        assertTrue(category.get(0).getImageUrl().startsWith(BackendServer.start() + "files/"));
        // A null category reads the unfiltered feed.
        assertEquals("钢筋绑扎完工，大家辛苦了", CommunityFixtures.feed(token, null).get(0).getContent());
        assertEquals("钢筋绑扎完工，大家辛苦了", CommunityFixtures.myPosts(token).get(0).getContent());
    }

    /** At most 9 photos: the add tile goes once 9 are chosen and comes back when one is removed. */
    @Test
    public void atMostNinePhotos() throws Exception {
        PublishNewsActivity activity = Robolectric.buildActivity(PublishNewsActivity.class).setup().get();
        // Twelve photos are offered but only nine are kept.
        AccountScreens.photos(activity, 12);
        RecyclerView grid = activity.findViewById(R.id.inc_images);
        CommunityFixtures.layout(activity);
        grid.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        CommunityFixtures.layout(activity);
        // Nine children that all show a delete button means nine photos and no add tile.
        assertEquals(9, grid.getChildCount());
        assertEquals(9, shownPhotos(grid));

        // Deleting the fourth photo drops the count to eight, which brings the add tile back.
        grid.getChildAt(3).findViewById(R.id.delete_img).performClick();
        CommunityFixtures.layout(activity);
        assertEquals(9, grid.getChildCount());
        assertEquals(8, shownPhotos(grid)); // and the add tile, last
        // The last tile is the add tile, which has no delete button.
        assertEquals(android.view.View.GONE, grid.getChildAt(8).findViewById(R.id.delete_img).getVisibility());
    }

    /**
     * Counts tiles whose delete button is visible; the add tile hides it, so it is never counted.
     */
    private static int shownPhotos(RecyclerView grid) {
        int photos = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            photos += grid.getChildAt(i).findViewById(R.id.delete_img).getVisibility() == android.view.View.VISIBLE ? 1 : 0;
        }
        return photos;
    }
}
