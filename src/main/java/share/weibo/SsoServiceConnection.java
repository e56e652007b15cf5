/*
 * Completes the Weibo client SSO handshake. Once the remote SSO service is bound, it reads the
 * package and activity name of the client's login screen, unbinds, and passes them to
 * WeiboShareHelper, which starts that screen. A RemoteException is only printed, so in that case
 * no login result is reported.
 */
package share.weibo;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.sina.sso.RemoteSSO;

import app.util.Logger;

public class SsoServiceConnection implements ServiceConnection {
    public final WeiboShareHelper helper;

    public SsoServiceConnection(WeiboShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        RemoteSSO remoteSso = RemoteSSO.Stub.asInterface(iBinder);
        try {
            String ssoPackage = remoteSso.getPackageName();
            String ssoActivityName = remoteSso.getActivityName();
            Logger.debug("SinaHelper", "packageName:" + ssoPackage + ",ssoActivityName:" + ssoActivityName);
            // The connection being unbound is the helper's ssoConnection field, which is this same
            // instance.
            WeiboShareHelper.getCallback(helper).getContext().unbindService(WeiboShareHelper.getSsoConnection(helper));
            WeiboShareHelper.forwardToSso(helper, ssoPackage, ssoActivityName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }
}
