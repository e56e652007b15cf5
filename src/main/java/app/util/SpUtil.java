package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * Every method uses the single "share_data" file in mode 0 (MODE_PRIVATE). Writes use commit(),
 * which writes synchronously; its success flag is dropped.
 */
public class SpUtil {
    private static final String PREF_NAME = "share_data";

    public static void clearAll(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            sharedPreferences.edit().clear().commit();
            // A Toast must be shown from a thread with a Looper, normally the main thread.
            Toast.makeText(context, "数据已清空", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the default when the key is absent. A key stored under another type throws
     * ClassCastException.
     */
    public static boolean getBoolean2(Context context, String str, boolean z) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(str, z);
    }

    public static int getInt2(Context context, String str, int i) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(str, i);
    }

    public static long getLong2(Context context, String str, long j) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getLong(str, j);
    }

    public static String getString2(Context context, String str, String str2) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(str, str2);
    }

    public static void putBoolean2(Context context, String str, boolean z) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(str, z).commit();
    }

    public static void putInt2(Context context, String str, int i) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putInt(str, i).commit();
    }

    public static void putLong2(Context context, String str, long j) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putLong(str, j).commit();
    }

    public static void putString2(Context context, String str, String str2) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(str, str2).commit();
    }
}
