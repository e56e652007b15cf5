/*
 * Holds in-app install settings: a static switch for the install permission check and a writer for
 * install records.
 */
package app.inapp.data;

import android.content.Context;

/**
 * 应用内下载的设置与安装记录
 */
public class AppPrefs {
    private static final String PREF_NAME = "inapp_install";

    /**
     * true 时在 Android 8+ 上按运行时“允许安装未知应用”判断安装权限，false 时只看清单是否声明。
     */
    public static boolean useRuntimeInstallCheck = false;

    /**
     * 记下某条消息的安装：值为 "时间毫秒,消息内容"。
     */
    public static void saveInstallRecord(Context context, String msgId, String msgContent) {
        // A later install for the same msgId overwrites the entry, and apply writes in the
        // background. The time comes first, so a content that holds commas still splits at the
        // first comma.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(msgId, System.currentTimeMillis() + "," + msgContent).apply();
    }
}
