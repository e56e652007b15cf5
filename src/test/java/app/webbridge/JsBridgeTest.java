/*
 * Calls JsBridge.videoScreenShot with a Base64 PNG data URL, as a web page would. When
 * write-storage is granted, the picture is inserted through the content resolver, and an output
 * stream registered at the expected row URI catches its bytes. Without the permission, the
 * permission is requested and nothing is toasted or inserted.
 */
package app.webbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import com.garnovik.newbluecollar.R;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import testsupport.TestBackend;

/** The page's screenshot call: saved to the gallery once storage may be written, else the permission is asked. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    /**
     * Built as a field, so JUnit's new instance per test gives each test a fresh activity and
     * resolver.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void videoScreenShotSavesThePictureToTheGallery() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The insert is expected to return row 1 under the external images URI, so a stream
        // registered there catches the bytes written.
        resolver.registerOutputStream(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build(), saved);

        // A 4×3 PNG is Base64-encoded without line breaks and placed after the
        // data:image/png;base64, prefix.
        new JsBridge(activity).videoScreenShot("data:image/png;base64," + Base64.encodeToString(png(4, 3), Base64.NO_WRAP));

        // The saving toast is shown at once on the calling thread, and the test then polls until
        // the completion toast replaces it.
        assertEquals(activity.getString(R.string.saving), ShadowToast.getTextOfLatestToast());
        TestBackend.waitFor(() -> activity.getString(R.string.save_complete).equals(ShadowToast.getTextOfLatestToast()));
        ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
        // The name is ScreenShot_, then digits, then .png, for example ScreenShot_123.png; the
        // relative path is DCIM.
        assertTrue(values.getAsString(MediaStore.Images.Media.DISPLAY_NAME).matches("ScreenShot_\\d+\\.png"));
        assertEquals("DCIM", values.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        // Decoding the caught bytes back into a 4×3 bitmap shows the picture was written whole.
        Bitmap picture = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        assertEquals(4, picture.getWidth());
        assertEquals(3, picture.getHeight());
    }

    @Test
    public void withoutStorageThePermissionIsAskedAndNothingSaved() {
        // No permission is granted here, so the call must stop at the request.
        new JsBridge(activity).videoScreenShot("data:image/png;base64," + Base64.encodeToString(png(4, 3), Base64.NO_WRAP));

        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(null, ShadowToast.getLatestToast());
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
    }

    private static byte[] png(int width, int height) {
        // A blank ARGB bitmap compressed to PNG at quality 100; only its size is checked later.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
