/*
 * Checks the licence picker. Committing with no picture shows a toast and keeps the screen open.
 * After storage permission is granted and a gallery pick is simulated, committing finishes the
 * screen with RESULT_OK and puts the picked file's path under chooseLicensePath.
 */
package com.garnovik.newbluecollar.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.garnovik.newbluecollar.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 选择营业执照 (the company profile's licence picker): a picture from the gallery goes back to the profile. */
@RunWith(RobolectricTestRunner.class)
public class CompanyLicenseActivityTest {

    @Test
    public void returnsThePickedLicence() throws Exception {
        CompanyLicenseActivity activity = Robolectric.buildActivity(CompanyLicenseActivity.class).setup().get();
        // Nothing has been picked yet, so the commit is refused.
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择选择营业执照！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The permission is granted before the tap that starts the pick.
        AccountScreens.grantStorage();
        activity.findViewById(R.id.iv_company_license).performClick();
        File licence = AccountScreens.picture("licence.png", false);
        AccountScreens.pickFromGallery(activity, licence);
        activity.findViewById(R.id.tv_commit).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result holds the picked file's own path, unchanged.
        assertEquals(licence.getPath(), shadowOf(activity).getResultIntent().getStringExtra("chooseLicensePath"));
    }
}
