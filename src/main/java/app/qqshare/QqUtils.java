/*
 * Reads the installed QQ version and compares dotted version strings. compareQqVersion looks up
 * the standard QQ package and falls back to the HD package when the first gives no version. It
 * then compares the result with versionStr through compareVersionStrings, where a negative result
 * means the installed version is lower or missing.
 */
package app.qqshare;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.util.Logger;

public class QqUtils {

    public static int compareQqVersion(Context context, String versionStr) {
        String packageName = "com.tencent.mobileqq";
        String packageVersionName = getAppVersionName(context, packageName);
        Logger.debug("QQUtils", packageName + " version:" + packageVersionName);
        String packageName2 = "com.tencent.minihd.qq";
        if (TextUtils.isEmpty(packageVersionName)) {
            packageVersionName = getAppVersionName(context, packageName2);
            Logger.debug("QQUtils", packageName2 + " version:" + packageVersionName);
        }
        return compareVersionStrings(packageVersionName, versionStr);
    }

    /**
     * Null sorts below any string. Dotted parts are compared numerically from left to right, and
     * when all shared parts are equal the longer version wins, so "8.2.10" against "8.2" gives 1.
     * A non-numeric part, as in "8.2.a" or an empty string, falls back to plain lexicographic
     * compareTo.
     */
    public static int compareVersionStrings(String version1, String version2) {
        if (version1 == null && version2 == null) {
            return 0;
        }
        if (version1 != null && version2 == null) {
            return 1;
        }
        if (version1 == null && version2 != null) {
            return -1;
        }
        String[] versionParts1 = version1.split("\\.");
        String[] versionParts2 = version2.split("\\.");
        try {
            int i = 0;
            while (i < versionParts1.length && i < versionParts2.length) {
                int part1 = Integer.parseInt(versionParts1[i]);
                int part2 = Integer.parseInt(versionParts2[i]);
                if (part1 < part2) {
                    return -1;
                }
                if (part1 > part2) {
                    return 1;
                }
                i++;
            }
            if (versionParts1.length > i) {
                return 1;
            }
            if (versionParts2.length > i) {
                return -1;
            }
            return 0;
        } catch (NumberFormatException e) {
            return version1.compareTo(version2);
        }
    }

    /**
     * Returns null when the package is not installed, which compareQqVersion treats as a missing
     * version.
     */
    public static String getAppVersionName(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        try {
            return manager.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
