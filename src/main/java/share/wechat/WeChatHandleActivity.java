/*
 * Short-lived activity that passes itself to WeChatApi.handleResponse and finishes at once,
 * whether started fresh or reused through onNewIntent.
 */
package share.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.util.Logger;

public class WeChatHandleActivity extends Activity {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.info("WeChatHandleActivity", "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatApi.getInstance().handleResponse(this);
        this.finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return this new intent, rather than the one that first
        // started the activity, before the response is handled.
        this.setIntent(intent);
        WeChatApi.getInstance().handleResponse(this);
        this.finish();
    }
}
