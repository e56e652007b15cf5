/*
 * Runs Weibo authorization and sharing for one WeiboShare platform as a singleton AuthFlowHandler.
 * doAuthorize tries the installed client's SSO service and otherwise opens web login. Replies come
 * back through onActivityResult, showPage or restoreState. handleAccessToken then saves the token
 * and acts on state: 1 reports it, 9 runs shareWeb, 8 fetches the profile. onFail is the share
 * entry: it prepares the image, then shares through WeiboShareActivity or shareWeb. The state and
 * shareParams fields carry data between these steps, and the static accessors expose internals to
 * the package's helper classes.
 */
package share.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.weibo.RequestCallback;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;

import share.sdk.v1.core.platform.PlatformBase;
import cn.jiguang.share.android.api.ShareParams;
import d.b.v1.a.login.AuthFlowHandler;
import d.b.v1.a.login.ClientAuthActivity;
import d.b.v1.a.login.WebAuthActivity;
import sdk.share.platform.common.request.NameValuePair;
import app.qqshare.PluginWebHandler;

import app.net.HttpClient;

import sdk.share.v1.core.util.AccountInfo;
import share.sdk.v1.core.util.BitmapFileUtil;
import share.sdk.v1.core.util.BundleParser;
import sdk.share.v1.core.util.FileCacheUtils;
import share.wechat.ImageUtil;
import app.util.Logger;

import java.io.File;
import java.util.ArrayList;

public class WeiboShareHelper extends AuthFlowHandler {
    private ShareParams shareParams;
    /**
     * 2 selects the client's extended share in buildShareBundle and WeiboShareActivity; any other
     * value, including this default, sends an SDK text and image message.
     */
    private int shareType = 1;
    /**
     * app id
     */
    private String appKey;
    private String redirectUri;
    /**
     * One connection object is held for the helper's lifetime, so the object SsoServiceConnection
     * unbinds is the same one doAuthorize bound.
     */
    private ServiceConnection ssoConnection = new SsoServiceConnection(this);
    private String scope;
    /**
     * app secret
     */
    private String appSecret;
    /**
     * current app packagename
     */
    private String packageName;
    /**
     * Hex form of this package's signing key hash, computed once; it is sent both in the authorize
     * URL and in the web share query.
     */
    private String keyHash;

    /**
     * singleton
     */
    private static WeiboShareHelper instance;

    private WeiboShareHelper(WeiboShare weiboShare) {
        super(weiboShare);
        // Configuration is read once here, so a later WeiboShare passed to getInstance does not
        // change appKey, scope or the other values.
        appKey = weiboShare.getAppKey();
        redirectUri = weiboShare.getRedirectUrl();
        scope = weiboShare.getScope();
        appSecret = weiboShare.getAppSecret();
        packageName = weiboShare.getContext().getPackageName();
        keyHash = SignUtils.toHexString(SignUtils.getKeyHash(weiboShare.getContext(), packageName));
    }

    /**
     * get instance
     *
     * @return WeiboShareHelper
     */
    public static WeiboShareHelper getInstance(WeiboShare weiboShare) {
        // Only the first call's weiboShare builds the instance; later calls return it and ignore
        // their argument.
        if (instance == null) {
            synchronized (lock) {
                instance = new WeiboShareHelper(weiboShare);
            }
        }
        return instance;
    }

    /**
     * request userinfo
     */
    private void requestUserInfo() {
        // UserInfoCallback reports the parsed profile, or the error, through authContext under the
        // current state.
        fetchUserInfo(new UserInfoCallback(this));
    }

    /**
     * get userinfo
     *
     * @param callback userinfo callback
     */
    public void fetchUserInfo(final RequestCallback callback) {
        // The request runs on a new thread, so the callback is invoked there and not on the main
        // thread.
        new Thread(new UserInfoFetcher(this, callback)).start();

    }

    /**
     * share web
     *
     * @param shareParams share params
     */
    private void shareWeb(ShareParams shareParams) {
        Logger.debug("SinaHelper", "shareWeb...");
        String pic = null;
        String imagePath = shareParams.getImagePath();

        // With an image path, the encoded image and appKey are posted to the upload endpoint to
        // get a picture id. If encoding fails, the post is still sent with whatever parameters
        // were added.
        if (!TextUtils.isEmpty(imagePath)) {
            ArrayList<NameValuePair<String>> params = new ArrayList<NameValuePair<String>>();
            try {
                params.add(new NameValuePair<String>("img", new String(ShareUtils.encodeImage(imagePath))));
                params.add(new NameValuePair<String>("appKey", appKey));
            } catch (Throwable e1) {
                e1.printStackTrace();
            }

            String result = null;
            try {
                result = HttpClient.postWithPart("https://service.weibo.com/share/mobilesdk_uppic.php", params, null, null, null);
                pic = ShareUtils.parsePicId(result);
                // A reply with no picture id ends the share with SHARE_FAIL. An exception from the
                // post is only logged, so the share goes on with pic null.
                if (TextUtils.isEmpty(pic)) {
                    Logger.info("SinaHelper", "shareWeb response:" + result);
                    authContext.notifyErrorMessage(state, ErrorCodeEnum.SHARE_FAIL, "upload pic fail.");
                    return;
                } else {
                    Logger.debug("SinaHelper", "upload image:" + result);
                }
            } catch (Throwable e) {
                Logger.debug("SinaHelper", e.getMessage());
            }
        }
        // The query reads the access token from the platform's db, which handleAccessToken has
        // already filled before it calls this method in state 9.
        String qstr = ShareUtils.buildShareQuery(shareParams.getText(), pic, appKey,
            packageName, keyHash, authContext.getDb().getAccessToken());
        WebAuthActivity weiboShareRequest = new WebAuthActivity();
        weiboShareRequest.setUrl(qstr);
        weiboShareRequest.setHandler(this);
        weiboShareRequest.setTitle("微博分享");
        weiboShareRequest.setWebClient(new PluginWebHandler(this));
        weiboShareRequest.show(authContext.getContext(), null, true);
    }

    /**
     * handle accesstoken
     *
     * @param token access token
     */
    private void handleAccessToken(AccessTokenInfo token) {
        // A missing or empty token returns silently without notifying anyone.
        if (token == null || TextUtils.isEmpty(token.getToken())) {
            return;
        }
        // Saved before dispatching, because shareWeb and UserInfoFetcher read the token back from
        // the db.
        saveAccessToken(token);
        if (state == 1) {
            authContext.notifyComplete(state, token);
        } else if (state == 9) {
            shareWeb(shareParams);
        } else if (state == 8) {
            requestUserInfo();
        }
    }

    public AccessTokenInfo parseAccessToken(Bundle values) {
        AccessTokenInfo token = null;
        if (values != null) {
            try {
                AccessTokenInfo parsed = new AccessTokenInfo(values);
                parsed.setToken(values.getString("access_token"));
                // Falls back from expires_in to expire_in. If both are absent,
                // Long.parseLong(null) throws, the catch swallows it, and null is returned even
                // when access_token is present. Example: {access_token=x} alone gives null.
                String expires_in = values.getString("expires_in");
                if (TextUtils.isEmpty(expires_in)) {
                    expires_in = values.getString("expire_in");
                }
                parsed.setExpiresIn(Long.parseLong(expires_in));
                parsed.setRefreshToken(values.getString("refresh_token"));
                parsed.setOpenid(values.getString("uid"));
                token = parsed;
            } catch (Throwable e) {
            }
        }
        return token;
    }

    /**
     * do weibo authorize
     */
    @Override
    public void doAuthorize(String guid) {
        // When the client is usable, the client's remote SSO service is bound. If the bind
        // succeeds, login continues asynchronously in SsoServiceConnection; if it fails, or there
        // is no valid client, web login is opened instead.
        if (authContext.isClientValid()) {
            String ssoPackage = ((WeiboShare) authContext).getWeiboInfo().getPackageName();
            Intent intent = new Intent("com.sina.weibo.remotessoservice");
            intent.setPackage(ssoPackage);
            if (authContext.getContext().bindService(intent, ssoConnection, Context.BIND_AUTO_CREATE)) {
                // ssoconnection will handle the login result
                return;
            }
        }
        startWebLogin();
    }

    private void startWebLogin() {
        // Opens the web login page with this helper as handler; its redirect is caught in
        // showPage.
        WebAuthActivity logoutRequest = new WebAuthActivity();
        logoutRequest.setTitle("微博登陆");
        logoutRequest.setHandler(this);
        logoutRequest.setWebClient(new PluginWebHandler(this));
        logoutRequest.show(authContext.getContext(), null, true);
    }

    public static void forwardToSso(WeiboShareHelper wrapper, String ssoPackage, String className) {
        // Static bridge so SsoServiceConnection can reach the private launchSsoActivity.
        wrapper.launchSsoActivity(ssoPackage, className);
    }

    // accessors used by the helper classes of this package
    public static PlatformBase getCallback(WeiboShareHelper helper) {
        // Every PlatformBase accessor here returns the same authContext, and every int accessor
        // returns the current state, so the different names UserInfoCallback uses all reach one
        // target.
        return helper.authContext;
    }

    public static PlatformBase getTokenCallback(WeiboShareHelper helper) {
        return helper.authContext;
    }

    public static PlatformBase getUserCallback(WeiboShareHelper helper) {
        return helper.authContext;
    }

    public static int getActionCode(WeiboShareHelper helper) {
        return helper.state;
    }

    public static PlatformBase getInfoCallback(WeiboShareHelper helper) {
        return helper.authContext;
    }

    public static int getShareCode(WeiboShareHelper helper) {
        return helper.state;
    }

    public static PlatformBase getAuthCallback(WeiboShareHelper helper) {
        return helper.authContext;
    }

    public static int getLoginCode(WeiboShareHelper helper) {
        return helper.state;
    }

    public static PlatformBase getShareCallback(WeiboShareHelper helper) {
        return helper.authContext;
    }

    public static int getErrorCode(WeiboShareHelper helper) {
        return helper.state;
    }

    public static PlatformBase getErrorCallback(WeiboShareHelper helper) {
        return helper.authContext;
    }

    public static ServiceConnection getSsoConnection(WeiboShareHelper helper) {
        return helper.ssoConnection;
    }

    private void launchSsoActivity(String ssoPackage, String className) {
        Intent intent = new Intent();
        // Targets the login activity whose names the remote service reported. It passes the raw
        // redirectUri field, which may be empty, unlike getPlatform. ClientAuthActivity starts it,
        // and the reply returns through onActivityResult.
        intent.setClassName(ssoPackage, className);
        intent.putExtra("appKey", appKey);
        intent.putExtra("redirectUri", redirectUri);
        intent.putExtra("scope", scope);
        ClientAuthActivity authActivity = new ClientAuthActivity();
        authActivity.setIntent(intent);
        authActivity.setHandler(this);
        authActivity.start(authContext.getContext(), null);
    }

    /**
     * first step of authorize, get authorize code
     */
    @Override
    public String getAuthUrl() {

        StringBuffer url = new StringBuffer();
        url.append("https://open.weibo.cn/oauth2/authorize?")
            .append("client_id=" + appKey + "&response_type=code&version=0031405000")
            .append("&redirect_uri=" + getPlatform())
            .append("&display=mobile")
            .append("&scope=" + scope)
            .append("&packagename=" + packageName)
            .append("&key_hash=" + keyHash);
        return url.toString();
    }

    /**
     * get redirect uri
     */
    @Override
    public String getPlatform() {
        // A null or empty configured redirect falls back to the default Weibo page.
        if (TextUtils.isEmpty(redirectUri)) {
            return "https://api.weibo.com/oauth2/default.html";
        }
        return redirectUri;
    }

    @Override
    public void onError(int errorCode, Throwable e) {
        // Errors are always reported under the current state.
        authContext.notifyException(state, errorCode, e);
    }

    @Override
    public void onCancel() {
        // When a token already exists, only the profile is fetched; otherwise authorization starts
        // again.
        if (authContext.isAuthorized()) {
            // has login,just get userinfo;
            requestUserInfo();
            return;
        }
        doAuthorize(null);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only the app package is checked; the transaction is just logged.
        String appPackage = data.getStringExtra("_weibo_appPackage");
        final String transaction = data.getStringExtra("_weibo_transaction");
        if (TextUtils.isEmpty(appPackage)) {
            onError(ErrorCodeEnum.COMMON_ERROR.getCode(), new Throwable("handleWeiboResponse faild appPackage is null"));
        } else {
            int errCode = data.getExtras().getInt("_weibo_resp_errcode");
            String errMsg = data.getExtras().getString("_weibo_resp_errstr");
            // Error code 0 sends the extras to restoreState, which parses the token and continues
            // through handleAccessToken; any other code is reported with the client's error
            // string.
            if (errCode == 0) {
                restoreState(data.getExtras());
            } else {
                onError(errCode, new Throwable(errMsg));
            }
            Logger.debug("SinaHelper", "errCode:" + errCode + ",errMsg:" + errMsg + ",appPackage:"
                + appPackage + ",transaction:" + transaction);

        }
    }

    @Override
    public void showPage(Activity activity, String url) {
        // Only two URL prefixes are handled: the web redirect and the client's close URL. Any
        // other URL returns without finishing the activity.
        boolean isWebSso = (!TextUtils.isEmpty(url) && url.startsWith(getPlatform()));
        boolean isClientSso = (!TextUtils.isEmpty(url) && url.startsWith("sinaweibo://browser/close"));
        if (isWebSso) {
            Bundle values = BundleParser.parseUrl(url);
            if (values == null) {
                onError(ErrorCodeEnum.COMMON_ERROR.getCode(), new Throwable("can not decode url:" + url));
            } else {
                // The web redirect goes through restoreState, so state 9 and state 8 follow-up
                // actions run.
                restoreState(values);
            }
            if (activity == null) {
                return;
            }
        } else if (isClientSso) {
            Bundle values = BundleParser.parseUrl(url);
            if (values == null) {
                onError(ErrorCodeEnum.COMMON_ERROR.getCode(), new Throwable("can not decode url:" + url));
            } else {
                final String respCode = values.getString("code");
                final String respMsg = values.getString("msg");
                AccessTokenInfo token = parseAccessToken(values);
                if (token != null && !TextUtils.isEmpty(token.getToken())) {
                    // The client-close route saves the token and notifies directly, without
                    // handleAccessToken, so shareWeb and the profile fetch are not triggered here.
                    saveAccessToken(token);
                    // Empty code means cancel and "0" means complete with the stored token info.
                    // Any other code is an error: "20003" is reported as 20003, and a non-numeric
                    // code as -1.
                    if (TextUtils.isEmpty(respCode)) {
                        authContext.notifyCancel(state);
                    } else if ("0".equals(respCode)) {
                        authContext.notifyComplete(state, authContext.getDb().getTokenInfo());
                    } else {
                        int code;
                        try {
                            code = Integer.valueOf(respCode);
                        } catch (Throwable e) {
                            code = -1;
                        }
                        authContext.notifyError(state, code, respMsg);
                    }
                } else {
                    onError(ErrorCodeEnum.COMMON_ERROR.getCode(), new Throwable("access token fail."));
                }
            }
            if (activity == null) {
                return;
            }
        } else {
            return;
        }
        // Both handled routes finish the page, provided an activity was given.
        activity.finish();
    }

    @Override
    public void restoreState(Bundle values) {
        AccessTokenInfo token = parseAccessToken(values);
        // When there is no token, the error comes from error_code and error_description. A missing
        // or non-numeric error_code makes parseInt throw, so -1 is reported.
        if (token == null || TextUtils.isEmpty(token.getToken())) {
            String errorCode = values.getString("error_code");
            String errorMsg = values.getString("error_description");
            values.getString("error");
            int code;
            try {
                code = Integer.parseInt(errorCode);
            } catch (Throwable e) {
                code = -1;
            }
            authContext.notifyError(state, code, errorMsg);
        } else {
            handleAccessToken(token);
        }
    }

    @Override
    public void onFail(ShareParams shareParams) {
        final ShareParams shareParamsFinal = shareParams;
        // Stored so that a state-9 token arriving later can run shareWeb with these parameters.
        this.shareParams = shareParams;
        byte[] buffer = null;

        String localImage = shareParamsFinal.getImagePath();
        shareParamsFinal.getImageUrl();
        // An image path that is empty, missing or outside "/data" is left untouched here.
        // Otherwise, with caching off the file is compressed with the limit 524288; with caching
        // on it is copied into the cache directory.
        if (TextUtils.isEmpty(localImage) || !new File(localImage).exists() || !localImage.startsWith("/data")) {
        } else if (!AccountInfo.getInstance().isCacheEnabled()) {
            try {
                buffer = ImageUtil.compressFileWithLimit(localImage, 524288L);
                if (authContext.isClientValid()) {
                    // When the client will share, the path is cleared so buildShareBundle uses the
                    // compressed bytes. localImage still holds the path, so the file check below
                    // still applies.
                    shareParamsFinal.setImagePath(null);
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Compressed bytes over 2,097,152 stop the share with PIC_SIZE_OUT_LIMIT.
            if (buffer != null && buffer.length > 1024 * 1024 * 2) {
                authContext.notifyErrorCode(state, ErrorCodeEnum.PIC_SIZE_OUT_LIMIT);
                return;
            }
        } else {
            File src = new File(localImage);
            File dest = new File(FileCacheUtils.getCacheDir(), src.getName());
            FileCacheUtils.copyFile(localImage, dest.getParentFile().getAbsolutePath(), dest.getName());
            // The copy counts only if it exists with the source's length; then both shareParams
            // and localImage switch to the cached file. Otherwise the original is compressed
            // instead.
            if (dest.exists() && dest.length() == src.length()) {
                shareParamsFinal.setImagePath(dest.getAbsolutePath());
                localImage = dest.getAbsolutePath();
            } else {
                try {
                    buffer = ImageUtil.compressFileWithLimit(localImage, 524288L);
                    if (authContext.isClientValid()) {
                        shareParamsFinal.setImagePath(null);
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (buffer != null && buffer.length > 1024 * 1024 * 2) {
                    authContext.notifyErrorCode(state, ErrorCodeEnum.PIC_SIZE_OUT_LIMIT);
                    return;
                }
            }
        }
        if (authContext.isClientValid()) { // weibo client sso
            // A path that skipped preparation is still checked here, so a missing or empty file
            // fails. A file over 10,485,760 bytes fails too, both with PIC_SIZE_OUT_LIMIT.
            if (!TextUtils.isEmpty(localImage)) {
                File file = new File(localImage);
                if (!file.exists() || file.length() == 0) {
                    Logger.warn("SinaHelper", "image file not exists.");
                    authContext.notifyErrorMessage(state, ErrorCodeEnum.PIC_SIZE_OUT_LIMIT, "image file not exists");
                    return;
                } else if (file.length() > 1024 * 1024 * 10) {
                    Logger.warn("SinaHelper", "image file too large.");
                    authContext.notifyErrorCode(state, ErrorCodeEnum.PIC_SIZE_OUT_LIMIT);
                    return;
                }
            }
            final Bundle bundle = buildShareBundle(shareType, shareParamsFinal, buffer);
            // A new share activity is built for each share, with authContext as listener and the
            // client's package as SDK target.
            WeiboShareActivity activity = new WeiboShareActivity();
            activity.setListener(authContext);
            activity.setSdkPackage(((WeiboShare) authContext).getWeiboInfo().getPackageName());
            activity.setShareRequest(shareType, bundle);
            activity.show(authContext.getContext(), null, true);
        } else {// weibo web share,upload image first
            // On this route the image path was never cleared, so shareWeb uploads the original or
            // the cached file.
            shareWeb(shareParamsFinal);
        }
    }

    private Bundle buildShareBundle(int shareType, final ShareParams paramsStorage, byte[] imageOrick) {
        Bundle arguments = new Bundle();
        String title = paramsStorage.getTitle();
        String text = paramsStorage.getText();
        String imageStr = paramsStorage.getImagePath();
        String shareUrl = paramsStorage.getUrl();
        // For the extended share, image bytes come first from the file path. Without a path, a
        // usable bitmap wins over the passed buffer, and an empty buffer becomes null. shareImage
        // is added only when bytes remain.
        if (shareType == 2) {
            arguments.putString("shareTitle", title);
            arguments.putString("shareDesc", text);
            arguments.putString("shareUrl", shareUrl);
            arguments.putString("shareAppName", AccountInfo.getInstance().getAppName());
            arguments.putString("shareBackScheme", "jsharesdk://sinaweibo");
            arguments.putString("share_from", "extend_share_570");
            if (!TextUtils.isEmpty(imageStr)) {
                imageOrick = ImageUtil.readFileBytes(imageStr);
            } else if (paramsStorage.getImageData() == null || paramsStorage.getImageData().isRecycled()) {
                if (imageOrick == null || imageOrick.length <= 0) {
                    imageOrick = null;
                }
            } else {
                try {
                    imageOrick = BitmapFileUtil.toByteArray(paramsStorage.getImageData());
                } catch (Throwable e) {
                    e.printStackTrace();
                    imageOrick = null;
                }
            }
            if (imageOrick != null) {
                arguments.putByteArray("shareImage", imageOrick);
            }
        } else {
            // For the SDK message, the image is taken from the path first. Without a path, a
            // usable bitmap is used; only when there is none is a non-empty passed buffer used.
            TextObject textObject = new TextObject();
            if (!TextUtils.isEmpty(text)) {
                textObject.text = text;
            }
            if (!TextUtils.isEmpty(shareUrl)) {
                textObject.actionUrl = shareUrl;
            }

            ImageObject imageObject = null;

            try {
                if (!TextUtils.isEmpty(imageStr)) {
                    imageObject = new ImageObject();
                    imageObject.imagePath = imageStr;
                } else if (paramsStorage.getImageData() == null || paramsStorage.getImageData().isRecycled()) {
                    if (imageOrick != null && imageOrick.length > 0) {
                        imageObject = new ImageObject();
                        imageObject.imageData = imageOrick;
                    }
                } else {
                    imageObject = new ImageObject();
                    imageObject.setImageObject(paramsStorage.getImageData());
                }
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
            arguments.putInt("_weibo_command_type", 1);
            // A fresh transaction id is written for each bundle.
            arguments.putString("_weibo_transaction", System.currentTimeMillis() + "");
            arguments.putParcelable("_weibo_message_text", textObject);
            arguments.putString("_weibo_message_text_extra", textObject.toExtraMediaString());
            if (imageObject != null) {
                arguments.putParcelable("_weibo_message_image", imageObject);
                arguments.putString("_weibo_message_image_extra", imageObject.toExtraMediaString());
            }
        }
        return arguments;
    }

    @Override
    public boolean checkResult(ShareParams shareParams) {
        // Checks run in order: appKey, then appSecret, then shareParams. Each failure notifies
        // under the fixed state 9, not the current state, and returns false.
        if (TextUtils.isEmpty(appKey)) {
            Logger.warn("SinaHelper", "missing appKey, please check JGShareSDK.xml and try again.");
            authContext.notifyErrorCode(9, ErrorCodeEnum.MISS_APPKEY);
            return false;
        }

        if (TextUtils.isEmpty(appSecret)) {
            Logger.warn("SinaHelper", "missing appSecret, please check JGShareSDK.xml and try again.");
            authContext.notifyErrorCode(9, ErrorCodeEnum.MISS_APPSECRET);
            return false;
        }

        if (shareParams != null) {
            return true;
        }

        Logger.warn("SinaHelper", "shareParams is null.");
        authContext.notifyErrorCode(9, ErrorCodeEnum.MISS_SHARE_PARAMS);
        return false;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    @Override
    public void launch() {
        Logger.debug("SinaHelper", "action:" + state);
        // Only reports a cancel under the current state.
        authContext.notifyCancel(state);
    }
}
