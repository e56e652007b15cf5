package com.garmerio.library.media;

import android.content.Context;
import android.os.Environment;

import com.garmerio.library.media.common.ImageLoader;
import com.garmerio.library.media.config.DVCameraConfig;
import com.garmerio.library.media.config.DVListConfig;
import com.garmerio.library.media.listener.OnSelectMediaListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the media selector's manager (library not served; callers named it by the shrunk
 * e.j.a.b.a_2). Album and camera are devices here: both take image files from a folder, by default the
 * app's external Pictures dir (Context.getExternalFilesDir(DIRECTORY_PICTURES)), or the one given to
 * setSourceDir, newest first, and hand their paths to the listener at once.
 */
public class MediaSelector {

    private static MediaSelector instance;
    private static File sourceDir;

    public static synchronized MediaSelector getInstance() {
        if (instance == null) {
            instance = new MediaSelector();
        }
        return instance;
    }

    /** Album and camera show no pictures here, so the loader is not kept. */
    public void initImageLoader(ImageLoader imageLoader) {
    }

    /** Album settings builder with the defaults. */
    public static DVListConfig.Builder getDefaultListConfigBuilder() {
        return new DVListConfig.Builder();
    }

    /** Camera settings builder with the defaults. */
    public static DVCameraConfig.Builder getDefaultCameraConfigBuilder() {
        return new DVCameraConfig.Builder();
    }

    /** Folder the album and camera take their pictures from; null goes back to the Pictures dir. */
    public static void setSourceDir(File dir) {
        sourceDir = dir;
    }

    /**
     * Opens the album: the newest pictures of the folder, at most maxNum (one without multi-select).
     * Nothing is handed over when there is none, as when the user backs out.
     */
    public static void openSelectMediaWithConfig(Context context, DVListConfig config, OnSelectMediaListener listener) {
        int max = config.multiSelect ? config.maxNum : 1;
        List<String> paths = new ArrayList<>();
        for (File file : pictures(context)) {
            if (paths.size() >= max) {
                break;
            }
            paths.add(file.getAbsolutePath());
        }
        if (!paths.isEmpty() && listener != null) {
            listener.onSelectMedia(paths);
        }
    }

    /**
     * Opens the camera: the newest picture of the folder is the shot; it is copied into the config's
     * save dir when one is set, and its path handed over.
     */
    public static void openCameraWithConfig(Context context, DVCameraConfig config, OnSelectMediaListener listener) {
        List<File> files = pictures(context);
        if (files.isEmpty() || listener == null) {
            return;
        }
        File shot = files.get(0);
        if (config.savePath != null && config.savePath.length() > 0) {
            File dir = new File(config.savePath);
            File copy = new File(dir, "IMG_" + System.currentTimeMillis() + extension(shot));
            if ((dir.isDirectory() || dir.mkdirs()) && copy(shot, copy)) {
                shot = copy;
            }
        }
        listener.onSelectMedia(new ArrayList<>(Collections.singletonList(shot.getAbsolutePath())));
    }

    private static List<File> pictures(Context context) {
        File dir = sourceDir != null ? sourceDir : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        List<File> result = new ArrayList<>();
        File[] files = dir != null ? dir.listFiles() : null;
        if (files == null) {
            return result;
        }
        for (File file : files) {
            String ext = extension(file).toLowerCase(Locale.ROOT);
            if (file.isFile() && Arrays.asList(".jpg", ".jpeg", ".png", ".webp", ".gif", ".bmp").contains(ext)) {
                result.add(file);
            }
        }
        Collections.sort(result, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                return Long.compare(o2.lastModified(), o1.lastModified());
            }
        });
        return result;
    }

    private static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot) : "";
    }

    private static boolean copy(File from, File to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
