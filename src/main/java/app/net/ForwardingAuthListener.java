/*
 * Passes each auth result on to one listener at most once. Every callback reads the stored
 * delegate, clears the field, then calls the delegate. A second callback for the same round only
 * logs a warning. setAuthListener must therefore be called again before each new auth round.
 */
package app.net;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.Platform;

import app.model.BaseInfo;
import app.util.Logger;

public class ForwardingAuthListener implements AuthListener {
    /**
     * Holds the listener for the current round only; null once any of the three callbacks has run.
     */
    private AuthListener delegate;

    public void setAuthListener(AuthListener listener) {
        this.delegate = listener;
        Logger.info("InnerAuthListener", "setAuthListener:" + listener);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Logger.info("InnerAuthListener", "onCancel authListener:" + this.delegate);
        if (this.delegate != null) {
            AuthListener tmp = this.delegate;
            // Cleared before the call, so a listener that registers a new delegate from inside its
            // own callback keeps that new one.
            this.delegate = null;
            tmp.onCancel(platform, action);
            return;
        }
        Logger.warn("InnerAuthListener", "onCancel AuthListener is null");
    }

    @Override
    public void onError(Platform platform, int action, int error, Throwable throwable) {
        Logger.info("InnerAuthListener", "onError authListener:" + this.delegate);
        if (this.delegate != null) {
            AuthListener tmp = this.delegate;
            this.delegate = null;
            tmp.onError(platform, action, error, throwable);
            return;
        }
        Logger.warn("InnerAuthListener", "onError AuthListener is null");
    }

    @Override
    public void onComplete(Platform platform, int action, BaseInfo object) {
        Logger.info("InnerAuthListener", "onComplete authListener:" + this.delegate);
        if (this.delegate != null) {
            AuthListener tmp = this.delegate;
            this.delegate = null;
            tmp.onComplete(platform, action, object);
            return;
        }
        Logger.warn("InnerAuthListener", "onComplete AuthListener is null");
    }
}
