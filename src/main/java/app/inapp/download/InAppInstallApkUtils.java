package app.inapp.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import core.sdk.base.common.AppUtils;
import core.sdk.base.log.AppLogger;
import core.sdk.base.log.UsageReporter;
import app.inapp.data.AppPrefs;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class InAppInstallApkUtils {
    /**
     * 检测应用安装权限
     *
     * @param context 上下文对象
     * @return 状态码
     */
    public static int checkInstallPermission(Context context) {
        // The result stays 0 below SDK 24 and also on 24–25 when the runtime check is on. For
        // example, SDK 25 with useRuntimeInstallCheck set returns 0. With the check off, only the
        // manifest declaration matters (1280 or 1281). With it on at 26+, 1286 means granted and
        // 1285 means not granted, which also covers a null context or an exception.
        int ret = 0;
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 24) {
            if (!AppPrefs.useRuntimeInstallCheck) { // 仅检查清单中是否声明了安装权限
                ret = AppUtils.hasPermission(context, "android.permission.REQUEST_INSTALL_PACKAGES") ? 1280 : 1281;
            } else if (sdkVersion >= 26) {
                boolean can = false;
                try {
                    if (context != null) {
                        can = context.getPackageManager().canRequestPackageInstalls();
                        if (!can) {
                            AppLogger.error("InAppInstallApkUtils", "user not grant the permission of installing app from unknown source");
                        } else {
                            AppLogger.debug("InAppInstallApkUtils", "user grant the permission of installing app from unknown source");
                        }
                    }
                } catch (Throwable throwable) {
                    AppLogger.error("InAppInstallApkUtils", "get can request package install failed, sdk version: " +
                            sdkVersion + ", error: " + throwable.getMessage());
                }
                ret = can ? 1286 : 1285;
            }
        }
        return ret;
    }

    /**
     * 应用内安装apk
     */
    public static boolean installApk(Context context, String apkPath) {
        int sdkVersion = Build.VERSION.SDK_INT;
        return sdkVersion >= 26 ? startInstallOreo(context, apkPath)
                : sdkVersion >= 24 ? startInstallViaProvider(context, apkPath)
                : startInstallLegacy(context, apkPath);
    }

    private static boolean startInstallLegacy(Context context, String apkPath) {
        boolean ok = false;
        try {
            // 检查apk文件属性
            File apkFile = new File(apkPath);
            Uri apkUri = makeApkUri(apkFile);

            if (apkUri != null && context != null) {
                // 启动应用安装
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri data = Uri.parse("file://" + apkPath);
                intent.setDataAndType(data, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                ok = true;
            }

        } catch (Throwable t) {
            AppLogger.error("InAppInstallApkUtils", "[startInstall] error, " + t.getMessage());
        }
        return ok;
    }

    /**
     * Android 8+ 安装方案
     */
    private static boolean startInstallOreo(Context context, String apkPath) {
        // The grant is only logged: installation goes ahead through the provider route either way,
        // and any exception returns false.
        try {
            if (context == null) {
                return false;
            }

            boolean hasPermission = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                hasPermission = context.getPackageManager().canRequestPackageInstalls();
            }

            if (!hasPermission) {
                // 未授予安装未知来源应用的权限，仅记录日志
                AppLogger.error("InAppInstallApkUtils", "need grand permission");
            }

            return startInstallViaProvider(context, apkPath);
        } catch (Throwable t) {
            return false;
        }
    }


    /**
     * Android 7-8 安装方案
     */
    private static boolean startInstallViaProvider(Context context, String apkPath) {
        boolean ok = false;

        try {
            if (context != null && !TextUtils.isEmpty(apkPath)) {
                ProviderInfo providerInfo = AppUtils.getFileProviderInfo(context);
                if (providerInfo != null) {
                    // The provider class named in the manifest entry is loaded by name, and its
                    // static getUriForFile is called reflectively with a null receiver and the
                    // declared authority. No FileProvider class is referenced at compile time.
                    Class<?> fileProviderClass = Class.forName(providerInfo.name);
                    Method method = fileProviderClass.getMethod("getUriForFile", Context.class, String.class, File.class);
                    String authority = providerInfo.authority;
                    Uri apkUri = (Uri) method.invoke(null, context, authority, new File(apkPath));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Lets the installer read the content URI, which it could not open without
                    // this grant.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    context.startActivity(intent);
                    ok = true;
                    AppLogger.debug("InAppInstallApkUtils", "[startInstallN] method: " + method.getName() + ", authority: " + authority + ", className: " + providerInfo.name);
                    ok = true;
                }
            }
        } catch (Throwable throwable) {
            AppLogger.error("InAppInstallApkUtils", "[startInstallN] FileProvider start install failed, error: " + throwable.getMessage());
        }

        return ok;
    }


    /**
     * 修改apk文件权限，获取安装包uri
     */
    private static Uri makeApkUri(File apkFile) {
        Uri apkUri = null;
        try {
            if (apkFile != null) {
                List<String> cmdArgs = new ArrayList<String>();
                cmdArgs.add("chmod");
                cmdArgs.add("644");
                cmdArgs.add(apkFile.toString());
                ProcessBuilder builder = new ProcessBuilder(cmdArgs);
                builder.start();
                apkUri = Uri.fromFile(apkFile);
            }
        } catch (Throwable t) {
            AppLogger.error("InAppInstallApkUtils", "get apk uri error: " + t.getMessage());
        }
        return apkUri;
    }


    /**
     * Tries an explicit activity in the package named below first. Any failure, including that
     * package being absent, falls into the catch and an implicit VIEW intent that any browser can
     * take. A null context or empty URL sets no flag and skips both attempts.
     */
    public static void installByWeb(Context context, String downloadUrl, String inAppMsgId, String msgContent) {
        boolean startInstall = false;
        try {
            if (context == null || TextUtils.isEmpty(downloadUrl)) {
                startInstall = false;
            } else {
                if (AppUtils.isAppInstalled(context, "com.android.browser")) {
                    startInstall = true;
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(downloadUrl));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                    intent.putExtra("infoProvider", "JPush");
                    context.startActivity(intent);
                } else {
                    AppLogger.warn("InAppInstallApkUtils", "install apk not found com.android.browser,user will choose other browser");
                    // Throwing is the route into the catch block, which retries with the implicit
                    // intent.
                    throw new Throwable("not found com.android.browser,user will choose other browser");
                }
            }
        } catch (Throwable t) {
            try {
                // 使用默认浏览器处理
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("infoProvider", "JPush");
                context.startActivity(intent);
                startInstall = true;
            } catch (Throwable t1) {
                AppLogger.error("InAppInstallApkUtils", "[installByWeb] start install apk fail by web error:" + t1.getMessage());
                startInstall = false;
            }
        } finally {
            // Runs on every path, including a null context, reporting 1275 when a browser was
            // launched and 1274 otherwise. Only a launch saves an install record.
            UsageReporter.report(inAppMsgId, startInstall ? 1275 : 1274, context);
            if (startInstall) {
                StringBuilder reportBuilder = new StringBuilder();
                reportBuilder.append(inAppMsgId);
                reportBuilder.append(",");
                reportBuilder.append(System.currentTimeMillis());
                reportBuilder.append(",");
                reportBuilder.append(msgContent);
                AppPrefs.saveInstallRecord(context, inAppMsgId, msgContent);
            }
        }
    }
}
