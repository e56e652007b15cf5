/*
 * Bridges the share SDK to the WeChat app by sending it intents and reading back its replies. init
 * stores the app id, secret and context and broadcasts a registration. doAuthorize and onFail
 * (through parseAndShare and the share helpers) build a request, stamp it with an MD5-based
 * checksum and start WeChat's entry activity. WeChat's reply reaches handleResponse, which
 * verifies the checksum and then either starts an access-token fetch or reports success, cancel or
 * error to the PlatformBase set by setAuthContext. The single instance keeps appId, appSecret and
 * context as shared state, so init and setAuthContext must run before any other call.
 */
package share.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.android.model.AccessTokenInfo;

import d.b.v1.a.login.AuthFlowHandler;
import share.sdk.v1.core.platform.PlatformBase;
import share.sdk.v1.core.util.BitmapFileUtil;
import cn.jiguang.share.android.api.ShareParams;
import sdk.share.v1.core.util.AccountInfo;
import sdk.share.v1.core.util.FileCacheUtils;
import app.util.Logger;
import sdk.share.v1.wechat.message.AppMessage;
import sdk.share.v1.wechat.message.EmojiMessage;
import sdk.share.v1.wechat.message.FileMessage;
import sdk.share.v1.wechat.message.ImageMessage;
import sdk.share.v1.wechat.message.LinkMessage;
import sdk.share.v1.wechat.message.MusicMessage;
import sdk.share.v1.wechat.message.TextMessage;
import sdk.share.v1.wechat.message.VideoMessage;
import sdk.share.v1.wechat.message.WeChatMessage;
import sdk.share.v1.wechat.message.WebPageMessage;
import sdk.share.v1.wechat.response.AuthResponse;
import sdk.share.v1.wechat.response.ShareResponse;
import sdk.share.v1.wechat.response.WeChatResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Iterator;

public class WeChatApi extends AuthFlowHandler {

    /**
     * Lazily created singleton; every caller of getInstance works on this one object and its
     * stored credentials.
     */
    private static WeChatApi instance = null;
    /**
     * Read by checkResult, which refuses to share while it is empty, and exposed through
     * getAppSecret.
     */
    private String appSecret;
    private String appId;
    /**
     * Set only by init; isWeChatInstalled, isMiniProgramSupported, readSharedPref,
     * registerWithWeChat and sendWeChatRequest dereference it, so they need init to have run
     * first.
     */
    private Context context;

    /**
     * Private so that instances come only from getInstance.
     */
    private WeChatApi() {
    }

    /**
     * The first call creates the instance while holding lock; every later call returns that same
     * object without locking.
     */
    public static WeChatApi getInstance() {
        if (instance == null) {
            synchronized (lock) {
                instance = new WeChatApi();
            }
        }
        return instance;
    }

    /**
     * appId and context are assigned before registerWithWeChat runs, because the registration
     * content and checksum are built from appId and the broadcast is sent through context.
     */
    public void init(Context context, String appId, String appSecret) {
        this.appId = appId;
        this.context = context;
        this.appSecret = appSecret;
        registerWithWeChat();
    }

    /**
     * Every notify call in this class goes to this platform, so it must be set before authorizing,
     * sharing or handling a reply.
     */
    public void setAuthContext(PlatformBase platform) {
        authContext = platform;
    }

    /**
     * Entry point for WeChat's reply intent on the receiving activity. It checks that a platform
     * is set and an intent exists, logs every extra, then requires a non-empty package and a
     * checksum that matches one rebuilt locally from content, SDK version and package. Only after
     * that is the command type read and the result turned into a callback.
     */
    public void handleResponse(Activity activity) {
        if (authContext == null) {
            Logger.w("WeChatHelper", "handleResponse  null == platform");
            return;
        }
        Intent intent = activity.getIntent();
        if (intent == null) {
            authContext.notifyFail(state, ErrorCodeEnum.COMMON_ERROR, "intent is null");
            return;
        }
        Bundle extras = intent.getExtras();
        // Dumps every key and value of the reply bundle to the debug log before any check runs.
        Iterator keys = extras.keySet().iterator();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Logger.d("WeChatHelper", "Bundle Content：" + "Key=" + key + ", " + "content=" + extras.get(key));
        }
        String token = intent.getStringExtra("wx_token_key");
        String content = intent.getStringExtra("_mmessage_content");
        int sdkVersion = intent.getIntExtra("_mmessage_sdkVersion", 0);
        String appPackage = intent.getStringExtra("_mmessage_appPackage");

        Logger.d("WeChatHelper", "token:" + token);
        Logger.d("WeChatHelper", "_mmessage_content:" + content);
        Logger.d("WeChatHelper", "_mmessage_sdkVersion:" + sdkVersion);
        Logger.d("WeChatHelper", "_mmessage_appPackage:" + appPackage);

        // An empty package is rejected here, before the checksum is rebuilt from it.
        if (TextUtils.isEmpty(appPackage)) {
            Logger.e("WeChatHelper", "invalid argument");
            authContext.notifyFail(state, ErrorCodeEnum.COMMON_ERROR, "invalid argument");
            return;
        }

        // Rebuilt the same way outgoing requests are signed, so a reply passes only if WeChat
        // echoed a checksum over the same inputs.
        byte[] expectedChecksum = buildChecksum(content, sdkVersion, appPackage);

        byte[] receivedChecksum = intent.getByteArrayExtra("_mmessage_checksum");
        if (!checksumMatches(receivedChecksum, expectedChecksum)) {
            Logger.e("WeChatHelper", "checksum fail");
            authContext.notifyFail(state, ErrorCodeEnum.COMMON_ERROR, "checksum fail");
            return;
        }

        WeChatResponse response = null;

        // 1 marks a reply to the authorization request sent by doAuthorize and 2 a reply to a
        // share from sendWeChatRequest; any other value leaves response null, and nothing is
        // reported.
        int command = intent.getIntExtra("_wxapi_command_type", 0);
        Logger.d("WeChatHelper", "_wxapi_command_type:" + command);
        switch (command) {
            case 1:
                response = new AuthResponse(extras);
                // A successful authorization is not reported yet: the code is exchanged for a
                // token on a background thread and this method returns without calling
                // onWeChatResponse. A failed one falls through and is reported by its errCode.
                if (response.errCode == 0) {
                    fetchAccessToken(((AuthResponse) response).code);
                    return;
                }
                break;
            case 2:
                response = new ShareResponse(extras);
                break;
        }
        if (null != response) {
            onWeChatResponse(response);
        }
    }

    // Accepts only the WeChat package signed with the expected certificate
    public boolean isWeChatInstalled() {
        // Any failure from getPackageInfo, such as the package not being installed, is caught
        // below and counts as not installed.
        PackageInfo packageInfo = null;
        int i = 0;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.tencent.mm", PackageManager.GET_SIGNATURES);
        } catch (Throwable ex) {
            return false;
        }

        Logger.d("WeChatHelper", "wechat version:" + packageInfo.versionCode);

        // Every certificate the package carries is compared to the fixed one; the first exact
        // match returns true, and if none matches the result is false.
        int signatureCount = packageInfo.signatures.length;
        while (i < signatureCount) {
            String signature = packageInfo.signatures[i].toCharsString();
            if ("308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499".equals(signature)) {
                return true;
            }
            i++;
        }
        return false;
    }

    /**
     * Reads the WeChat open SDK version first from WeChat's content provider and, if that gives 0,
     * from the app's manifest metadata. Any exception is logged and leaves sdkVersion at whatever
     * was read before it. The feature counts as supported only when the version reaches the fixed
     * threshold below, so a missing value of 0 always yields false.
     */
    public boolean isMiniProgramSupported() {
        int sdkVersion = 0;
        try {
            sdkVersion = getIntSetting("_build_info_sdk_int_", 0);
            if (0 == sdkVersion) {
                sdkVersion = context.getPackageManager().getApplicationInfo("com.tencent.mm", PackageManager.GET_META_DATA).metaData
                        .getInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0);
            }
        } catch (Throwable ex) {
            Logger.warn("WeChatHelper", "isMiniProgramVaild:", ex);
        }

        if (sdkVersion < 620756993) {
            return false;
        }
        return true;
    }

    /**
     * Maps a reply's errCode to one callback: 0 is success with the reply's token info, -2 is a
     * cancel, and any other code goes to notifyAuthError together with errMsg.
     */
    private void onWeChatResponse(WeChatResponse response) {
        if (null != response) {
            Logger.d("WeChatHelper", "response:" + response);
            switch (response.errCode) {
                case 0:
                    authContext.notifySuccess(state, response.getAccessTokenInfo());
                    break;
                case -2:
                    authContext.notifyCancel(state);
                    break;
                default:
                    authContext.notifyAuthError(state, response.errCode, response.errMsg);
            }
        }
    }

    @Override
    public boolean checkResult(ShareParams param) {
        if (TextUtils.isEmpty(appId)) {
            Logger.w("WeChatHelper", "missing appId, please check JGShareSDK.xml and try again.");
            authContext.notifyCode(9, ErrorCodeEnum.MISS_APPID);
            return false;
        }
        if (TextUtils.isEmpty(appSecret)) {
            Logger.w("WeChatHelper", "missing appSecret, please check JGShareSDK.xml and try again.");
            authContext.notifyCode(9, ErrorCodeEnum.MISS_APPSECRET);
            return false;
        }
        if (param == null) {
            Logger.w("WeChatHelper", "shareparams is null");
            authContext.notifyCode(9, ErrorCodeEnum.MISS_SHARE_PARAMS);
            return false;
        }

        // Only types 1, 2, 3, 4, 5, 7, 8 and 10 pass; every other type, 6 included, is reported as
        // INVALID_MEDIATYPE.
        switch (param.getShareType()) {
            case 1:
            case 2:
            case 4:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
                break;
            default:
                Logger.w("WeChatHelper", authContext.getPlatformName() + " not support share this type:" + param.getShareType());
                authContext.notifyCode(9, ErrorCodeEnum.INVALID_MEDIATYPE);
                return false;
        }

        String picPath = param.getImagePath();
        String musicUrl = param.getMusicUrl();
        String emojiUrl = param.getUrl();
        param.getImage();

        // A given image path must name an existing file of at most 10 * 1024 * 1024 = 10485760
        // bytes; a file of 10485761 bytes is rejected with PIC_SIZE_OUT_LIMIT. An empty path skips
        // both checks.
        if (!TextUtils.isEmpty(picPath)) {
            File file = new File(picPath);
            if (!file.exists()) {
                Logger.w("WeChatHelper", "This imageFile not exist");
                authContext.notifyCode(9, ErrorCodeEnum.FILE_NOT_EXIST);
                return false;
            }
            if (file.exists() && file.length() > 10 * 1024 * 1024) {
                Logger.w("WeChatHelper", "This imageFile size is too long, the limit of url is 10M!");
                authContext.notifyCode(9, ErrorCodeEnum.PIC_SIZE_OUT_LIMIT);
                return false;
            }
        }
        // The music URL is checked as a local file path with the same existence test and 10 MiB
        // limit as the image.
        if (!TextUtils.isEmpty(musicUrl)) {
            File file = new File(musicUrl);
            if (!file.exists()) {
                Logger.w("WeChatHelper", "This imageFile not exist");
                authContext.notifyCode(9, ErrorCodeEnum.FILE_NOT_EXIST);
                return false;
            }
            if (file.exists() && file.length() > 10 * 1024 * 1024) {
                Logger.w("WeChatHelper", "This imageFile size is too long, the limit of url is 10M!");
                authContext.notifyCode(9, ErrorCodeEnum.PIC_SIZE_OUT_LIMIT);
                return false;
            }
        }
        // The URL is checked as a local file only for share type 7, where parseAndShare uses it as
        // the emoji file; for other types it is left unchecked here.
        if (!TextUtils.isEmpty(emojiUrl) && param.getShareType() == 7) {
            File file = new File(emojiUrl);
            if (!file.exists()) {
                Logger.w("WeChatHelper", "This imageFile not exist");
                authContext.notifyCode(9, ErrorCodeEnum.FILE_NOT_EXIST);
                return false;
            }
            if (file.exists() && file.length() > 10 * 1024 * 1024) {
                Logger.w("WeChatHelper", "This file size is too long, the limit of url is 10M!");
                authContext.notifyCode(9, ErrorCodeEnum.FILE_SIZE_OUT_LIMIT);
                return false;
            }
        }
        return true;
    }

    @Override
    public void restoreState(Bundle bundle) {

    }

    @Override
    public void launch() {

    }

    @Override
    public void doAuthorize(String scope) {
        // Authorization is refused unless the signature-checked WeChat package is present; the
        // failure is reported with 1 as the first argument.
        if (!isWeChatInstalled()) {
            authContext.notifyFail(1, ErrorCodeEnum.AUTH_FAIL, "not found wexin app");
            return;
        }
        Logger.d("WeChatHelper", "authInternal:" + scope);

        // The SDK version and package written here are the same values the checksum below is
        // computed over, and handleResponse runs the same computation when WeChat replies.
        int sdkVersion = authContext.getSdkVersion();
        String appPackage = authContext.getContext().getPackageName();

        String content = "weixin://sendreq?" + "appid" + "=" + appId;
        Intent wxIntent = new Intent();
        // Targets WeChat's entry activity explicitly by package and class name.
        wxIntent.setClassName("com.tencent.mm", "com.tencent.mm.plugin.base.stub.WXEntryActivity");

        Bundle authMessage = new Bundle();
        // Command type 1 is the value handleResponse treats as an authorization reply. The
        // transaction id is the current time in milliseconds, and the state string is fixed.
        authMessage.putInt("_wxapi_command_type", 1);
        authMessage.putString("_wxapi_basereq_transaction", "" + System.currentTimeMillis());
        authMessage.putString("_wxapi_sendauth_req_scope", scope);
        authMessage.putString("_wxapi_sendauth_req_state", "jshare_wechat_auth");
        wxIntent.putExtras(authMessage);

        wxIntent.putExtra("_mmessage_sdkVersion", sdkVersion);
        wxIntent.putExtra("_mmessage_appPackage", appPackage);
        wxIntent.putExtra("_mmessage_content", content);
        wxIntent.putExtra("_mmessage_checksum", buildChecksum(content, sdkVersion, appPackage));
        // NEW_TASK is needed because the context from getContext may not be an Activity;
        // MULTIPLE_TASK is added alongside it.
        wxIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        authContext.getContext().startActivity(wxIntent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (authContext == null) {
            Logger.w("WeChatHelper", "onActivityResult  null == platform");
        }
    }

    @Override
    public void onCancel() {
        // With a stored token, the user info is fetched using the saved open id and access token.
        // Without one, a fresh authorization with the "snsapi_userinfo" scope is started.
        if (authContext.hasToken()) {
            String openId = authContext.getTokenData().getOpenId();
            String token = authContext.getTokenData().getAccessToken();
            fetchUserInfo(token, openId);
        } else {
            doAuthorize("snsapi_userinfo");
        }
    }

    @Override
    public void onError(int errorCode, Throwable error) {

    }

    @Override
    public void onFail(ShareParams shareParams) {
        if (!isWeChatInstalled()) {
            authContext.notifyFail(9, ErrorCodeEnum.SHARE_FAIL, "not found wexin app");
            return;
        }

        Logger.d("WeChatHelper", "will share to:" + authContext.getPlatformName() + ",sharetype:" + shareParams.getShareType());

        try {
            parseAndShare(shareParams);
        } catch (Throwable ex) {
            Logger.printError("WeChatHelper", "shareInternal (parseMeidaObject) error:" + ex.getMessage());
            ex.printStackTrace();
            authContext.notifyFail(9, ErrorCodeEnum.SHARE_FAIL, "shareInternal (parseMeidaObject) error:" + ex.getMessage());
        }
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
    public void showPage(Activity activity, String url) {

    }

    /**
     * Returns the platform that receives this instance's callbacks, for code outside the class.
     */
    public static PlatformBase getListener(WeChatApi api) {
        return api.authContext;
    }

    // MD5 hex of a slice of content + sdk version + package, as WeChat expects
    private static byte[] buildChecksum(String content, int sdkVersion, String appPackage) {
        StringBuffer source = new StringBuffer();
        if (content != null) {
            source.append(content);
        }
        source.append(sdkVersion).append(appPackage).append("mMcShCsTr");
        return toMd5Hex(source.toString().substring(1, 9).getBytes()).getBytes();
    }

    /**
     * Returns the MD5 digest of data as 32 lowercase hex characters, two per digest byte, or null
     * if the digest cannot be computed.
     */
    private static final String toMd5Hex(byte[] data) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(data);
            byte[] result = md5.digest();
            char[] hexChars = new char[2 * result.length];
            int i = 0;
            int charIndex = 0;
            int length = result.length;
            while (i < length) {
                // The byte is sign-extended, but the masks below keep only 4 bits each. For 0xAB
                // (value -85), (value >>> 4) & 0xF is 0xA and gives 'a', and value & 0xF is 0xB
                // and gives 'b'.
                int value = result[i];
                hexChars[(charIndex++)] = hexDigits[(0xF & value >>> 4)];
                hexChars[(charIndex++)] = hexDigits[(value & 0xF)];
                i++;
            }
            return new String(hexChars);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Looks up one key in WeChat's shared-preference content provider and returns the first
     * matching row's value parsed as an Integer. It returns null when the provider gives no
     * cursor, when no row matches, or when any exception is thrown, including a value that does
     * not parse as an integer.
     */
    private Object readSharedPref(String key) {
        Object result = null;
        try {
            Uri sharedPrefUri = Uri.parse("content://com.tencent.mm.sdk.plugin.provider/sharedpref");

            String[] columns = new String[4];
            columns[0] = "_id";
            columns[1] = "key";
            columns[2] = "type";
            columns[3] = "value";

            Cursor cursor = context.getContentResolver().query(sharedPrefUri, columns, "key = ?", new String[]{
                    key}, null);
            if (cursor == null) {
                return result;
            }
            int typeColumn = cursor.getColumnIndex("type");
            int valueColumn = cursor.getColumnIndex("value");
            if (cursor.moveToFirst()) {
                String value = cursor.getString(valueColumn);
                Logger.d("WeChatHelper", "type:" + cursor.getInt(typeColumn));
                Logger.d("WeChatHelper", "value:" + value);
                result = Integer.valueOf(value);
            }
            cursor.close();
        } catch (Throwable ex) {
            Logger.error("WeChatHelper", "getValue exception:", ex);
        }
        return result;
    }

    /**
     * Returns the stored value only when the lookup produced an Integer; a missing or unreadable
     * key yields defaultValue.
     */
    public int getIntSetting(String key, int defaultValue) {
        Object value = readSharedPref(key);
        if ((value != null) && ((value instanceof Integer))) {
            defaultValue = ((Integer) value).intValue();
        }
        return defaultValue;
    }


    /**
     * Each of these static accessors returns the same platform object, authContext, under a
     * different name.
     */
    public static PlatformBase getShareListener(WeChatApi api) {
        return api.authContext;
    }

    public static PlatformBase getCallbackListener(WeChatApi api) {
        return api.authContext;
    }

    public static PlatformBase getPlatformListener(WeChatApi api) {
        return api.authContext;
    }

    public static PlatformBase getLoginListener(WeChatApi api) {
        return api.authContext;
    }

    public static PlatformBase getAuthListener(WeChatApi api) {
        return api.authContext;
    }

    public static PlatformBase getResultListener(WeChatApi api) {
        return api.authContext;
    }

    public static PlatformBase getTokenListener(WeChatApi api) {
        return api.authContext;
    }

    /**
     * Announces this app to WeChat through a broadcast that only receivers holding WeChat's
     * message permission get. The content names appId, and the checksum is built over that
     * content, a fixed SDK version and this package, as on every outgoing request.
     */
    private boolean registerWithWeChat() {
        Intent regIntent = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER");
        String packageName = context.getPackageName();
        regIntent.putExtra("_mmessage_sdkVersion", 587268097);
        regIntent.putExtra("_mmessage_appPackage", packageName);
        regIntent.putExtra("_mmessage_content", "weixin://registerapp?appid=" + appId);
        regIntent.putExtra("_mmessage_checksum", buildChecksum("weixin://registerapp?appid=" + appId, 587268097, packageName));
        context.sendBroadcast(regIntent, "com.tencent.mm.permission.MM_MESSAGE");
        return true;
    }

    /**
     * Starts a new thread for each call and returns at once; the result is not delivered through
     * this method.
     */
    private void fetchAccessToken(String code) {
        new FetchAccessTokenThread(this, code).start();
    }

    private void fetchUserInfo(String accessToken, String openId) {
        new FetchUserInfoThread(this, accessToken, openId).start();
    }

    /**
     * Static entry that lets code outside the class start the background user-info fetch.
     */
    public static void fetchUserInfoAsync(WeChatApi api, String accessToken, String openId) {
        api.fetchUserInfo(accessToken, openId);
    }

    /**
     * Stores the token through the superclass's saveAccessToken.
     */
    public static void handleTokenInfo(WeChatApi api, AccessTokenInfo tokenInfo) {
        api.saveAccessToken(tokenInfo);
    }

    /**
     * Routes a share type to the helper that builds its message. For most types the image source
     * is chosen in a fixed order: an existing local file first, then a non-recycled bitmap, then
     * an empty path. The empty path means the non-"/data" branch and a thumbnail built from "".
     * Type 6 is routed here even though checkResult rejects it.
     */
    private void parseAndShare(ShareParams param) throws IOException {
        int shareType = param.getShareType();
        String content = param.getText();
        String localPath = param.getImagePath();
        param.getImageUrl();
        Bitmap bitmap = param.getImage();
        String summary = param.getSummary();
        String Description = param.getDescription();

        String emojiUrl = param.getUrl();
        String title = param.getLinkTitle();
        String musicUrl = param.getMusicUrl();
        Bitmap musicCover = param.getMusicImage();

        switch (shareType) {
            case 1:
                shareText(content, param);
                break;
            case 2:
                if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
                    shareImageFile(localPath, param);
                    break;
                }
                if (bitmap != null && !bitmap.isRecycled()) {
                    shareImageAsPng(bitmap, param);
                    break;
                }
                // Neither an existing file nor a usable bitmap is available, so the message is
                // built from an empty path.
                shareImageFile("", param);
                break;
            case 4:
                if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
                    shareWebPageFile(localPath, summary, Description, param);
                } else if (bitmap != null && !bitmap.isRecycled()) {
                    shareWebPageBitmap(bitmap, summary, Description, param);
                } else {
                    shareWebPageFile("", summary, Description, param);
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
                    shareVideoUrl(localPath, Description, param);
                    break;
                }
                if (bitmap != null && !bitmap.isRecycled()) {
                    shareVideoBitmap(bitmap, Description, param);
                    break;
                }
                shareVideoUrl("", Description, param);
                break;
            case 5:
                if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
                    shareAppMessageFile(localPath, Description, param);
                    break;
                }
                if (bitmap != null && !bitmap.isRecycled()) {
                    shareAppMessageBitmap(bitmap, Description, param);
                    break;
                }
                shareAppMessageFile("", Description, param);
                break;
            case 6:
                if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
                    shareLinkWithUrl(emojiUrl, title, localPath, param);
                } else if (bitmap != null && !bitmap.isRecycled()) {
                    shareLinkWithThumb(emojiUrl, title, bitmap, param);
                } else {
                    shareLinkWithUrl(emojiUrl, title, "", param);
                }
                break;
            case 7:
                // With no title set, the emoji file's name becomes the title, so "/sdcard/a.gif"
                // gives "a.gif".
                if(param.getTitle()==null) {
                    File emojiFile = new File(emojiUrl);
                    param.setTitle(emojiFile.getName());
                }
                if ((!TextUtils.isEmpty(localPath)) && new File(localPath).exists()) {
                    shareEmojiFile(emojiUrl, localPath, param);
                }
                else if (bitmap != null && !bitmap.isRecycled()) {
                    shareEmojiBitmap(emojiUrl, bitmap, param);
                } else {
                    shareEmojiFile(emojiUrl, "", param);
                }
                break;
            case 8:
                if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
                    shareFileContent(localPath, param);
                }
                else if (bitmap != null && !bitmap.isRecycled()) {
                    shareImageBitmapData(bitmap, param);
                }
                else
                {
                    shareFileContent("", param);
                }
                break;
            case 10:
                // When the mini-program check passes, the music path and cover are used to build a
                // music message. Otherwise the share falls back to a video message, trying the
                // local image, the bitmap, the music file, the music cover and finally an empty
                // path, in that order.
                if (isMiniProgramSupported()) {
                    if (!TextUtils.isEmpty(musicUrl) && new File(musicUrl).exists()) {
                        shareMusicUrl(musicUrl, Description, param);
                    } else if (musicCover != null && !musicCover.isRecycled()) {
                        shareMusicBitmap(musicCover, Description, param);
                    } else {
                        shareMusicUrl("", Description, param);
                    }
                } else {
                    if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
                        shareVideoUrl(localPath, Description, param);
                    } else if (bitmap != null && !bitmap.isRecycled()) {
                        shareVideoBitmap(bitmap, Description, param);
                    } else if (!TextUtils.isEmpty(musicUrl) && new File(musicUrl).exists()) {
                        shareVideoUrl(musicUrl, Description, param);
                    } else if (musicCover != null && !musicCover.isRecycled()) {
                        shareVideoBitmap(musicCover, Description, param);
                    } else {
                        shareVideoUrl("", Description, param);
                    }
                }
                break;
            default:
                // Any type not handled above is reported as a share failure through the handler's
                // state.
                authContext.notifyFail(state, ErrorCodeEnum.SHARE_FAIL, "parse sharetype error:" + param.getShareType());
        }
    }

    /**
     * A text share carries no thumbnail.
     */
    private void shareText(String content, ShareParams param) {
        TextMessage msg = new TextMessage();
        msg.text = content;
        sendWeChatRequest(msg, param, null);
    }

    /**
     * Paths starting with "/data" are never passed to WeChat as they stand. With caching off, the
     * image is sent inline, compressed to at most 512 * 1024 = 524288 bytes. With caching on, it
     * is copied into the cache directory and that copy's path is sent, or the inline bytes if the
     * copy did not appear. Any other path, including "", is sent as given.
     */
    private void shareImageFile(String imagePath, ShareParams param) throws IOException {
        ImageMessage imageMessage = new ImageMessage();

        if (imagePath.startsWith("/data")) {
            if (!AccountInfo.getInstance().isCacheEnabled()) {
                imageMessage.imageData = ImageUtil.compressFileWithLimit(imagePath, 512L * 1024L);
            } else {
                File file = new File(imagePath);
                File destFile = new File(FileCacheUtils.getCacheDir(), file.getName());
                FileCacheUtils.copyFile(imagePath, FileCacheUtils.getCacheDir(), file.getName());
                if (!destFile.exists()){
                    imageMessage.imageData = ImageUtil.compressFileWithLimit(imagePath, 512L * 1024L);
                } else {
                    imageMessage.imagePath = destFile.getAbsolutePath();
                }
            }
        } else {
            imageMessage.imagePath = imagePath;
        }

        // The thumbnail is always built from the original path, not from the cached copy.
        byte[] thumbnail = ImageUtil.compressFileDefault(imagePath);
        sendWeChatRequest(imageMessage, param, thumbnail);
    }

    /**
     * Only description, summary and a thumbnail from the image path are set; the remaining fields
     * come from param inside sendWeChatRequest.
     */
    private void shareWebPageFile(String imagePath, String summary, String Description, ShareParams param) throws IOException {
        WebPageMessage webPage = new WebPageMessage();
        webPage.description = Description;
        webPage.summary = summary;

        byte[] thumbnail = ImageUtil.compressFileDefault(imagePath);
        sendWeChatRequest(webPage, param, thumbnail);
    }

    /**
     * Despite the parameter name, the path is used only to build the thumbnail; the video message
     * itself carries just the description.
     */
    private void shareVideoUrl(String imagePath, String Description, ShareParams param) throws IOException {
        VideoMessage videoMsg = new VideoMessage();
        videoMsg.description = Description;

        byte[] thumbnail = ImageUtil.compressFileDefault(imagePath);
        sendWeChatRequest(videoMsg, param, thumbnail);
    }

    private void shareAppMessageFile(String imagePath, String Description, ShareParams param) throws IOException {
        AppMessage appMessage = new AppMessage();
        appMessage.description = Description;

        byte[] thumbnail = ImageUtil.compressFileDefault(imagePath);
        sendWeChatRequest(appMessage, param, thumbnail);
    }

    /**
     * Same as shareAppMessageFile, except the thumbnail comes from an in-memory bitmap instead of
     * a file.
     */
    private void shareAppMessageBitmap(Bitmap bitmap, String Description, ShareParams param) throws IOException {
        AppMessage appMessage = new AppMessage();
        appMessage.description = Description;

        byte[] thumbnail = ImageUtil.toThumbBytes(bitmap);
        sendWeChatRequest(appMessage, param, thumbnail);
    }

    /**
     * The emoji file follows the same "/data" rule as images, but its bytes are read unchanged
     * rather than compressed. The thumbnail is built separately from imagePath.
     */
    private void shareEmojiFile(String emojiUrl, String imagePath, ShareParams param) throws IOException {
        EmojiMessage emojiMsg = new EmojiMessage();

        if (emojiUrl.startsWith("/data")) {
            if (!AccountInfo.getInstance().isCacheEnabled()) {
                emojiMsg.emojiData = ImageUtil.readFileBytes(emojiUrl);
            } else {
                File file = new File(emojiUrl);
                File destFile = new File(FileCacheUtils.getCacheDir(), file.getName());
                FileCacheUtils.copyFile(emojiUrl, FileCacheUtils.getCacheDir(), file.getName());

                if (!destFile.exists()) {
                    emojiMsg.emojiData = ImageUtil.readFileBytes(emojiUrl);
                } else {
                    emojiMsg.emojiPath = destFile.getAbsolutePath();
                }
            }
        } else {
            emojiMsg.emojiPath = emojiUrl;
        }

        byte[] thumbnail = ImageUtil.compressFileDefault(imagePath);
        sendWeChatRequest(emojiMsg, param, thumbnail);
    }

    /**
     * A "/data" file sent by path must copy into the cache directory completely. If the copy is
     * missing or its length differs from the source, FileNotFoundException is thrown and onFail
     * reports it as a share failure.
     */
    private void shareFileContent(String imagePath, ShareParams param) throws IOException {
        FileMessage fileMsg = new FileMessage();

        if (imagePath.startsWith("/data")) {
            if (!AccountInfo.getInstance().isCacheEnabled()) {
                fileMsg.fileData = ImageUtil.readFileBytes(imagePath);
            } else {
                File file = new File(imagePath);
                File copiedFile = new File(FileCacheUtils.getCacheDir(), file.getName());

                // Passes the cache directory and file name split back out of copiedFile, so the
                // copy lands exactly where the check below looks.
                FileCacheUtils.copyFile(imagePath, copiedFile.getParentFile().getAbsolutePath(), copiedFile.getName());
                if (!copiedFile.exists() || copiedFile.length() != file.length()) {
                    throw new FileNotFoundException(copiedFile.getAbsolutePath());
                } else {
                    fileMsg.filePath = copiedFile.getAbsolutePath();
                }
            }
        } else {
            fileMsg.filePath = imagePath;
        }
        // A file that is not an image goes without a thumbnail.
        byte[] thumbnail = BitmapFileUtil.decodeBitmap(imagePath) == null ? null : ImageUtil.compressFileDefault(imagePath);
        sendWeChatRequest(fileMsg, param, thumbnail);
    }

    /**
     * The bitmap is encoded as PNG and sent inline as file data. PNG is lossless, so the quality
     * value of 100 has no effect on the output.
     */
    private void shareImageBitmapData(Bitmap imageData, ShareParams param) throws IOException {
        FileMessage fileMsg = new FileMessage();
        ByteArrayOutputStream fileDataOutputStream = new ByteArrayOutputStream();
        imageData.compress(Bitmap.CompressFormat.PNG, 100, fileDataOutputStream);
        fileDataOutputStream.flush();
        fileDataOutputStream.close();
        byte[] fileData = fileDataOutputStream.toByteArray();
        fileMsg.fileData = fileData;

        byte[] thumbnail = ImageUtil.toThumbBytes(imageData);
        sendWeChatRequest(fileMsg, param, thumbnail);
    }

    /**
     * Same as shareWebPageFile, except the thumbnail is built from a bitmap.
     */
    private void shareWebPageBitmap(Bitmap bitmap, String summary, String Description, ShareParams param) throws IOException {
        WebPageMessage webPage = new WebPageMessage();
        webPage.description = Description;
        webPage.summary = summary;

        byte[] thumbnail = ImageUtil.toThumbBytes(bitmap);
        sendWeChatRequest(webPage, param, thumbnail);
    }

    /**
     * Sends the link as the message path with the title, and passes a null thumbnail.
     */
    private void shareLinkWithThumb(String link, String title, Bitmap thumb, ShareParams param) {
        LinkMessage linkMsg = new LinkMessage();
        linkMsg.path = link;
        linkMsg.title = title;
        sendWeChatRequest(linkMsg, param, null);
    }

    /**
     * The link value follows the same "/data" rule as images: with caching off, the file's bytes
     * go into data; with caching on, the cached copy's path is used, or the bytes if the copy did
     * not appear. Other values are sent as the path unchanged.
     */
    private void shareLinkWithUrl(String emojiUrl, String title, String imagePath, ShareParams param) {
        LinkMessage linkMsg = new LinkMessage();

        if (emojiUrl.startsWith("/data")) {
            if (!AccountInfo.getInstance().isCacheEnabled()) {
                byte[] thumbData = ImageUtil.readFileBytes(emojiUrl);
                linkMsg.data = thumbData;
            } else {
                File file = new File(emojiUrl);
                File destFile = new File(FileCacheUtils.getCacheDir(), file.getName());
                FileCacheUtils.copyFile(emojiUrl, FileCacheUtils.getCacheDir(), file.getName());
                if (!destFile.exists()) {
                    linkMsg.data = ImageUtil.readFileBytes(emojiUrl);
                } else {
                    emojiUrl = destFile.getAbsolutePath();
                    linkMsg.path = emojiUrl;
                }
            }
        } else {
            linkMsg.path = emojiUrl;
        }
        linkMsg.title = title;
        sendWeChatRequest(linkMsg, param, null);
    }

    /**
     * The emoji path is used as given, with no "/data" handling, and the thumbnail is compressed
     * to at most 32 * 1024 = 32768 bytes.
     */
    private void shareEmojiBitmap(String emojiUrl, Bitmap bitmap, ShareParams param) throws IOException {
        EmojiMessage emojiMsg = new EmojiMessage();
        emojiMsg.emojiPath = emojiUrl;

        byte[] thumbnail = ImageUtil.compressBitmap(bitmap, 32 * 1024);
        sendWeChatRequest(emojiMsg, param, thumbnail);
    }

    private void shareVideoBitmap(Bitmap bitmap, String Description, ShareParams param) throws IOException {
        VideoMessage videoMsg = new VideoMessage();
        videoMsg.description = Description;

        byte[] thumbnail = ImageUtil.toThumbBytes(bitmap);
        sendWeChatRequest(videoMsg, param, thumbnail);
    }

    /**
     * The music path is treated as an image file whose compressed bytes, at most 128 * 1024 =
     * 131072 bytes, become the thumbnail.
     */
    private void shareMusicUrl(String musicUrl, String Description, ShareParams param) throws IOException {
        MusicMessage message = buildMusicMessage(Description, param);
        byte[] thumbnail = ImageUtil.compressFileWithLimit(musicUrl, 128L * 1024L);
        sendWeChatRequest(message, param, thumbnail);
    }

    /**
     * Same thumbnail limit of 131072 bytes as shareMusicUrl, taken from the cover bitmap instead.
     */
    private void shareMusicBitmap(Bitmap bitmap, String Description, ShareParams param) throws IOException {
        MusicMessage message = buildMusicMessage(Description, param);
        byte[] thumbnail = ImageUtil.compressBitmap(bitmap, 128 * 1024);
        sendWeChatRequest(message, param, thumbnail);
    }

    /**
     * The full image goes inline as lossless PNG bytes, and the thumbnail is a separate
     * compression of the same bitmap capped at 32768 bytes.
     */
    private void shareImageAsPng(Bitmap imageData, ShareParams param) throws IOException {
        ImageMessage imageMsg = new ImageMessage();
        ByteArrayOutputStream fileDataOutputStream = new ByteArrayOutputStream();
        imageData.compress(Bitmap.CompressFormat.PNG, 100, fileDataOutputStream);
        fileDataOutputStream.flush();
        fileDataOutputStream.close();

        byte[] fileData = fileDataOutputStream.toByteArray();
        imageMsg.imageData = fileData;

        byte[] thumbnail = ImageUtil.compressBitmap(imageData, 32 * 1024);
        sendWeChatRequest(imageMsg, param, thumbnail);
    }

    private MusicMessage buildMusicMessage(String Description, ShareParams param) {
        MusicMessage musicMsg = new MusicMessage();
        musicMsg.description = Description;
        musicMsg.webUrl = param.getWebUrl();
        musicMsg.webTitle = param.getWebTitle();
        musicMsg.webDescription = param.getWebDescription();
        musicMsg.webThumb = param.getWebThumb();

        ErrorCodeEnum errorCode = musicMsg.checkArgs();
        if (errorCode != ErrorCodeEnum.OK) {
            return musicMsg;
        }

        musicMsg.webTitle = musicMsg.webTitle + "@app";
        String url = musicMsg.webUrl;
        if (!TextUtils.isEmpty(url)) {
            // Insert ".html" before the query part, if any
            String[] urlParts = url.split("\\?");
            if (urlParts.length > 1) {
                url = urlParts[0] + ".html?" + urlParts[1];
            } else {
                url = urlParts[0] + ".html";
            }
            musicMsg.webUrl = url;
        }

        return musicMsg;
    }

    /**
     * The common send path for every share. It checks the media object, registers it, wraps it
     * with text, title, SDK version and thumbnail, and checks the wrapper. It then serializes the
     * wrapper, adds transaction id, scene and command type 2, signs it like doAuthorize does, and
     * starts WeChat's entry activity. A failed check is reported through notifyCode and nothing is
     * sent.
     */
    private void sendWeChatRequest(cn.jiguang.share.wechat.b.WeChatMediaObject msg, ShareParams param, byte[] thumb) {
        ErrorCodeEnum errorCode = msg.checkArgs();
        if (ErrorCodeEnum.OK != errorCode) {
            authContext.notifyCode(state, errorCode);
            return;
        }

        WeChatApiRegistry.register(this.context, msg);

        WeChatMessage msgCopy = new WeChatMessage(msg);
        msgCopy.text = param.getText();
        msgCopy.title = param.getTitle();
        msgCopy.sdkVer = authContext.getSdkVersion();
        msgCopy.thumbData = thumb;

        // The wrapper is checked again after text, title and thumbnail are attached, because those
        // values come from param and the helpers rather than from the media object.
        errorCode = msgCopy.checkArgs();
        if (ErrorCodeEnum.OK != errorCode) {
            authContext.notifyCode(state, errorCode);
            return;
        }

        Bundle bundle = WeChatMessageBundle.toBundle(msgCopy);

        String content = "weixin://sendreq?" + "appid" + "=" + this.appId;
        Intent sendIntent = new Intent();
        sendIntent.setClassName("com.tencent.mm", "com.tencent.mm.plugin.base.stub.WXEntryActivity");

        // These keys are added after toBundle, so they replace any values the serializer wrote
        // under the same names. Command type 2 is what handleResponse reads as a share reply.
        bundle.putString("_wxapi_basereq_transaction", String.valueOf(System.currentTimeMillis()));
        bundle.putInt("_wxapi_sendmessagetowx_req_scene", param.getScene());
        bundle.putInt("_wxapi_command_type", 2);
        sendIntent.putExtras(bundle);

        String appPackage = context.getPackageName();
        sendIntent.putExtra("_mmessage_sdkVersion", authContext.getSdkVersion());
        sendIntent.putExtra("_mmessage_appPackage", appPackage);
        sendIntent.putExtra("_mmessage_content", content);
        sendIntent.putExtra("_mmessage_checksum", buildChecksum(content, authContext.getSdkVersion(), appPackage));
        // NEW_TASK lets context start an activity even when it is not an Activity.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        context.startActivity(sendIntent);
    }

    /**
     * Compares the two arrays byte by byte and returns true only when both are non-empty, the same
     * length and equal at every index. Locally built checksums are 32 bytes, so a reply of any
     * other length fails at the length test.
     */
    private boolean checksumMatches(byte[] received, byte[] expected) {
        if ((received == null) || (received.length == 0) || (expected == null) || (expected.length == 0)) {
            Logger.e("WeChatHelper", "checkSumConsistent fail, invalid arguments");
            return false;
        }
        if (received.length != expected.length) {
            Logger.e("WeChatHelper", "checkSumConsistent fail, length is different");
            return false;
        }
        int i = 0;
        int length = received.length;
        while (i < length) {
            if (received[i] != expected[i]) {
                return false;
            }
            i++;
        }
        return true;
    }

    /**
     * These int accessors all return the same handler state value under different names; getAppId
     * and getAppSecret return the stored credentials.
     */
    public static int getCommandCode(WeChatApi api) {
        return api.state;
    }

    public static int getShareType(WeChatApi api) {
        return api.state;
    }

    public static String getAppId(WeChatApi api) {
        return api.appId;
    }

    public static int getErrorCode(WeChatApi api) {
        return api.state;
    }

    public static int getRetryCount(WeChatApi api) {
        return api.state;
    }

    /**
     * Returns the secret stored by init, or null before init has run.
     */
    public static String getAppSecret(WeChatApi api) {
        return api.appSecret;
    }

    public static int getTimeout(WeChatApi api) {
        return api.state;
    }

    public static int getStatus(WeChatApi api) {
        return api.state;
    }

    public static int getLimit(WeChatApi api) {
        return api.state;
    }

    public static int getVersion(WeChatApi api) {
        return api.state;
    }

    /**
     * Same state value as the other int accessors above.
     */
    public static int getFlags(WeChatApi api) {
        return api.state;
    }
}
