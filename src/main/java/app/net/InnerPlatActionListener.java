/*
 * Wraps a caller's PlatActionListener so that only the first cancel, error or complete event after
 * setActionListener reaches it. Each event is also reported through ActionReporter when the
 * platform is a PlatformBase. The wrapped listener is cleared before it is invoked, so a new one
 * must be set for each action. Reporting runs whether or not a listener was present, using the
 * platform's own report context and report action.
 */
package app.net;

import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.utils.ActionResult;

import share.sdk.v1.core.platform.PlatformBase;
import app.util.ActionReporter;
import app.util.Logger;

import java.util.HashMap;

/**
 * 转发平台回调并上报结果，设置的监听器只会被回调一次
 */
public class InnerPlatActionListener implements PlatActionListener {
    /**
     * Null once consumed; each callback checks it and clears it before forwarding.
     */
    private PlatActionListener listener;

    @Override
    public void onCancel(Platform platform, int action) {
        Logger.d("InnerPlatActionListener", "onCancel PlatActionListener:" + this.listener);
        if (this.listener != null) {
            // Clearing before the call means a repeated or re-entrant callback finds null and is
            // not forwarded a second time.
            PlatActionListener tempListener = listener;
            listener = null;
            tempListener.onCancel(platform, action);
        } else {
            Logger.v("InnerPlatActionListener", "onCancel callback listener is null");
        }
        // Platforms that are not PlatformBase are forwarded but never reported, since the report
        // context and action come from PlatformBase.
        if (platform instanceof PlatformBase){
            PlatformBase platformBase = (PlatformBase) platform;
            ActionReporter.report(platformBase.getReportContext(),platformBase,ActionResult.CANCEL,platformBase.getReportAction());
        }
    }

    @Override
    public void onError(Platform platform, int action, int errorCode, Throwable error) {
        Logger.d("InnerPlatActionListener", "onError PlatActionListener:" + this.listener);
        if (this.listener != null) {
            PlatActionListener tempListener = listener;
            listener = null;
            tempListener.onError(platform, action, errorCode, error);
        } else {
            Logger.v("InnerPlatActionListener", "onError callback listener is null");
        }
        if (platform instanceof PlatformBase){
            PlatformBase platformBase = (PlatformBase) platform;
            // An error maps to ActionResult.FAIL; errorCode and error are passed only to the
            // listener, not to the reporter.
            ActionReporter.report(platformBase.getReportContext(),platformBase,ActionResult.FAIL,platformBase.getReportAction());
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
        Logger.d("InnerPlatActionListener", "onComplete PlatActionListener:" + this.listener);
        if (this.listener != null) {
            PlatActionListener tempListener = listener;
            listener = null;
            tempListener.onComplete(platform, action, data);
        } else {
            Logger.v("InnerPlatActionListener", "onComplete callback listener is null");
        }
        if (platform instanceof PlatformBase){
            PlatformBase platformBase = (PlatformBase) platform;
            // Success maps to ActionResult.SUCC; the result data goes only to the listener.
            ActionReporter.report(platformBase.getReportContext(),platformBase,ActionResult.SUCC,platformBase.getReportAction());
        }
    }

    /**
     * Replaces any listener that is still pending, and the replaced one then never receives a
     * callback.
     */
    public void setActionListener(PlatActionListener listener) {
        this.listener = listener;
        Logger.d("InnerPlatActionListener", "setActionListener:" + listener);
    }
}
