/*
 * Resolves a picked Uri to a readable local path: first as a file path, then through MediaStore's
 * data column, and last by copying the stream into the cache. The other helpers pick the pictures
 * folder and format sizes and text for display. getPath and getFilePath are plain aliases of
 * getPathFromUri.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 文件相关：选图返回的 Uri 转本地路径、图片保存目录、文件大小和文本显示
 */
public class FileUtils {

    /**
     * 把相册或文件选择器返回的 Uri 转成可读的本地文件路径。
     * file:// 直接取路径；content:// 先查 MediaStore 的 _data 列，查不到（如 Android 10 之后）
     * 就把内容复制到应用缓存目录再返回副本路径。失败时返回 null。
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme, such as one parsed from "/a/b.jpg", is taken as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Any other scheme, such as http, is not handled and gives null.
            return null;
        }
        String path = queryDataColumn(context, uri);
        // The column can hold a path the app cannot open, so the file must be readable before the
        // path is used instead of a copy.
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    public static String getPath(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }

    public static String getFilePath(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }

    private static String queryDataColumn(Context context, Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // 提供方没有 _data 列，改为复制
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = uri.getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = "picked";
        }
        // The time prefix keeps repeated picks from overwriting each other, and disallowed
        // characters become underscores: a last segment "image:42" is stored as
        // "<millis>_image_42".
        name = System.currentTimeMillis() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name);
        // try-with-resources closes both streams even when the copy fails. openInputStream can
        // also throw FileNotFoundException, an IOException caught below.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 图片保存目录：应用外部存储的 Pictures 目录，不可用时用内部 files/Pictures；目录不存在时创建
     */
    public static File getPictureDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 字节数转成 "512B"、"1.50KB"、"12.30MB"、"1.02GB"
     */
    public static String formatFileSize(long size) {
        // Sizes below 1024, negative ones included, are shown in bytes. 1536 gives 1.50KB and 5 *
        // 1024 * 1024 gives 5.00MB.
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024L * 1024) {
            // Locale.US keeps the decimal point a dot whatever the device language.
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }

    /**
     * 列表里显示的描述文字：null 显示为空，去掉首尾空白（调用方自己在前面加缩进）
     */
    public static CharSequence formatText(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * 平台项目的内容是 HTML：显示排版后的文字，去掉末尾的空行
     */
    public static CharSequence formatContent(String text) {
        if (text == null) {
            return "";
        }
        // Block tags such as <p> leave line breaks at the end of the converted text, and the loop
        // below trims them: "<p>hi</p>" shows as "hi".
        CharSequence content = Html.fromHtml(text);
        int end = content.length();
        while (end > 0 && Character.isWhitespace(content.charAt(end - 1))) {
            end--;
        }
        return content.subSequence(0, end);
    }
}
