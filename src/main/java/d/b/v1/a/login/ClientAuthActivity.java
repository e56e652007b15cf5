/*
 * Starts the stored intent for a result under request code 1000, then finishes once that result
 * arrives. Results carrying data go to handler.onActivityResult. A null result, or a cancel before
 * any result, calls handler.launch() instead. If starting the intent throws, the handler gets
 * onError with AUTH_FAIL.
 */
package d.b.v1.a.login;

import android.content.Intent;
import android.os.Bundle;

import cn.jiguang.share.android.api.ErrorCodeEnum;

import share.sdk.v1.core.ui.AuthActivityBase;
import app.util.Logger;

public class ClientAuthActivity extends AuthActivityBase {
    public static final int REQUEST_CODE = 1000;
    private AuthFlowHandler handler;
    private Intent intent;
    /**
     * Set once a result for request code 1000 arrives, so a later cancel does not call
     * handler.launch() a second time.
     */
    private boolean isReceived;

    public void setHandler(AuthFlowHandler handler) {
        this.handler = handler;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("ClientLoginActivity",
                "onActivityResult requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data);
        Bundle bb;
        // Results for other request codes are ignored, but the page still finishes below.
        if (requestCode == 1000) {
            this.isReceived = true;
            // A result without data is not forwarded; the handler's launch() runs instead.
            if (data == null) {
                if (!(this.handler == null)) {
                    this.handler.launch();
                }
            } else {
                // only the keys are logged, the values may hold tokens
                bb = data.getExtras();
                if (bb != null) {
                    Logger.debug("ClientLoginActivity", "data:" + bb.keySet());
                    for (String key : bb.keySet()) {
                        Logger.debug("Bundle Content", "Key=" + key);
                    }
                }
                if (!(this.handler == null)) {
                    this.handler.onActivityResult(this.activity, requestCode, resultCode, data);
                }
            }
        }
        finish();
    }

    @Override
    public void onCancel() {
        super.onCancel();
        if (!this.isReceived && !(this.handler == null)) {
            this.handler.launch();
        }
    }

    @Override
    public void launch() {
        if (this.intent != null) {
            try {
                this.activity.startActivityForResult(this.intent, 1000);
            } catch (Exception e) {
                Logger.error("ClientLoginActivity", "start activity fail:" + e.toString());
                if (!(this.handler == null)) {
                    this.handler.onError(ErrorCodeEnum.AUTH_FAIL.getCode(), e);
                }
            }
        } else {
            finish();
        }
    }
}
