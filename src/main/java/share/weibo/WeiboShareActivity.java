/*
 * Runs one share through the installed Weibo client, turns the client's reply into a notify call
 * on the listener under state 9, and then finishes. launch picks the route from shareType: type 2
 * opens the client's extended-share URI and waits for a broadcast, and any other type starts the
 * SDK share activity for a result. A reply reaches onNewIntent, which reports the client's error
 * code, or onActivityResult, which only schedules a delayed cancel; onNewIntent removes that
 * pending cancel. Call setListener, setSdkPackage and setShareRequest before launch.
 */
package share.weibo;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;

import share.sdk.v1.core.platform.PlatformBase;
import share.sdk.v1.core.ui.AuthActivityBase;
import app.util.Logger;

public class WeiboShareActivity extends AuthActivityBase implements Handler.Callback {
    private String sdkPackage;
    private PlatformBase listener;
    /**
     * Bound to the main looper, so the delayed cancel queued by onActivityResult runs there.
     */
    private Handler handler = new ShareHandler(this, Looper.getMainLooper());
    /**
     * Stays false until the first onResume, which lets onResume tell the first showing apart from
     * a return from the client.
     */
    private boolean resumed;

    /**
     * status: 0 success, 1 canceled, 2 failed
     */
    private void handleResult(int status, String errorMsg) {
        // A status other than 0, 1 or 2, such as another client error code, notifies nothing but
        // still finishes; with a null listener the activity only finishes.
        if (listener != null) {
            switch (status) {
                case 2:
                    listener.notifyException(9, status, new Throwable(errorMsg));
                    break;
                case 0:
                    listener.notifyComplete(9, null);
                    break;
                case 1:
                    listener.notifyCancel(9);
                    break;
            }
        }

        finish();
    }

    private Bundle shareBundle;
    private int shareType;
    private ShareResultReceiver resultReceiver;

    /**
     * set share request
     */
    public void setShareRequest(int shareType, Bundle shareBundle) {
        this.shareType = shareType;
        this.shareBundle = shareBundle;
    }

    public void setListener(PlatformBase listener) {
        this.listener = listener;
    }

    public void setSdkPackage(String sdkPackage) {
        this.sdkPackage = sdkPackage;
    }


    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("SinaPluginActivity", "sina activity requestCode = " + requestCode + ", resultCode = " + resultCode + ",data=" + data);
        // Waits 100 ms before reporting a cancel, so a response arriving in onNewIntent can remove
        // this message first.
        handler.sendEmptyMessageDelayed(0, 100l);
    }

    @Override
    public void onDestroy() {
        Logger.debug("SinaPluginActivity", "onDestroy:");
        // The receiver exists only if the extended-share route was launched.
        if (resultReceiver != null && getContext() != null) {
            getContext().unregisterReceiver(resultReceiver);
        }
        super.onDestroy();
    }

    /**
     * launch share
     */
    @Override
    public void launch() {
        super.launch();
        try {
            Intent intent = new Intent();
            String appPackageName = getContext().getPackageName();
            // Type 2 sends the client a VIEW of the extendthirdshare URI with a transaction id and
            // this package name; the result arrives as an extend_third_share_result broadcast to
            // ShareResultReceiver.
            if (shareType == 2) {
                intent.putExtra("_weibo_transaction", String.valueOf(System.currentTimeMillis()));
                intent.setAction("android.intent.action.VIEW");
                intent.putExtra("_weibo_appPackage", appPackageName);
                intent.setData(Uri.parse("sinaweibo://extendthirdshare"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                if (shareBundle != null) {
                    intent.putExtras(shareBundle);
                }
                resultReceiver = new ShareResultReceiver(this);
                IntentFilter filter = new IntentFilter();
                filter.addAction("extend_third_share_result");
                getContext().registerReceiver(resultReceiver, filter);
                startIntent(intent);
            } else {
                // Other types target an explicit SDK activity in sdkPackage, identified by the app
                // key and the hex key-hash signature of this package.
                intent.setPackage(sdkPackage);
                intent.setAction("com.sina.weibo.sdk.action.ACTION_WEIBO_ACTIVITY");
                intent.putExtra("_weibo_sdkVersion", "0031405000");
                intent.putExtra("_weibo_appPackage", appPackageName);// current package name
                intent.putExtra("_weibo_appKey", ((WeiboShare) listener).getAppKey());
                intent.putExtra("_weibo_flag", 538116905);
                intent.putExtra("_weibo_sign", SignUtils.toHexString(SignUtils.getKeyHash(getContext(), appPackageName)));// weibo sdk sign

                if (shareBundle != null) {
                    intent.putExtras(shareBundle);
                }

                // The answer reaches onActivityResult, which ignores the codes and the data and
                // only schedules the delayed cancel.
                startIntentForResult(intent, 765);
            }
        } catch (Throwable e) {
            Logger.error("SinaPluginActivity", "throwable:", e);
            listener.notifyErrorMessage(9, ErrorCodeEnum.SHARE_FAIL, "share error:" + e.getMessage());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // An intent with startFlag 0 is ignored; any other intent is treated as the client's share
        // response.
        if (intent.getIntExtra("startFlag", -1) == 0) {
        } else {
            // Clearing the queue drops the delayed cancel from onActivityResult, so the response
            // handled below decides the result.
            handler.sendEmptyMessage(0);
            handler.removeCallbacksAndMessages(null);

            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    int errCode = bundle.getInt("_weibo_resp_errcode");
                    Logger.debug("SinaPluginActivity", "resp_errcode:" + errCode);
                    String appPackage = intent.getStringExtra("_weibo_appPackage");
                    String transaction = intent.getStringExtra("_weibo_transaction");
                    // A response that lacks the app package or the transaction is only logged; it
                    // neither notifies nor finishes.
                    if (TextUtils.isEmpty(appPackage)) {
                        Logger.debug("SinaPluginActivity", "handleWeiboResponse faild appPackage is null");
                    } else if (TextUtils.isEmpty(transaction)) {
                        Logger.debug("SinaPluginActivity", "handleWeiboResponse faild intent _weibo_transaction is null");
                    } else {
                        // The client's error code is used as the status directly, so 0 completes,
                        // 1 cancels and 2 fails with the error string.
                        handleResult(errCode, bundle.getString("_weibo_resp_errstr"));
                    }
                } else {
                    Logger.warn("SinaPluginActivity", "onNewIntent bundle is null");
                    handleResult(2, "unkown error.");
                }
            } else {
                Logger.warn("SinaPluginActivity", "onNewIntent intent is null");
                handleResult(2, "unkown error.");
            }
        }
    }

    @Override
    public void onResume() {
        // On a later resume in extended-share mode the activity closes, because that route has no
        // activity result to wait for.
        if (resumed) {
            // resumed again after the extended share: close
            if (shareType == 2) {
                finish();
            }
        }
        resumed = true;
    }

    public static void dispatchResult(WeiboShareActivity activity, int status, String msg) {
        // Static bridge that lets ShareHandler reach the private handleResult.
        activity.handleResult(status, msg);
    }
}
