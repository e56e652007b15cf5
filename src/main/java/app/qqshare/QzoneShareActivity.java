/*
 * Hands a built share URL to the QQ client and turns the reply into a listener callback.
 * openShareUrl sets the app id, URL and listener before starting it. onCreate either sends the URL
 * as a VIEW intent or, when it was opened through the callback scheme, records that intent as the
 * result. onActivityResult and onNewIntent also record into the shared response and finish, and
 * onDestroy passes response to handleResult, which reports complete, error or cancel.
 */
package app.qqshare;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;

import share.sdk.v1.core.platform.PlatformBase;
import share.sdk.v1.core.ui.AuthActivityBase;
import share.sdk.v1.core.util.BundleParser;
import app.net.JsonConverter;
import app.util.Logger;

import java.util.HashMap;

public class QzoneShareActivity extends AuthActivityBase {

    private PlatformBase listener;
    private String shareUrl;
    /**
     * Callback scheme "tencent" + appId; replies whose scheme lacks this prefix are ignored. It
     * must be set before onCreate, which uses it as a prefix.
     */
    private String appScheme;
    /**
     * Latest recorded result; a null value at destroy is reported as SHARE_FAIL.
     */
    private ShareResult response;

    private void startShareIntent() {
        Logger.debug("QZonePluginActivity", "beginShare");

        try {
            // The share URL travels as intent data together with the calling package name. Any
            // failure to start, such as no app handling the URL, is reported as an exception.
            Intent intent = new Intent("android.intent.action.VIEW");
            Uri uri = Uri.parse(this.shareUrl);
            intent.setData(uri);
            intent.putExtra("is_qq_mobile_share", true);
            intent.putExtra("pkg_name", this.activity.getPackageName());
            this.activity.startActivityForResult(intent, 10103);
        } catch (Throwable throwable) {
            if(null != this.listener) {
                this.listener.notifyException(9, ErrorCodeEnum.SHARE_FAIL.getCode(), throwable);
            }
        }

    }

    private void handleResult(ShareResult result) {
        if(result == null) {
            if(this.listener != null) {
                this.listener.notifyErrorCode(9, ErrorCodeEnum.SHARE_FAIL.getCode(), "result is null");
            }

        } else {
            PlatformBase listener;
            // Any other result code is reported as a cancel.
            if(result.resultCode == Activity.RESULT_OK) {
                Intent intent = result.data;
                if(intent == null) {
                    if(this.listener != null) {
                        this.listener.notifyErrorCode(9, ErrorCodeEnum.SHARE_FAIL.getCode(), "intent is null");
                    }

                    return;
                }

                String intentScheme = intent.getScheme();
                Logger.debug("QZonePluginActivity", "intentScheme:" + intentScheme);
                // A reply with no scheme, or with a scheme lacking the callback prefix, ends here
                // with no callback at all.
                if(intentScheme == null || !intentScheme.startsWith(this.appScheme)) {
                    return;
                }

                this.finish();
                String dataString = intent.getDataString();
                Bundle bundle = BundleParser.parseUrl(dataString);
                // String.valueOf turns a missing key into "null". A reply without a result value
                // therefore falls through to cancel, and one without an action fails the check
                // below and returns silently.
                String result1 = String.valueOf(bundle.get("result"));
                String action = String.valueOf(bundle.get("action"));
                Logger.debug("QZonePluginActivity", "result:" + result1);
                if(!"shareToQQ".equals(action) && !"shareToQzone".equals(action)) {
                    return;
                }

                String responseValue = String.valueOf(bundle.get("response"));
                if("complete".equals(result1)) {
                    if(this.listener != null) {
                        // The response text is parsed as JSON into the map passed to
                        // notifyComplete.
                        HashMap resultMap = (new JsonConverter()).parseMap(responseValue);
                        this.listener.notifyComplete(9, resultMap);
                    }

                    return;
                }

                if("error".equals(result1)) {
                    if(this.listener != null) {
                        this.listener.notifyErrorCode(9, ErrorCodeEnum.SHARE_FAIL.getCode(), responseValue);
                    }

                    return;
                }

                // Any result value other than complete or error is reported as a cancel.
                listener = this.listener;
                if(listener == null) {
                    return;
                }
            } else {
                listener = this.listener;
                if(listener == null) {
                    return;
                }
            }

            listener.notifyCancel(9);
        }
    }

    public void setListener(PlatformBase platformBase) {
        this.listener = platformBase;
    }

    public void setAppId(String appId) {
        this.appScheme = "tencent" + appId;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("QZonePluginActivity", "##onActivityResult requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data);
        if(this.response == null) {
            this.response = new ShareResult();
        }

        this.response.update(resultCode, data);
        this.finish();
    }

    @Override
    public void onCreate() {
        Intent intent = this.activity.getIntent();
        String scheme = "";
        if(intent != null) {
            scheme = intent.getScheme();
        }

        // When the activity is started by the callback scheme itself, the result is recorded
        // as RESULT_OK and reported from onDestroy. Otherwise a new share is started.
        if(!TextUtils.isEmpty(scheme) && scheme.startsWith(this.appScheme)) {
            ShareResult result = new ShareResult();
            result.update(-1, intent);
            this.response = result;
            this.finish();
        } else {
            this.startShareIntent();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("QZonePluginActivity", "##onDestroy");
        this.handleResult(this.response);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug("QZonePluginActivity", "onNewIntent intent=" + intent);
        // Created lazily and reused, so a later onNewIntent or onActivityResult overwrites the
        // earlier result. The -1 used here and in onCreate equals Activity.RESULT_OK.
        if(this.response == null) {
            this.response = new ShareResult();
        }

        this.response.update(-1, intent);
        this.finish();
    }
}
