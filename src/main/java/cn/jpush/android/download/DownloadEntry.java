/*
 * Holds one download task: its source, the app it installs, byte counters, status and range flags.
 * It derives a file name from the URL and a save path under DownloadTaskStore's directory,
 * refusing any name that would resolve outside that directory. It converts itself to and from a
 * JSON string using the same field names both ways. Identity rests on downloadUrl alone, and
 * Builder fills a single instance field by field.
 */
package cn.jpush.android.download;

import android.text.TextUtils;

import core.sdk.base.codes.ErrorCodes;
import core.sdk.base.common.AppUtils;
import core.sdk.base.log.AppLogger;
import core.sdk.base.log.UsageReporter;
import app.inapp.download.DownloadTaskStore;

import java.io.File;
import java.io.Serializable;
import java.util.UUID;

import org.json.JSONObject;

public class DownloadEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    public String messageId;
    public String downloadUrl;  // apk下载地址
    public String appName;
    public String appIcon;
    public String appPkgName;
    public int currentLength = 0;  // 已下载多大
    public int totalLength = 0;  // apk总大小
    public int status = 0;  // 当前任务状态
    public int percent = 0;  // 当前已下载百分比
    public boolean canSwipeCancel = true;  // 当前任务能否左滑删除
    public boolean isSupportRange = false;  // 下载地址是否支持断点续传
    public boolean isUseRange = false;  // 下载是否使用断点续传模式
    public long addTime = System.currentTimeMillis();  // 任务开始时间

    public DownloadEntry() {}

    public String generateFileName() {
        try {
            if (!TextUtils.isEmpty(downloadUrl)) {
                String fileName = AppUtils.getFileName(downloadUrl);
                if (TextUtils.isEmpty(fileName)) {
                    fileName = UUID.randomUUID().toString();
                }
                AppLogger.v("InAppDownloadEntry", "download url: " + downloadUrl);
                String extention = downloadUrl.substring(downloadUrl.lastIndexOf("."));
                if (extention.indexOf('/') >= 0 || extention.indexOf('\\') >= 0) {
                    extention = "";
                }
                return fileName + extention;
            } else {
                return UUID.randomUUID().toString();
            }
        } catch (Throwable ex) {
            return "";
        }
    }

    /**
     * Returns the full path, or an empty string after reporting DOWNLOAD_PATH_INVALID when the
     * directory is empty, the name is empty, or the name would land outside the directory. An
     * exception while creating a missing directory empties downloadDir, so the path check fails.
     */
    public String getSavePath() {
        // 校验apk存储路径
        String downloadDir = DownloadTaskStore.getDownloadDir();
        try {
            if (!TextUtils.isEmpty(downloadDir)) {
                File rootPath = new File(downloadDir);
                if (!rootPath.exists()) {
                    rootPath.mkdirs();
                }
            }
        } catch (Throwable ex) {
            downloadDir = "";
        }
        // 校验apk名字
        String fileName = generateFileName();
        if (TextUtils.isEmpty(downloadDir) || TextUtils.isEmpty(fileName)
                || !isInsideDir(downloadDir, fileName)) {
            UsageReporter.report(messageId, 1291,
                    ErrorCodes.DOWNLOAD_PATH_INVALID);
            return "";
        } else {
            return downloadDir + File.separator + fileName;
        }
    }

    /**
     * Compares canonical paths, so .. segments and links are resolved first; the base gets a
     * trailing separator so that, with base /data/dl, a target /data/dl2/x is rejected while
     * /data/dl/x passes. Any I/O error counts as outside.
     */
    private static boolean isInsideDir(String dir, String fileName) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(dir, fileName).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (Throwable ex) {
            return false;
        }
    }

    /**
     * Clears only progress; totalLength, status and the range flags stay.
     */
    public void reset() {
        currentLength = 0;
        percent = 0;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object obj) {
        // Two entries are equal when their hashCode values match, which come from downloadUrl
        // alone; obj and both URLs must be non-null.
        return obj.hashCode() == this.hashCode();
    }

    @Override
    public int hashCode() {
        return downloadUrl.hashCode();
    }

    @Override
    public String toString() {
        // A status of 7, the value DownloadThread sets on completion, shows the total on both
        // sides: currentLength 300 and totalLength 1000 print as 1000 / 1000 rather than 300 /
        // 1000.
        int differ = currentLength;
        if (status == 7) {
            differ = totalLength;
        }
        return differ + " / " + totalLength;
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("messageId", messageId);
            json.put("downloadUrl", downloadUrl);
            json.put("appName", appName);
            json.put("appIcon", appIcon);
            json.put("appPkgName", appPkgName);
            json.put("currentLength", currentLength);
            json.put("totalLength", totalLength);
            json.put("status", status);
            json.put("percent", percent);
            json.put("canSwipeCancel", canSwipeCancel);
            json.put("isSupportRange", isSupportRange);
            json.put("isUseRange", isUseRange);
            json.put("addTime", addTime);
            return json.toString();
        } catch (Throwable ex) {
            return "";
        }
    }

    /**
     * Missing keys fall back to org.json defaults of empty string, 0 and false, so an absent
     * canSwipeCancel becomes false rather than the field's default true, and an absent addTime
     * becomes 0. Input that is not a JSON object yields null.
     */
    public static DownloadEntry fromJson(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            DownloadEntry entry = new DownloadEntry();
            entry.messageId = json.optString("messageId");
            entry.downloadUrl = json.optString("downloadUrl");
            entry.appIcon = json.optString("appIcon");
            entry.appName = json.optString("appName");
            entry.appPkgName = json.optString("appPkgName");
            entry.currentLength = json.optInt("currentLength");
            entry.totalLength = json.optInt("totalLength");
            entry.status = json.optInt("status");
            entry.percent = json.optInt("percent") ;
            entry.canSwipeCancel = json.optBoolean("canSwipeCancel");
            entry.isSupportRange = json.optBoolean("isSupportRange");
            entry.isUseRange = json.optBoolean("isUseRange");
            entry.addTime = json.optLong("addTime");
            return entry;
        } catch (Throwable ex) {
            AppLogger.w("InAppDownloadEntry", "parse download json error, " + ex.getMessage());
            return null;
        }
    }

    public static class Builder {

        /**
         * Every build call returns this same instance, so setter calls made after build change the
         * entry already handed out.
         */
        private final DownloadEntry entity;

        public Builder() {
            entity = new DownloadEntry();
        }

        public Builder setMessageId(String messageId) {
            entity.messageId = messageId;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            entity.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setAppName(String appName) {
            entity.appName = appName;
            return this;
        }

        public Builder setAppIcon(String appIcon) {
            entity.appIcon = appIcon;
            return this;
        }

        public Builder setAppPkgName(String appPkgName) {
            entity.appPkgName = appPkgName;
            return this;
        }

        public Builder setCanSwipeCancel(boolean canSwipeCancel) {
            entity.canSwipeCancel = canSwipeCancel;
            return this;
        }

        public Builder setStatus(int status) {
            entity.status = status;
            return this;
        }

        public Builder setUseRange(boolean useRange) {
            entity.isUseRange = useRange;
            return this;
        }

        public DownloadEntry build() {
            return entity;
        }
    }
}
