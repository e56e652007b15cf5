/*
 * Adapts the Weibo client to the PlatformBase share framework. init reads the key, secret and
 * redirect url for a config tag, looks up the installed client and broadcasts a registration to
 * it. checkShareParams validates a ShareParams and partly rewrites it. share, authorize and
 * cancelAuthorize pass work to the WeiboShareHelper instance for this platform, first setting this
 * object as its auth context. weiboInfo is shared state: init and isAppInstalled refresh it and
 * isClientValid reads it. init should therefore run first, since before it the config fields are
 * null.
 */
package share.weibo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;

import share.sdk.v1.core.platform.PlatformBase;
import cn.jiguang.share.android.api.ShareParams;
import share.sdk.v1.core.platform.ConfigUtils;
import share.sdk.v1.core.util.BundleParser;
import share.sdk.v1.core.util.BitmapFileUtil;
import app.util.Logger;

import java.io.File;

public class WeiboShare extends PlatformBase {

    public static final String PLATFORM_NAME = "a";
    private static final String LOG_TAG = "a";
    private String appKey;
    private String appSecret;
    private String redirectUrl;
    /**
     * Used by authorize whenever the caller's scopes join to an empty string.
     */
    private String defaultScope = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
    /**
     * Null until init or isAppInstalled runs, and also whenever the helper finds no client; every
     * check on it treats null as not installed.
     */
    private WeiboInfo weiboInfo;

    public WeiboShare(Context context) {
        super(context);
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getScope() {
        return defaultScope;
    }

    public WeiboInfo getWeiboInfo() {
        return weiboInfo;
    }

    @Override
    public boolean isClientValid() {
        // Besides being installed, the client's reported version must be at least 10350; with
        // weiboInfo null this is false.
        return (weiboInfo != null && weiboInfo.isInstalled() && weiboInfo.getVersion() >= 10350);
    }

    @Override
    public void init(String tag) {
        // A missing value does not stop init: it only logs an error below and keeps the empty or
        // null fields.
        appSecret = ConfigUtils.getConfig(tag, "AppSecret");
        appKey = ConfigUtils.getConfig(tag, "AppKey");
        redirectUrl = ConfigUtils.getConfig(tag, "RedirectUrl");
        weiboInfo = SignUtils.getWeiboInfoHelper(getContext()).getWeiboInfo();
        if (null != weiboInfo) {
            // No package is passed, so the broadcast is not addressed to one app and is limited
            // only by the receiver permission in sendRegisterBroadcast.
            sendRegisterBroadcast(getContext(), "com.sina.weibo.sdk.Intent.ACTION_WEIBO_REGISTER", appKey, null, null);
        } else {
            Logger.debug(getPlatformName(), "can not get weiboInfo");
        }
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret) || TextUtils.isEmpty(redirectUrl)) {
            Logger.error(getPlatformName(), "please make sure the AppKey and AppSecret and RedirectUrl added by API PlatformConfig.setSinaWeibo(String appId, String appKey, String redirectUrl) or has config by your JGSahreSDK.xml");
        }
        // The secret is masked as six asterisks, or logged as empty when unset.
        Logger.info(getPlatformName(), tag + "info,appkey:" + appKey + ",appSecret:" + (TextUtils.isEmpty(appSecret) ? "" : "******"));
    }

    @Override
    public void release() {
        // do nothing
    }

    @Override
    public String getPlatformName() {
        return PLATFORM_NAME;
    }

    @Override
    public boolean isAppInstalled() {
        // Every call refreshes weiboInfo, which isClientValid also reads, and resends the
        // register broadcast.
        weiboInfo = SignUtils.getWeiboInfoHelper(getContext()).getWeiboInfo();
        if (null != weiboInfo) {
            sendRegisterBroadcast(getContext(), "com.sina.weibo.sdk.Intent.ACTION_WEIBO_REGISTER", appKey, null, null);
        }
        // Unlike isClientValid, no minimum client version is required here.
        return (weiboInfo != null && weiboInfo.isInstalled());
    }

    @Override
    public boolean isSupportWeb() {
        return true;
    }

    @Override
    public boolean isSsoSupported() {
        return true;
    }

    @Override
    public boolean isWebAuthSupported() {
        return true;
    }

    @Override
    public int getAuthType() {
        return 0;
    }

    @Override
    public boolean isAuthRequired() {
        return false;
    }

    @Override
    public boolean handleResult(int requestCode, Object data) {
        return false;
    }

    @Override
    public void setAuthCode(String authCode) {

    }

    @Override
    public boolean checkShareParams(ShareParams sp) {
        // The helper's checkResult runs first; when it rejects, this returns false without any
        // further checks.
        if (!WeiboShareHelper.getInstance(this).checkResult(sp)) {
            return false;
        }
        int shareType = sp.getShareType();
        // Only types 1 to 5 pass; any other type reports INVALID_MEDIATYPE through notifyError
        // with code 9, the code every failure in this method uses.
        if (1 != shareType && 2 != shareType && 3 != shareType
                && 4 != shareType && 5 != shareType) {
            Logger.error(LOG_TAG, getPlatformName() + " not support share this type:" + shareType);
            notifyError(9, ErrorCodeEnum.INVALID_MEDIATYPE);
            return false;
        }
        String url = sp.getUrl();
        String text = sp.getSummary();
        // fall back to the summary when no url is given
        if (TextUtils.isEmpty(url)) {
            // The fallback happens before the switch, so for types 3 to 5 a summary alone
            // satisfies the url checks, and its length counts against the 512 limit.
            url = text;
        }

        switch (sp.getShareType()) {
            case 2:
                Bitmap bitmap = sp.getImageData();
                // Either an image path or an in-memory bitmap is enough; a given path is checked
                // for length and existence after the switch.
                if (TextUtils.isEmpty(sp.getImagePath()) && bitmap == null) {
                    Logger.error(LOG_TAG, "image path is empty.");
                    notifyError(9, ErrorCodeEnum.IMAGE_PARA_EMPTY);
                    return false;
                }
                break;

            case 1:
                if (TextUtils.isEmpty(sp.getText())) {
                    Logger.error(LOG_TAG, "text is empty.");
                    notifyError(9, ErrorCodeEnum.TEXT_EMPTY);
                    return false;
                }
                break;

            case 3:
            case 4:
            case 5:
                if (TextUtils.isEmpty(url)) {
                    Logger.error(LOG_TAG, "url is empty");
                    notifyError(9, ErrorCodeEnum.URL_EMPTY);
                    return false;
                }
                if (!TextUtils.isEmpty(url)) {
                    // The length is checked before the text is prepended on the following lines.
                    if (url.length() > 512) {
                        Logger.error(LOG_TAG, "url length is too long, the limit is 512");
                        notifyError(9, ErrorCodeEnum.URL_SIZE_OUT_LIMIT);
                        return false;
                    }
                    // prepend the text, if any, to the url
                    if (TextUtils.isEmpty(sp.getText())) {
                        // Written back even without text, so a url taken from the summary is
                        // stored into sp as its url.
                        sp.setUrl(url);
                    } else {
                        sp.setUrl(sp.getText() + url);
                    }
                }
                break;
        }
        String text1 = sp.getText();
        // Applies to every type after the switch: at most 1999 characters, so a 2000-character
        // text fails while null or empty text passes.
        if (!TextUtils.isEmpty(text1) && text1.length() >= 2000) {
            Logger.error(LOG_TAG, "text is too long, the limit is 1999.");
            notifyError(9, ErrorCodeEnum.TEXT_SIZE_OUT_LIMIT);
            return false;
        }
        String imagePath = sp.getImagePath();
        if (!TextUtils.isEmpty(imagePath)) {
            if (imagePath.length() > 512) {
                Logger.error(LOG_TAG, "image path is too long, the limit is 512.");
                notifyError(9, ErrorCodeEnum.PIC_URL_OUT_LIMIT);
                return false;
            }
            File imgFile = new File(imagePath);
            if (!imgFile.exists()) {
                Logger.error(LOG_TAG, "image is not exist.");
                notifyError(9, ErrorCodeEnum.FILE_NOT_EXIST);
                return false;
            }
        }
        // Recycled bitmaps skip this check; otherwise the bitmap is encoded to bytes that must not
        // exceed 2097152 (2 MiB), and an encoding failure is also reported as PIC_SIZE_OUT_LIMIT
        // along with its message.
        if (sp.getImageData() != null && !sp.getImageData().isRecycled()) {
            try {
                byte[] bitmapData = BitmapFileUtil.toByteArray(sp.getImageData());
                if (bitmapData.length > 2097152) {
                    Logger.error(LOG_TAG, "image data is too large, the limit is 2M.");
                    notifyError(9, ErrorCodeEnum.PIC_SIZE_OUT_LIMIT);
                    return false;
                }
            } catch (Throwable e) {
                shareErrorWithMessage(9, ErrorCodeEnum.PIC_SIZE_OUT_LIMIT, "bitmapToByte error:" + e.getMessage());
                return false;
            }
        }
        return true;
    }

    @Override
    public void authorize(String[] scope) {
        WeiboShareHelper.getInstance(this).setAuthContext(this);
        String authScope = BundleParser.join(scope);
        // When the requested scopes join to nothing, the full defaultScope list is requested
        // instead.
        if (TextUtils.isEmpty(authScope)) {
            authScope = defaultScope;
        }
        Logger.info(LOG_TAG, "doAuthorize scope:" + authScope);
        WeiboShareHelper.getInstance(this).authorize(authScope);
    }

    @Override
    public void cancelAuthorize() {
        WeiboShareHelper.getInstance(this).setAuthContext(this);
        WeiboShareHelper.getInstance(this).cancel();
    }

    @Override
    public void share(ShareParams sp) {
        // Share type 1 marks a plain share for the helper; WeiboWebpageShare sets 2 before making
        // the same call.
        WeiboShareHelper.getInstance(this).setShareType(1);
        WeiboShareHelper.getInstance(this).setAuthContext(this);
        WeiboShareHelper.getInstance(this).fail(sp);
    }

    // registers this app with the installed Weibo client
    private void sendRegisterBroadcast(Context context, String action, String appId, String wbPackageName, Bundle bundle) {
        try {
            Intent intent = new Intent(action);
            String pkgName = context.getPackageName();
            // Extras carry an SDK version string, this app's package and key, a fixed flag, and
            // the hex form of this app's signing key hash as computed by SignUtils; every call in
            // this class passes null for the package and the bundle.
            intent.putExtra("_weibo_sdkVersion", "0031405000");
            intent.putExtra("_weibo_appPackage", pkgName);
            intent.putExtra("_weibo_appKey", appId);
            intent.putExtra("_weibo_flag", 538116905);
            intent.putExtra("_weibo_sign", SignUtils.toHexString(SignUtils.getKeyHash(context, pkgName)));
            if (!TextUtils.isEmpty(wbPackageName)) {
                intent.setPackage(wbPackageName);
            }
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            Logger.info(LOG_TAG, "intent=" + intent + ", extra=" + intent.getExtras());

            // Only receivers that hold this permission get the broadcast.
            context.sendBroadcast(intent, "com.sina.weibo.permission.WEIBO_SDK_PERMISSION");
        } catch (Throwable e) {
        }
    }
}
