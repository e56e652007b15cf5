/*
 * Static helpers shared by the account screens' tests. They grant storage permission, write PNG
 * files into the app's pictures folder, write numbered album files and point MediaSelector at
 * them, simulate a gallery result, and read the logged-in user back from the backend. They keep no
 * state of their own, but photos changes MediaSelector's source directory. pickFromGallery must
 * run after the screen has launched its gallery, because it consumes the next started activity and
 * asserts that it is an ACTION_PICK intent.
 */
package com.garnovik.newbluecollar.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.garnovik.newbluecollar.model.UserLoginInfo;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.RuntimeEnvironment;

import testsupport.TestBackend;

/** What the account screens' tests share: the gallery's and the album's pictures, storage permission, the stored user. */
final class AccountScreens {
    /**
     * Fixed account numbers that the account screens' tests share.
     */
    static final String TEAM = "13600000001";
    static final String UNCERTIFIED_WORKER = "13800000003";

    /**
     * Only static helpers; the class is never instantiated.
     */
    private AccountScreens() {
    }

    /**
     * Grants both storage permissions on the Robolectric application, so any permission check the
     * screen makes sees them as granted.
     */
    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A small PNG in the pictures folder; empty when asked, as a broken pick would be. */
    static File picture(String name, boolean empty) throws Exception {
        // The folder may not exist yet, so mkdirs creates it; its return value is ignored when the
        // folder is already there.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        // try-with-resources closes the stream in both cases, so with empty true the file still
        // exists, with zero bytes.
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!empty) {
                // A blank 8 by 8 ARGB bitmap written as PNG. PNG is lossless, so the quality value
                // 100 has no effect on the bytes.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return file;
    }

    /** Puts n pictures where the album stand-in (MediaSelector) takes them from. */
    static void photos(Activity activity, int n) throws Exception {
        // A "site" subfolder, kept apart from the files that picture() writes into the pictures
        // folder itself.
        File dir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "site");
        dir.mkdirs();
        for (int i = 0; i < n; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, "site" + i + ".jpg"))) {
                // The contents are text, not image data, and each one differs: n = 3 writes
                // site0.jpg to site2.jpg holding "photo 0" to "photo 2".
                out.write(("photo " + i).getBytes());
            }
        }
        // Runs after every file is written, so the folder is already full when MediaSelector is
        // pointed at it.
        com.garmerio.library.media.MediaSelector.setSourceDir(dir);
    }

    /** The gallery the screen opened (ACTION_PICK) hands back that picture. */
    static void pickFromGallery(Activity activity, File picture) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a later call sees
        // the next started activity.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Feeds RESULT_OK back to the activity for the pick intent's request, with the file's Uri
        // as the data.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** The user as getUserInfo (sysUsers/currentInfo) answers now. */
    static UserLoginInfo currentUser(String token) {
        // Blocks for the first reply, so it shows whatever the screen has just saved on the
        // server.
        return TestBackend.api().getUserInfo("Bearer " + token).blockingFirst().data;
    }
}
