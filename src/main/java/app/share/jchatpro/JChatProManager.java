/*
 * One shared instance runs both the authorization round trip and share requests with an external
 * app. init stores the context, platform and auth value. doAuthorize or onFail builds a message,
 * and startShare validates it and launches the app's entry activity. handleAuthResult later reads
 * the returned intent and reports success, cancel or failure through the platform. The
 * requestPending flag links the two halves, so a result is accepted only after a launch.
 */
package app.share.jchatpro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.jchatpro.JChatProError;
import cn.jiguang.share.jchatpro.a.JChatProMessage;

import app.share.jchatpro.message.AuthMessage;
import app.share.jchatpro.message.ImageMessage;
import app.share.jchatpro.message.ShareRequest;
import app.share.jchatpro.message.TextMessage;
import app.share.jchatpro.message.WebpageMessage;

import share.sdk.v1.core.platform.PlatformBase;
import cn.jiguang.share.android.api.ShareParams;
import app.util.Logger;
import d.b.v1.a.login.AuthFlowHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class JChatProManager extends AuthFlowHandler {
    private static JChatProManager instance;
    private String authCode;
    private Context context;
    private boolean requestPending;

    private JChatProManager() {
    }

    /**
     * Created lazily once and shared by the platform and the result activity, so state set by one
     * is seen by the other.
     */
    public static JChatProManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new JChatProManager();
                }
            }
        }

        return instance;
    }

    /**
     * Maps the returned code: -105 becomes a cancel and 0 a success carrying info. Anything else
     * is a failure whose message comes from the matching JChatProError, or stays "share fail."
     * when fromCode finds none.
     */
    private void handleResponse(int result, AccessTokenInfo info) {
        Logger.info("JChatProHelper", "response:" + result);
        if (result != -105) {
            if (result != 0) {
                JChatProError err = JChatProError.fromCode(result);
                String errMsg = "share fail.";
                if (err != null) {
                    errMsg = err.getDesc();
                }

                this.authContext.notifyFail(this.state, result, errMsg);
            } else {
                this.authContext.notifySuccess(this.state, info);
            }
        } else {
            this.authContext.notifyCancel(this.state);
        }

    }

    private void startShare(JChatProMessage msg, ShareParams params) {
        ShareRequest request = new ShareRequest(msg);
        // The auth value comes from init; an empty one makes validate fail before anything is
        // launched.
        request.auth = this.authCode;
        if (null != params) {
            request.appUrlOnClick = params.getAppUrl();
            request.pkgNameOnClick = params.getPkgNameOnClick();
            request.classNameOnClick = params.getClassNameOnClick();
            request.extraOnClick = params.getExtraOnClick();
            request.callbackUrlOnFail = params.getCallbackUrlOnFail();
            request.appName = params.getAppName();
        }

        // Validation runs before the install check, so bad arguments are reported even when the
        // app is missing.
        ErrorCodeEnum ret = request.validate();
        if (ret != ErrorCodeEnum.OK) {
            this.authContext.notifyFail(9, ret);
        } else if (!this.isAppInstalled()) {
            // Without JChat Pro the caller hears it is not installed, and nothing is started.
            this.authContext.notifyFail(this.state, ErrorCodeEnum.NOT_INSTALL_APP);
        } else {
            Intent i = request.buildIntent(this.context);
            i.setClassName("io.jchatpro.android", "io.jchatpro.android.plugin.JChatProEntryActivity");
            // NEW_TASK is needed because the stored context may not be an Activity, and Android
            // refuses to start an activity from such a context without it.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            // Set before launching so that the result activity handles exactly one reply to this
            // request.
            this.requestPending = true;
            this.context.startActivity(i);
        }

    }

    @Override
    public void doAuthorize(String s) {
        // An auth message always passes its own checks, and null params leave out every click
        // field, so the auth value alone decides whether the request is sent.
        AuthMessage message = new AuthMessage();
        this.startShare(message, null);
    }

    @Override
    public void onFail(ShareParams shareParams) {
        JChatProMessage msg = null;
        // Platform share types are renumbered for the message: 1 becomes text (2), 2 becomes image
        // (3) and 9 becomes webpage (1). Any other type leaves msg null, which validate accepts
        // and buildIntent sends as share_type 0.
        switch (shareParams.getShareType()) {
            case 1:
                TextMessage textMsg = new TextMessage();
                textMsg.text = shareParams.getText();
                msg = textMsg;
                break;
            case 2:
                ImageMessage imgMsg = new ImageMessage();
                imgMsg.imgUrl = shareParams.getImageUrl();
                imgMsg.imgPath = shareParams.getImagePath();
                imgMsg.imgArray = shareParams.getImageArray();
                msg = imgMsg;
                break;
            case 9:
                WebpageMessage webpageMsg = new WebpageMessage();
                webpageMsg.title = shareParams.getTitle();
                webpageMsg.text = shareParams.getText();
                webpageMsg.thumbUrl = shareParams.getImageUrl();
                msg = webpageMsg;
        }

        this.startShare(msg, shareParams);
    }

    @Override
    public void launch() {
    }

    @Override
    public boolean checkResult(ShareParams shareParams) {
        // Checks run in this order: missing auth first, then null params, then the share type.
        // Each failure is reported through the platform as well as returning false.
        if (TextUtils.isEmpty(this.authCode)) {
            Logger.error("JChatProHelper", "miss auth.");
            this.authContext.notifyFail(9, JChatProError.MISS_AUTH.getCode(), JChatProError.MISS_AUTH.getDesc());
            return false;
        } else if (null == shareParams) {
            Logger.error("JChatProHelper", "shareparams is null");
            this.authContext.notifyFail(9, ErrorCodeEnum.MISS_SHARE_PARAMS);
            return false;
        } else {
            // Only the three types that onFail can turn into a message pass.
            if (shareParams.getShareType() == 9 || shareParams.getShareType() == 2 || shareParams.getShareType() == 1) {
                return true;
            }

            Logger.error("JChatProHelper", this.authContext.getPlatformName() + " not support share this type:" + shareParams.getShareType());
            this.authContext.notifyFail(9, ErrorCodeEnum.INVALID_MEDIATYPE);
            return false;
        }
    }

    @Override
    public void onCancel() {
        // Always reports a failure, with a fixed message saying there is no such feature, rather
        // than a cancel.
        this.authContext.notifyFail(8, ErrorCodeEnum.COMMON_ERROR.getCode(), "无此功能！");
    }

    @Override
    public void onError(int requestCode, Throwable throwable) {
    }

    @Override
    public void restoreState(Bundle bundle) {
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

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (null == this.authContext) {
            Logger.error("JChatProHelper", "onActivityResult  null == platform");
        }
    }

    public void handleAuthResult(Activity activity) {
        // An intent that arrives with no platform registered, or with no launch outstanding, is
        // only logged.
        if (null == this.authContext) {
            Logger.error("JChatProHelper", "handleResponse  null == platform");
        } else if (!this.requestPending) {
            Logger.error("JChatProHelper", "handleResponse  no pending request");
        } else {
            // Cleared before parsing, so a repeated delivery of the same result is logged and
            // ignored.
            this.requestPending = false;
            Intent intent = activity.getIntent();
            if (null == intent) {
                this.authContext.notifyFail(this.state, ErrorCodeEnum.COMMON_ERROR, "intent is null");
            } else {
                Bundle bundle = intent.getExtras();
                if (null != bundle) {
                    for (String key : bundle.keySet()) {
                        // the authorization code is not written to the log
                        Object content = "code".equals(key) ? "***" : bundle.get(key);
                        Logger.debug("Bundle Content", "Key=" + key + ", content=" + content);
                    }
                }

                // A missing request_result reads as -1 and so ends as a failure.
                int result = intent.getIntExtra("request_result", -1);
                // Success needs both result 0 and a code extra; a 0 without a code still reaches
                // handleResponse as a success, but with null info.
                if (result == 0 && null != bundle && bundle.containsKey("code")) {
                    String code = bundle.getString("code");
                    JSONObject json = new JSONObject();

                    try {
                        json.put("code", code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The token info is built from a JSON object holding just the code, and the
                    // code also becomes the token itself.
                    AccessTokenInfo info = new AccessTokenInfo(json.toString());
                    info.setToken(code);
                    this.handleResponse(result, info);
                } else {
                    this.handleResponse(result, null);
                }

            }
        }
    }

    /**
     * Called by both the platform constructor and its init, so the last call wins; every later
     * method relies on these three fields.
     */
    public void init(Context context, PlatformBase platformBase, String authCode) {
        this.context = context;
        this.authContext = platformBase;
        this.authCode = authCode;
    }

    public boolean isAppInstalled() {
        boolean result = false;

        // A missing package throws NameNotFoundException, and a null context before init throws
        // too; both are swallowed and read as not installed.
        try {
            PackageInfo app_infos_p = this.context.getPackageManager().getPackageInfo("io.jchatpro.android", PackageManager.GET_SIGNATURES);
            result = null != app_infos_p;
        } catch (Throwable ignored) {
        }

        return result;
    }
}
