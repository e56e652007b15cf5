/*
 * Reads and writes single values in the private preferences file share_data, opening the file on
 * each call. Every write uses commit, so it finishes on disk before returning, and its boolean
 * result is ignored. clearAll empties the whole file and shows a toast.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public class SpUtil {
    private static final String PREF_NAME = "share_data";

    public static void clearAll(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            sharedPreferences.edit().clear().commit();
            Toast.makeText(context, "数据已清空", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each getter returns defaultValue when the key is absent; a key stored with a different type
     * throws ClassCastException.
     */
    public static boolean getBoolean2(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static int getInt2(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static long getLong2(Context context, String key, long defaultValue) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static String getString2(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * commit blocks the calling thread on disk I/O, and these setters and clearAll run it on
     * whatever thread calls them.
     */
    public static void putBoolean2(Context context, String key, boolean value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static void putInt2(Context context, String key, int value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static void putLong2(Context context, String key, long value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    public static void putString2(Context context, String key, String value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
