/*
 * Keeps completed download entries as one JSON object under a single preferences key. load
 * rebuilds the map from it, and save rewrites it whole from the map it is given, so callers load,
 * change the map, then save. getDownloadDir picks the app's own download folder.
 */
package app.inapp.download;

import android.content.Context;
import android.os.Environment;

import com.garnovik.newbluecollar.global.XHTApplication;

import cn.jpush.android.download.DownloadEntry;

import org.json.JSONObject;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 已下载完成的任务缓存（键为下载地址的 md5，值为 DownloadEntry 的 JSON），以及下载目录
 */
public class DownloadTaskStore {
    private static final String PREF_NAME = "inapp_download";
    private static final String KEY_TASKS = "tasks";

    public static LinkedHashMap<String, DownloadEntry> load(Context context) {
        LinkedHashMap<String, DownloadEntry> tasks = new LinkedHashMap<>();
        // Any failure, such as stored text that is not valid JSON, ends the loop and returns the
        // entries read so far, which may be none.
        try {
            JSONObject json = new JSONObject(context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getString(KEY_TASKS, "{}"));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                DownloadEntry entry = DownloadEntry.fromJson(json.getString(key));
                // An entry that fromJson cannot rebuild comes back null and is skipped instead of
                // failing the whole load.
                if (entry != null) {
                    tasks.put(key, entry);
                }
            }
        } catch (Throwable ignored) {
        }
        return tasks;
    }

    public static void save(Context context, LinkedHashMap<String, DownloadEntry> tasks) {
        try {
            JSONObject json = new JSONObject();
            // A null value in the map throws inside this loop. The catch then drops the whole
            // save, and the text stored earlier stays.
            for (String key : tasks.keySet()) {
                json.put(key, tasks.get(key).toJson());
            }
            context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                    .putString(KEY_TASKS, json.toString()).apply();
        } catch (Throwable ignored) {
        }
    }

    /**
     * 应用自己的下载目录（外部存储不可用时在内部 files 下）；应用未启动时返回 ""。
     */
    public static String getDownloadDir() {
        Context context = XHTApplication.getInstance();
        if (context == null) {
            return "";
        }
        // Unlike FileUtils.getPictureDir, this does not create the directory.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        return dir.getAbsolutePath();
    }
}
