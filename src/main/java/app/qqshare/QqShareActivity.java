/*
 * Shares a news-style message to QQ by opening an mqqapi URL, then reports the outcome to a
 * PlatformBase listener. onCreate reads the share fields from the launching intent's extras and
 * calls launchShare, which builds the URL with buildShareUrl and starts QQ for a result. The reply
 * arrives either in onActivityResult or, as a deep link, in onNewIntent. Both store it in
 * activityResult and finish, and onDestroy then hands it to handleResult. setShareListener and
 * setSchemePrefix must be called before the activity is destroyed, because handleResult reads
 * both.
 */
package app.qqshare;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import cn.jiguang.share.android.api.ErrorCodeEnum;

import java.util.HashMap;

import share.sdk.v1.core.platform.PlatformBase;
import share.sdk.v1.core.ui.AuthActivityBase;
import sdk.share.v1.core.util.AccountInfo;
import share.sdk.v1.core.util.BundleParser;
import app.net.JsonConverter;
import app.util.Logger;

/**
 * 分享QQ（好友、空间）
 */
public class QqShareActivity extends AuthActivityBase {

    /**
     * Holds "tencent" plus the value given to setSchemePrefix; a reply intent's scheme must start
     * with it to be parsed.
     */
    private String schemePrefix;
    /**
     * Last reply captured by onActivityResult or onNewIntent; stays null if QQ never answered,
     * which handleResult reports as an error.
     */
    private ShareResult activityResult;
    /**
     * Receives the outcomes; each notify call below is skipped while it is null.
     */
    private PlatformBase shareListener;

    /**
     * 接收分享到QQ的返回结果
     */
    private void handleResult(ShareResult result) {
        if (result == null) {
            if(shareListener != null){
                shareListener.notifyError(9, ErrorCodeEnum.SHARE_FAIL.getCode(), "result is null");
            }
            return;
        }
        // The do-while(false) gives a single exit point: a parsed reply breaks out of it, and the
        // other branches return.
        do {
            //结果码为RESULT_OK
            if (result.resultCode == Activity.RESULT_OK) {
                //intent为分享结果的intent
                Intent intent = result.data;
                if (intent != null) {
                    String intentScheme = intent.getScheme();
                    Logger.debug("RequestPluginActivity", "intentScheme:" + intentScheme);
                    // A reply whose scheme does not match falls to the return after this block
                    // without any listener call.
                    if (intentScheme != null && intentScheme.startsWith(schemePrefix)) {
                        finish();
                        String response = intent.getDataString();
                        //对返回结果进行decode
                        Bundle decodedResponse= BundleParser.parseUrl(response);
                        // String.valueOf turns a missing key into the text "null", so a matching
                        // reply without a result value falls through to the cancel branch below.
                        String result2 = String.valueOf(decodedResponse.get("result"));
                        String action = String.valueOf(decodedResponse.get("action"));
                        Logger.debug("RequestPluginActivity", "result:" + result2);
                        //检测返回结果是否为分享到QQ或QQ空间
                        if (("shareToQQ".equals(action) || "shareToQzone".equals(action))) {
                            String resultValue = String.valueOf(decodedResponse.get("response"));
                            //判断分享返回结果
                            if ("complete".equals(result2)) {
                                //分享完成
                                if(shareListener != null){
                                    JsonConverter jsonParser = new JsonConverter();
                                    // On completion the response value is parsed as JSON into a
                                    // map for notifyComplete, whereas the error branch passes the
                                    // raw string.
                                    HashMap responseData = jsonParser.parseMap(resultValue);
                                    shareListener.notifyComplete(9, responseData);
                                }
                            } else if ("error".equals(result2)) {
                                //分享出错
                                if(shareListener != null){
                                    shareListener.notifyError(9, ErrorCodeEnum.SHARE_FAIL.getCode(), resultValue);
                                }
                            } else {
                                //分享取消
                                if(shareListener != null){
                                    shareListener.notifyCancel(9);
                                }
                            }
                        }
                        break;
                        /***************************** 处理返回结果结束 *****************************/
                    }
                    return;
                } else {
                    if(shareListener != null){
                        shareListener.notifyError(9, ErrorCodeEnum.SHARE_FAIL.getCode(), "intent is null");
                    }
                    return;
                }
            }

            // Reached for any result code other than RESULT_OK and reported as a cancel.
            if(shareListener != null){
                shareListener.notifyCancel(9);
            }
            return;
        } while (false);
    }

    /**
     * 启动QQ分享
     */
    private void launchShare(String title, String titleUrl, String summary, String imageUrl, String musicUrl, String appName, String appId, String imagePath, int hidden) {
        String shareUrl = buildShareUrl(title, titleUrl, summary, imageUrl, musicUrl, appName, appId, imagePath, hidden);
        //隐式调用QQ发送消息
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Any failure to start QQ, including no installed app handling the mqqapi scheme, is
        // caught below: the activity is closed and the listener gets notifyFailure with the
        // throwable.
        intent.setData(Uri.parse(shareUrl));
        try {
            intent.putExtra("is_qq_mobile_share", true);
            intent.putExtra("pkg_name", activity.getPackageName());
            activity.startActivityForResult(intent, 10103);
        } catch (Throwable e) {
            e.printStackTrace();
            activity.finish();
            if(shareListener != null){
                shareListener.notifyFailure(9, ErrorCodeEnum.SHARE_FAIL.getCode(), e);
            }
        }
    }

    /**
     * Each optional field is appended only when non-empty and is Base64 encoded without line
     * wrapping; share_id is the only value appended raw. The summary is sent twice, as description
     * and as share_qq_ext_str.
     */
    private String buildShareUrl(String title, String titleUrl, String summary, String imageUrl, String musicUrl, String appName, String appId, String imagePath, int hidden) {
        // 构建QQ消息接口的分享链接，参数值使用Base64编码
        String shareUrl = "mqqapi://share/to_fri?src_type=app&version=1&file_type=news";
        if (!TextUtils.isEmpty(imageUrl)) {
            shareUrl += "&image_url=" + Base64.encodeToString(imageUrl.getBytes(), Base64.NO_WRAP);
        }
        if (!TextUtils.isEmpty(imagePath)) {
            shareUrl += "&file_data=" + Base64.encodeToString(imagePath.getBytes(), Base64.NO_WRAP);
        }
        if (!TextUtils.isEmpty(title)) {
            shareUrl += "&title=" + Base64.encodeToString(title.getBytes(), Base64.NO_WRAP);
        }
        if (!TextUtils.isEmpty(summary)) {
            shareUrl += "&description=" + Base64.encodeToString(summary.getBytes(), Base64.NO_WRAP);
        }
        if (!TextUtils.isEmpty(appName)) {
            // Names over 20 characters are cut to 20 and given "...", so a 25-character name
            // becomes 23 characters.
            String appNameStr = appName.length() > 20 ? appName.substring(0, 20) + "..." : appName;
            shareUrl += "&app_name=" + Base64.encodeToString(appNameStr.getBytes(), Base64.NO_WRAP);
        }
        if (!TextUtils.isEmpty(appId)) {
            shareUrl += "&share_id=" + appId;
        }
        if (!TextUtils.isEmpty(titleUrl)) {
            shareUrl += "&url=" + Base64.encodeToString(titleUrl.getBytes(), Base64.NO_WRAP);
        }
        if (!TextUtils.isEmpty(summary)) {
            shareUrl += "&share_qq_ext_str=" + Base64.encodeToString(summary.getBytes(), Base64.NO_WRAP);
        }
        // req_type is chosen by the first rule that matches: an image path with no title, link or
        // summary; else a music URL, which also adds audioUrl; else a title plus summary without a
        // link; else the default.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(titleUrl) && TextUtils.isEmpty(summary) && !TextUtils.isEmpty(imagePath)) {
            shareUrl += "&req_type=" + Base64.encodeToString("5".getBytes(), Base64.NO_WRAP);
        } else  if (!TextUtils.isEmpty(musicUrl)) {
            shareUrl += "&req_type=" + Base64.encodeToString("2".getBytes(), Base64.NO_WRAP);
            shareUrl += "&audioUrl=" + Base64.encodeToString(musicUrl.getBytes(), Base64.NO_WRAP);
        } else if(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(summary) && TextUtils.isEmpty(titleUrl)){
            shareUrl += "&req_type=" + Base64.encodeToString("6".getBytes(), Base64.NO_WRAP);
        } else {
            shareUrl += "&req_type=" + Base64.encodeToString("1".getBytes(), Base64.NO_WRAP);
        }

        // A hidden value of 1 sets cflag to "10"; any other value, including the 0 a missing extra
        // yields, keeps "00".
        String cflag = "00";
        if (hidden == 1) {
            cflag = "10";
        }
        shareUrl += "&cflag=" + Base64.encodeToString(cflag.getBytes(), Base64.NO_WRAP);

        return shareUrl;
    }

    /********************************** ShareListener *********************************/
    public void setShareListener(PlatformBase listener){
        shareListener = listener;
    }

    /**
     * Stores the value with "tencent" in front, so passing "123" makes handleResult accept schemes
     * starting with "tencent123".
     */
    public void setSchemePrefix(String schemePrefix) {
        this.schemePrefix = "tencent" + schemePrefix;
    }

    /********************************** lifecycle *****************************************/

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("RequestPluginActivity", "##onActivityResult requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data);
        // Created lazily and overwritten by each later reply, so the last reply before onDestroy
        // is the one dispatched.
        if (activityResult == null) {
            activityResult = new ShareResult();
        }
        activityResult.update(resultCode, data);
        // Finishing here leads to onDestroy, where the stored reply is dispatched.
        finish();
    }

    @Override
    public void onCreate() {
        Intent intent = activity.getIntent();
        Bundle bundle = intent.getExtras();
        String title = bundle.getString("title");
        String titleUrl = bundle.getString("titleUrl");
        String summary = bundle.getString("summary");
        String imageUrl = bundle.getString("imageUrl");
        String musicUrl = bundle.getString("musicUrl");
        // The app name comes from AccountInfo rather than the intent; the other share fields are
        // read from the extras, and a missing hidden extra reads as 0.
        String appName = AccountInfo.getInstance().getAppName();
        String appId = bundle.getString("appId");
        int hidden = bundle.getInt("hidden");
        String imagePath = bundle.getString("imagePath");
        
        launchShare(title, titleUrl, summary, imageUrl, musicUrl, appName, appId, imagePath, hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("RequestPluginActivity", "##onDestroy");
        // Runs on every teardown, so a share that never got a reply still reaches handleResult as
        // a null result.
        handleResult(activityResult);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug("RequestPluginActivity", "onNewIntent intent=" + intent);
        if (activityResult == null) {
            activityResult = new ShareResult();
        }
        // A deep-link reply carries no result code, so it is treated as RESULT_OK and its data URI
        // is parsed later by handleResult.
        activityResult.update(Activity.RESULT_OK, intent);
        finish();
    }
}
