/*
 * Validates share parameters and turns them into an mqqapi share URL that a QzoneShareActivity
 * opens in the QQ client. checkResult screens the ShareParams and reports the first problem it
 * finds through the platform listener held in authContext; onFail then performs the share. A video
 * share first prepares a MediaPlayer, so that QzonePreparedListener can build the URL with the
 * video's duration and size while QzoneErrorListener reports failures. Other shares build and open
 * the URL directly. The appId read from the platform at construction is used by validation, by URL
 * building and by the activity's callback scheme.
 */
package app.qqshare;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import cn.jiguang.share.android.api.ErrorCodeEnum;

import share.sdk.v1.core.platform.PlatformBase;
import cn.jiguang.share.android.api.ShareParams;
import d.b.v1.a.login.AuthFlowHandler;
import sdk.share.v1.core.util.AccountInfo;
import sdk.share.v1.core.util.FileCacheUtils;
import app.util.Logger;

import java.io.File;

public class QzonePublisher extends AuthFlowHandler {
    /**
     * Single shared publisher: getInstance creates it on the first call, and later calls return it
     * and ignore the listener they pass.
     */
    private static QzonePublisher instance;
    /**
     * Qzone app id taken from the platform; when it is empty, checkResult fails with MISS_APPID.
     */
    private String appId;

    public QzonePublisher(QZonePlatform listener) {
        this.authContext = listener;
        if(listener != null) {
            this.appId = listener.getQzoneAppId();
        }
    }

    public static QzonePublisher getInstance(QZonePlatform listener) {
        if(null == instance) {
            synchronized(lock) {
                instance = new QzonePublisher(listener);
            }
        }

        return instance;
    }

    /** 构建最终的分享URL
     * @param videoPath 只有qq分享视频的时候使用，其他时候传null
     * */
    private String buildShareUrl(int type, String title, String url, String summary, String imgUrl, String audioUrl, String appName, String appId, String imagePath, String videoPath, int videoNumber, long videoSize) {
        // Every appended value except share_id is Base64 encoded with flag 2 (NO_WRAP, no line
        // breaks), so each parameter stays on one URL line. reqType starts as "3" and becomes "4"
        // for type 5 or whenever a video path is given. Types outside 1 to 5 keep the default
        // publish root and add no image.
        String reqType = "3";
        String root = "mqqapi://qzone/publish?src_type=app&version=1&file_type=news";
        switch(type) {
            case 1:
            case 2:
                root = "mqqapi://qzone/publish?src_type=app&version=1&file_type=news";
                // A local imagePath takes precedence over imgUrl. If the path names no existing
                // file, no image parameter is added at all.
                if(TextUtils.isEmpty(imagePath)) {
                    if(!TextUtils.isEmpty(imgUrl)) {
                        root = root + "&image_url=" + Base64.encodeToString(imgUrl.getBytes(), 2);
                    }
                } else {
                    File fileExt = new File(imagePath);
                    if(fileExt.exists()) {
                        // A path under /data is copied into the cache directory, and the copy's
                        // absolute path is sent instead. If caching is off or the copy does not
                        // appear, the error is reported and null is returned, which openShareUrl
                        // then also reports as a share failure.
                        if(!imagePath.startsWith("/data")) {
                            root = root + "&image_url=" + Base64.encodeToString(imagePath.getBytes(), 2);
                        } else {
                            if(!AccountInfo.getInstance().isCacheEnabled()) {
                                Logger.error("QZoneHelper", "fail read the file :" + imagePath);
                                this.authContext.notifyErrorCode(this.state, ErrorCodeEnum.COMMON_ERROR.getCode(), "fail read the file :" + imagePath);
                                return null;
                            }

                            File tmpFile = new File(FileCacheUtils.getCacheDir(), fileExt.getName());
                            FileCacheUtils.copyFile(imagePath, FileCacheUtils.getCacheDir(), fileExt.getName());
                            if(tmpFile.exists()) {
                                root = root + "&image_url=" + Base64.encodeToString(tmpFile.getAbsolutePath().getBytes(), 2);
                            } else {
                                Logger.error("QZoneHelper", "fail read the file :" + imagePath);
                                this.authContext.notifyErrorCode(this.state, ErrorCodeEnum.COMMON_ERROR.getCode(), "fail read the file :" + imagePath);
                                return null;
                            }
                        }
                    }
                }
                break;
            case 3:
            case 4:
                // The to_qzone root sends a local image as file_data instead of image_url; a
                // remote imgUrl still goes as image_url.
                root = "mqqapi://share/to_qzone?src_type=app&version=1&file_type=news";
                if(TextUtils.isEmpty(imagePath)) {
                    if(!TextUtils.isEmpty(imgUrl)) {
                        root = root + "&image_url=" + Base64.encodeToString(imgUrl.getBytes(), 2);
                    }
                } else {
                    File fileExt1 = new File(imagePath);
                    if(fileExt1.exists()) {
                        if(!imagePath.startsWith("/data")) {
                            root = root + "&file_data=" + Base64.encodeToString(imagePath.getBytes(), 2);
                        } else {
                            if(!AccountInfo.getInstance().isCacheEnabled()) {
                                Logger.error("QZoneHelper", "fail read the file :" + imagePath);
                                this.authContext.notifyErrorCode(this.state, ErrorCodeEnum.COMMON_ERROR.getCode(), "fail read the file :" + imagePath);
                                return null;
                            }

                            File f = new File(FileCacheUtils.getCacheDir(), fileExt1.getName());
                            FileCacheUtils.copyFile(imagePath, FileCacheUtils.getCacheDir(), fileExt1.getName());
                            if(f.exists()) {
                                root = root + "&file_data=" + Base64.encodeToString(f.getAbsolutePath().getBytes(), 2);
                            } else {
                                Logger.error("QZoneHelper", "fail read the file :" + imagePath);
                                this.authContext.notifyErrorCode(this.state, ErrorCodeEnum.COMMON_ERROR.getCode(), "fail read the file :" + imagePath);
                                return null;
                            }
                        }
                    }
                }
                break;
            // Type 5 keeps the default publish root and adds no image.
            case 5:
                reqType = "4";
                break;
        }

        // Video fields are added only when a path is given, as in the call from
        // QzonePreparedListener with the duration and byte size. The direct path in onFail passes
        // null, so it adds no video fields.
        if(!TextUtils.isEmpty(videoPath)) {
            root = root + "&videoPath=" + Base64.encodeToString(videoPath.getBytes(), 2);
            root = root + "&videoDuration=" + Base64.encodeToString(String.valueOf(videoNumber).getBytes(), 2);
            root = root + "&videoSize=" + Base64.encodeToString(String.valueOf(videoSize).getBytes(), 2);
            reqType = "4";
        }

        if(!TextUtils.isEmpty(audioUrl)) {
            root = root + "&audioUrl=" + Base64.encodeToString(audioUrl.getBytes(), 2);
        }

        if(!TextUtils.isEmpty(title)) {
            root = root + "&title=" + Base64.encodeToString(title.getBytes(), 2);
        }

        // The summary is sent twice: as description here and as share_qq_ext_str below.
        if(!TextUtils.isEmpty(summary)) {
            root = root + "&description=" + Base64.encodeToString(summary.getBytes(), 2);
        }

        if(!TextUtils.isEmpty(appName)) {
            // A name over 20 characters is cut to 20 plus "...", so a 25-character name becomes 23
            // characters.
            if(appName.length() > 20) {
                appName = appName.substring(0, 20) + "...";
            }

            root = root + "&app_name=" + Base64.encodeToString(appName.getBytes(), 2);
        }

        // share_id is the one caller-supplied value appended as is, without Base64.
        if(!TextUtils.isEmpty(appId)) {
            root = root + "&share_id=" + appId;
        }

        if(!TextUtils.isEmpty(url)) {
            root = root + "&url=" + Base64.encodeToString(url.getBytes(), 2);
        }

        if(!TextUtils.isEmpty(summary)) {
            root = root + "&share_qq_ext_str=" + Base64.encodeToString(summary.getBytes(), 2);
        }

        boolean front = this.authContext.isClientInstalled();
        String flag = front?"1":"0";
        // req_type and cflag are appended for every share type, including those that add no image;
        // cflag is "1" when the client reports QQ installed.
        root = root + "&req_type=" + Base64.encodeToString(reqType.getBytes(), 2);
        root = root + "&cflag=" + Base64.encodeToString(flag.getBytes(), 2);
        Logger.debug("QZoneHelper", "reqType:" + reqType + ",intenturl:" + root);
        return root;
    }

    /**
     * The static accessors below give QzonePreparedListener and QzoneErrorListener access to
     * appId, the private URL builder and opener, and the platform listener.
     */
    public static String getAppId(QzonePublisher publisher) {
        return publisher.appId;
    }

    public static String buildShareUrlFor(QzonePublisher publisher, int type, String title, String url, String summary, String imgUrl, String audioUrl, String appName, String appId, String imagePath, String videoPath, int videoNumber, long videoSize) {
        return publisher.buildShareUrl(type, title, url, summary, imgUrl, audioUrl, appName, appId, imagePath, videoPath, videoNumber, videoSize);
    }

    public static void startShare(QzonePublisher publisher, String shareUrl) {
        publisher.openShareUrl(shareUrl);
    }

    /** 开启分享逻辑
     * */
    private void openShareUrl(String shareUrl) {
        // appId must be set before start, because the activity turns it into the callback scheme
        // it matches replies against. A null or empty URL, which buildShareUrl returns on a file
        // error, is reported as SHARE_FAIL instead.
        if(!TextUtils.isEmpty(shareUrl)) {
            QzoneShareActivity activity = new QzoneShareActivity();
            activity.setAppId(this.appId);
            activity.setShareUrl(shareUrl);
            activity.setListener(this.authContext);
            activity.start(this.authContext.getContext(), null);
        } else {
            this.authContext.notifyErrorMessage(9, ErrorCodeEnum.SHARE_FAIL, "share to qqzone fail");
        }

    }

    public static PlatformBase getListener(QzonePublisher publisher) {
        return publisher.authContext;
    }

    /**
     * The authorization hooks are empty and the name getters return null; sharing runs through
     * checkResult and onFail.
     */
    @Override
    public void doAuthorize(String mMethod) {
    }

    @Override
    public boolean checkResult(ShareParams params) {
        // The checks run in a fixed order and stop at the first failure, which is logged and
        // reported with its own ErrorCodeEnum. The method returns true only when every check
        // passes.
        if(TextUtils.isEmpty(this.appId)) {
            Logger.error("QZoneHelper", "missing appId, please check JGShareSDK.xml and try again.");
            this.authContext.notifyError(9, ErrorCodeEnum.MISS_APPID);
            return false;
        } else if(null == params) {
            Logger.error("QZoneHelper", "shareparams is null");
            this.authContext.notifyError(9, ErrorCodeEnum.MISS_SHARE_PARAMS);
            return false;
        } else {
            int mediaType = params.getShareType();
            // Share types 1 to 5 are accepted.
            if(1 != mediaType && 2 != mediaType && 3 != mediaType && 4 != mediaType && 5 != mediaType) {
                this.authContext.notifyError(9, ErrorCodeEnum.INVALID_MEDIATYPE);
                return false;
            } else {
                String url = params.getUrl();
                String musicUrl = params.getMusicUrl();
                String imgUrl = params.getImageUrl();
                String title = params.getTitle();
                String summary = params.getText();
                String imgPath = params.getImagePath();
                int type = params.getShareType();
                // Types 3 and 4 need both a url and a title. Type 5 fails only when a video path
                // is given but no file exists there, so an empty path passes.
                if(type == 3 || type == 4) {
                    if(TextUtils.isEmpty(url)) {
                        Logger.error("QZoneHelper", "url is empty");
                        this.authContext.notifyError(9, ErrorCodeEnum.URL_EMPTY);
                        return false;
                    }

                    if(TextUtils.isEmpty(title)) {
                        Logger.error("QZoneHelper", "title is empty");
                        this.authContext.notifyError(9, ErrorCodeEnum.TITLE_EMPTY);
                        return false;
                    }
                } else if(type == 5) {
                    String videoPath = params.getVideoPath();
                    if(!TextUtils.isEmpty(videoPath)) {
                        File videoFile = new File(videoPath);
                        if(!videoFile.exists()) {
                            Logger.error("QZoneHelper", videoFile.getAbsolutePath() + "not exist.");
                            this.authContext.notifyError(9, ErrorCodeEnum.FILE_NOT_EXIST);
                            return false;
                        }
                    }
                }

                // Length limits: the title may have up to 200 characters, and the text up to 10000
                // for type 1 and up to 600 for other types. A 700-character text therefore passes
                // as type 1 but fails as type 3.
                if(!TextUtils.isEmpty(title) && title.length() > 200) {
                    Logger.error("QZoneHelper", "title is too long, the limit is 200");
                    this.authContext.notifyError(9, ErrorCodeEnum.TITLE_SIZE_OUT_LIMIT);
                    return false;
                } else if(!TextUtils.isEmpty(summary) && params.getShareType() == 1 && summary.length() > 10000) {
                    Logger.error("QZoneHelper", "text is too long, the limit is 10000");
                    this.authContext.notifyError(9, ErrorCodeEnum.TEXT_SIZE_OUT_LIMIT);
                    return false;
                } else if(!TextUtils.isEmpty(summary) && params.getShareType() != 1 && summary.length() > 600) {
                    Logger.error("QZoneHelper", "text is too long, the limit is 600");
                    this.authContext.notifyError(9, ErrorCodeEnum.TEXT_SIZE_OUT_LIMIT);
                    return false;
                } else if(!TextUtils.isEmpty(imgPath) && !(new File(imgPath)).exists()) {
                    Logger.error("QZoneHelper", imgPath + "not exist");
                    this.authContext.notifyError(9, ErrorCodeEnum.FILE_NOT_EXIST);
                    return false;
                } else if(TextUtils.isEmpty(imgUrl) || imgUrl.startsWith("http") || imgUrl.startsWith("https")) {
                    if(!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("https")) {
                        Logger.error("QZoneHelper", "url is illegal, it must start with http or https");
                        this.authContext.notifyError(9, ErrorCodeEnum.ILLEGAL_URL);
                        return false;
                    } else if(!TextUtils.isEmpty(musicUrl) && !musicUrl.startsWith("http") && !musicUrl.startsWith("https")) {
                        Logger.error("QZoneHelper", "musicUrl is illegal, it must start with http or https");
                        this.authContext.notifyError(9, ErrorCodeEnum.ILLEGAL_URL);
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    Logger.error("QZoneHelper", "imageUrl is illegal, it must start with http or https");
                    this.authContext.notifyError(9, ErrorCodeEnum.ILLEGAL_URL);
                    return false;
                }
            }
        }
    }

    @Override
    public void showPage(Activity activity, String url) {
    }

    @Override
    public String getAuthUrl() {
        return null;
    }

    @Override
    public String getPlatform() {
        return null;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void launch() {
    }

    @Override
    public void onError(int error, Throwable e) {
    }

    @Override
    public void restoreState(Bundle bundle) {
    }

    @Override
    public void onFail(ShareParams shareParams) {
        // Performs the share after validation. It gathers the fields, checks the QQ client and its
        // version, then either prepares the video or builds and opens the URL at once.
        String title = shareParams.getTitle();
        String text = shareParams.getText();
        String imagePath = shareParams.getImagePath();
        String imageUrl = shareParams.getImageUrl();
        String musicUrl = shareParams.getMusicUrl();
        String videoPath = shareParams.getVideoPath();
        // The audio URL falls back to the page url when no music URL is set.
        String audioUrl = TextUtils.isEmpty(musicUrl)?shareParams.getUrl():musicUrl;
        String url = shareParams.getUrl();
        String[] imageArray = shareParams.getImageArray();
        String shareUrl = null;
        // Entries that are non-empty and shorter than 512 characters are joined with ";" and
        // replace imageUrl. For example, ["a", "", "b"] gives "a;b" once the trailing separator is
        // cut. If no entry qualifies, imageUrl is kept.
        if(imageArray != null && imageArray.length > 0) {
            String images = "";

            for(int i = 0; i < imageArray.length; ++i) {
                String image = imageArray[i];
                if(!TextUtils.isEmpty(image) && image.length() < 512) {
                    images = images + image + ";";
                } else {
                    Logger.warn("QZoneHelper", "the image url in array error:" + image);
                }
            }

            if(!TextUtils.isEmpty(images)) {
                imageUrl = images.substring(0, images.length() - 1);
            }
        }

        // Without the client, or with a version that the comparison ranks below 4.5.0, the share
        // fails before any URL is built.
        if(!this.authContext.isClientInstalled()) {
            this.authContext.notifyErrorMessage(9, ErrorCodeEnum.SHARE_FAIL, "not install qq client");
        } else if(QqUtils.compareQqVersion(this.authContext.getContext(), "4.5.0") < 0) {
            this.authContext.notifyErrorMessage(9, ErrorCodeEnum.SHARE_FAIL, "is not support below qq4.5.0");
        } else {
            // A type 5 share with a video path builds its URL asynchronously: prepareAsync returns
            // at once, and QzonePreparedListener builds and opens the URL once the duration is
            // known. QzoneErrorListener or the catch block reports a failure.
            if(shareParams.getShareType() == 5 && !TextUtils.isEmpty(videoPath)) {
                MediaPlayer mediaPlayer = new MediaPlayer();
                File videoFile = new File(videoPath);
                // A /data video is swapped for its cache copy when caching is on; if the copy does
                // not appear, the original path is used.
                if(videoFile.exists() && videoPath.startsWith("/data") && AccountInfo.getInstance().isCacheEnabled()) {
                    File tmp = new File(FileCacheUtils.getCacheDir(), videoFile.getName());
                    FileCacheUtils.copyFile(videoPath, FileCacheUtils.getCacheDir(), videoFile.getName());
                    if(tmp.exists()) {
                        videoPath = tmp.getAbsolutePath();
                    }
                }

                String fileName = videoPath;
                // imagePath goes into the listener's shareId slot, and the listener hands it back
                // to buildShareUrl as imagePath.
                mediaPlayer.setOnPreparedListener(new QzonePreparedListener(this, fileName, shareParams, title, url, text, imageUrl, audioUrl, imagePath));
                mediaPlayer.setOnErrorListener(new QzoneErrorListener(this));

                try {
                    mediaPlayer.setDataSource(fileName);
                    mediaPlayer.prepareAsync();
                } catch(Exception ex) {
                    Logger.error("QZoneHelper", "publishToQzone() exception(s) occurred when preparing mediaplayer");
                    this.authContext.notifyErrorMessage(9, ErrorCodeEnum.SHARE_FAIL, "请选择有效的视频文件");
                }
            } else {
                // Without a video, the URL is built at once with no video fields; a null URL from
                // a file error is reported by openShareUrl.
                shareUrl = this.buildShareUrl(shareParams.getShareType(), title, url, text, imageUrl, audioUrl, AccountInfo.getInstance().getAppName(), this.appId, imagePath, null, 0, 0L);
                this.openShareUrl(shareUrl);
            }

        }
    }
}
