/*
 * Exposes methods that page JavaScript can call through a WebView. The payment calls forward their
 * string unchanged as MessageEvent objects on the default EventBus, tagged with a type string.
 * Screenshots are saved in the background by SaveImageTask after a storage-permission check, and
 * fullScreen switches the activity between landscape and portrait.
 */
package app.webbridge;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class JsBridge {
    private AppCompatActivity activity = null;
    public final int permissionRequestCode = 125;

    public JsBridge(AppCompatActivity activity){
        this.activity = activity;
    }

    public boolean checkStoragePermission() {
        // When write access is missing, this requests it together with the location and
        // phone-state permissions and returns false, so the current screenshot is dropped. The
        // user's answer reaches the activity's onRequestPermissionsResult under request code 125.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_PHONE_STATE},
                    permissionRequestCode);
            return false;
        }
        return true;
    }

    @JavascriptInterface
    public void videoScreenShot(String base64Image) {
        if(checkStoragePermission()){
            if (!TextUtils.isEmpty(base64Image)) {
                Toast.makeText(this.activity, this.activity.getString(R.string.saving), Toast.LENGTH_SHORT).show();
                SaveImageTask saveImageTask = new SaveImageTask(this.activity);
                // Runs on the thread-pool executor, so the save can overlap other AsyncTasks
                // instead of queuing behind them.
                saveImageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, base64Image);
            }
        }
    }

    @JavascriptInterface
    public void payResult(String message) {
        // Subscribers tell these events apart by the string passed first: payResult, wxPay or
        // aliPay.
        MessageEvent messageEvent = new MessageEvent("payResult", message);
        EventBus.getDefault().post(messageEvent);
    }

    @JavascriptInterface
    public void wxPayOrderInfo(String message) {
        MessageEvent messageEvent = new MessageEvent("wxPay", message);
        EventBus.getDefault().post(messageEvent);
    }

    @JavascriptInterface
    public void aliPayOrderInfo(String message) {
        MessageEvent messageEvent = new MessageEvent("aliPay", message);
        EventBus.getDefault().post(messageEvent);
    }

    @JavascriptInterface
    public void fullScreen(String isFullScreen) {
        if (isFullScreen == null) {
            return;
        }

        String sb = "" + isFullScreen;

        // Only the exact string true selects sensor landscape; any other value returns to
        // portrait.
        if ("true".equals(isFullScreen)) {
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
