/*
 * Static helpers that each ask the package manager or a standard library for one answer and turn
 * any failure into an empty string, null or false.
 */
package core.sdk.base.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.security.MessageDigest;

/**
 * 应用内下载用到的工具：URL 的 md5 与文件名、本应用的 FileProvider、清单声明的权限、某应用是否已安装
 */
public class AppUtils {

    /**
     * 32 位小写十六进制；出错时返回 ""。
     */
    public static String md5(String text) {
        try {
            // MD5 gives 16 bytes, so the result is always 32 characters; a null text throws inside
            // the try and yields the empty string.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask turns each signed byte into 0 to 255, so a byte of -1 prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * URL 路径的最后一段，去掉扩展名，如 ".../files/app-release.apk" 得 "app-release"；没有时返回 ""。
     */
    public static String getFileName(String url) {
        // The query and fragment are not part of the path, so .../app.apk?v=2 gives app.apk before
        // the extension is cut.
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name whose only dot comes first, so .apk stays .apk, while a.b.c becomes
        // a.b.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * 本应用清单里声明的第一个 FileProvider（含子类）；没有时返回 null。
     */
    public static ProviderInfo getFileProviderInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    // A provider class that fails to load throws out of the loop, so the search
                    // returns null even when a later provider would match.
                    if (FileProvider.class.isAssignableFrom(Class.forName(provider.name))) {
                        return provider;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * 本应用清单里是否声明了该权限。
     */
    public static boolean hasPermission(Context context, String permission) {
        try {
            String[] requested = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requested != null) {
                for (String p : requested) {
                    // Matches exact names declared in the manifest; whether the permission is
                    // granted is not checked.
                    if (permission.equals(p)) {
                        return true;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static boolean isAppInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
