/*
 * Runs UpdateManager's check against the test backend from a plain activity. The server's version
 * is compared with the installed versionCode. An offer dialog leads to a download dialog, and the
 * downloaded file is installed only if the package manager reads it as the same package with the
 * installed app's signature. Before each test the installed package is given the RELEASE
 * signature, and each test decides what the package manager reports for the downloaded file.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garnovik.newbluecollar.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import testsupport.TestBackend;

/** 版本更新: offered when the server's version is newer, downloaded, and installed only when signed as the app. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    /**
     * A four-byte signature. It goes on the installed package and, when a test wants a match, on
     * the downloaded archive too.
     */
    private static final Signature RELEASE = new Signature(new byte[]{1, 2, 3, 4});
    private AppCompatActivity drawerHost;
    private File apk;

    @Before
    public void setUp() {
        TestBackend.api();
        BackendServer.reset();
        drawerHost = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The path the download is expected to land at, in the activity's cache folder; archive
        // info is registered against this path.
        apk = new File(drawerHost.getCacheDir(), "newbluecollar.apk");
        // Changing the package manager's own record makes the installed app carry RELEASE, the
        // signature the download is compared with.
        installed().signatures = new Signature[]{RELEASE};
    }

    @Test
    public void installsADownloadSignedAsTheApp() throws Exception {
        PackageInfo archive = new PackageInfo();
        archive.packageName = drawerHost.getPackageName();
        archive.signatures = new Signature[]{RELEASE};
        // Registered before downloading, so the check that follows the download reads a package
        // with the app's name and RELEASE.
        shadowOf(drawerHost.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
        downloadTheOfferedUpdate();

        Intent install = shadowOf(drawerHost).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI under the update path of the app's file provider, not a
        // file path.
        assertEquals("content://com.garnovik.newbluecollar.JSharefileprovider/update/newbluecollar.apk",
                install.getData().toString());
        // The kept file must hold all 647 bytes the download wrote.
        assertEquals(647, apk.length());
    }

    @Test
    public void deletesADownloadSignedByAnother() throws Exception {
        downloadTheOfferedUpdate(); // the platform reads no matching package from the file
        // With no matching archive the file is deleted and no install screen is started.
        assertFalse(apk.exists());
        assertNull(shadowOf(drawerHost).getNextStartedActivity());
    }

    @Test
    public void offersNothingWhenTheServerHasNoNewerVersion() throws Exception {
        // With versionCode raised to 2 the server's version is no longer newer, so only the
        // up-to-date toast appears and no dialog is shown.
        installed().versionCode = 2;
        new UpdateManager(drawerHost).checkUpdate();
        TestBackend.waitFor(() -> "当前已是最新版本".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(ShadowDialog.getLatestDialog());
    }

    private PackageInfo installed() {
        return shadowOf(drawerHost.getPackageManager()).getInternalMutablePackageInfo(drawerHost.getPackageName());
    }

    /** Checks, expects version 1.1.0 offered, taps 立即更新 and waits until the download has run to its end. */
    private void downloadTheOfferedUpdate() throws Exception {
        new UpdateManager(drawerHost).checkUpdate();
        // Waits for an AlertDialog in particular, since the offer appears only after the check's
        // request returns.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("最新版本：1.1.0", ((TextView) offer.findViewById(R.id.text_version_name)).getText().toString());
        // Tapping the positive button replaces the offer, so the download dialog is found as the
        // next latest dialog.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != offer);
        Dialog download = ShadowDialog.getLatestDialog();
        // The download dialog closes when the download ends, and its progress bar must then stand
        // at 99 or more.
        TestBackend.waitFor(() -> !download.isShowing());
        assertTrue(((ProgressBar) download.findViewById(R.id.download_progress)).getProgress() >= 99);
    }
}
