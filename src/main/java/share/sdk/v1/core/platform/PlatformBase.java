/*
 * Gives each share platform its state and a set of hooks a subclass can override. share(params,
 * listener) stores the listener and the params, marks action 9, runs the config hook on first use
 * only, then runs the check hook and, when it passes, the share hook. Outcomes leave through the
 * notify methods, which all end in onCancel, onComplete or handleError on the inner listener. The
 * remaining methods are delegation chains that end in a no-op or a fixed default, so overriding
 * any one name in a chain changes every name above it.
 */
package share.sdk.v1.core.platform;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.helper.PlatformType;

import app.net.InnerPlatActionListener;
import app.util.Logger;

import java.util.HashMap;

/**
 * The base every share platform stands on. JShareInterface hands it a share: it reads the
 * platform's keys once, checks the params, shares, and reports the outcome to the caller's
 * listener once. Each platform fills the same slots under its own names, so within a group each
 * default hands on to the next name and the first name the subclass overrides answers.
 */
public class PlatformBase extends Platform {
    /**
     * Static and shared by every platform and by AccountInfo and FileCacheUtils, which return null
     * or false while it is unset.
     */
    public static Context appContext;
    /**
     * Built with the concrete class's name, so two platform subclasses get separate stores; it is
     * protected so a subclass can replace it.
     */
    protected TokenStore tokenStore;
    private final Context context;
    private final InnerPlatActionListener listener = new InnerPlatActionListener();
    /**
     * An index into PlatformType.values(); the default 0 picks the first entry.
     */
    private int platformIndex;
    private int reportAction;
    private ShareParams shareParams;
    /**
     * Kept per instance, so the config hook runs once for each platform object.
     */
    private boolean configured;

    public PlatformBase(Context context) {
        this.context = context;
        this.tokenStore = new TokenStore(context, getClass().getName());
    }

    public void setPlatformIndex(int index) {
        this.platformIndex = index;
    }

    /** The name in the platform table, under which JShareInterface finds this platform. */
    @Override
    public String getRegisteredName() {
        // An index outside the table throws ArrayIndexOutOfBoundsException, so setPlatformIndex
        // must be called before share or any name lookup.
        return PlatformType.values()[platformIndex].name();
    }

    public Context getContext() {
        return context;
    }

    /** Action 9: check, then share; the listener hears the outcome once. */
    public void share(ShareParams params, PlatActionListener actionListener) {
        listener.setActionListener(actionListener);
        shareParams = params;
        reportAction = 9;
        if (!configured) {
            // Set before init runs, so an init that throws is not tried again on the next share.
            configured = true;
            String configName = PlatformType.values()[platformIndex].getConfigName();
            init(configName);
        }
        // A false check sends nothing to the listener here; the caller hears of it only if the
        // check hook reported it.
        if (checkShareParams(params)) {
            doShare(params);
        }
    }

    public ShareParams getShareParams() { return shareParams; }
    public PlatActionListener getListener() { return listener; }
    public Context getReportContext() { return context; }
    public int getReportAction() { return reportAction; }
    /**
     * Follows the type chain below, so it is 0 unless one of the type methods is overridden.
     */
    public int getSdkVersion() { return getPlatformType(); }

    public TokenStore getTokenStore() { return tokenStore; }
    public TokenStore getDb() { return tokenStore; }
    public TokenStore getTokenData() { return tokenStore; }
    public TokenStore getAuthInfo() { return tokenStore; }
    /**
     * True for any non-empty access token; isAuthorized and isAuthValid give the same answer.
     */
    public boolean hasToken() { return !TextUtils.isEmpty(tokenStore.getAccessToken()); }
    public boolean isAuthorized() { return hasToken(); }
    /**
     * Both end at isClientValid, which is false unless a subclass overrides a link in that chain.
     */
    public boolean isClientInstalled() { return isAppInstalled(); }
    public boolean isClientSupported() { return isAppInstalled(); }

    // Outcomes, all to the listener.
    public void notifyStart(int action) { Logger.d(getPlatformName(), "start action " + action); }
    public void notifyCancel(int action) { listener.onCancel(this, action); }
    @SuppressWarnings("unchecked")
    public void notifyComplete(int action, Object data) {
        // Anything that is not a HashMap, such as a String result, reaches the listener as null;
        // the map's keys and values are not checked.
        listener.onComplete(this, action, data instanceof HashMap ? (HashMap<String, Object>) data : null);
    }
    public void notifySuccess(int action, Object info) { notifyComplete(action, info); }
    /**
     * The single exit for every error overload, so overriding it reroutes all of them.
     */
    public void handleError(int action, int code, Throwable error) { listener.onError(this, action, code, error); }
    public void notifyError(int action, int code, Throwable error) { handleError(action, code, error); }
    public void notifyException(int action, int code, Throwable error) { handleError(action, code, error); }
    public void notifyFailure(int action, int code, Throwable error) { handleError(action, code, error); }
    /**
     * A text message is wrapped in a new Throwable, so the listener always receives one.
     */
    public void notifyError(int action, int code, String message) { handleError(action, code, new Throwable(message)); }
    public void notifyErrorCode(int action, int code, String message) { notifyError(action, code, message); }
    public void notifyFail(int action, int code, String message) { notifyError(action, code, message); }
    public void notifyAuthError(int action, int code, String message) { notifyError(action, code, message); }
    public void notifyFail(int action, ErrorCodeEnum error, String message) { notifyError(action, error.getCode(), message); }
    public void notifyErrorMessage(int action, ErrorCodeEnum error, String message) { notifyFail(action, error, message); }
    public void shareErrorWithMessage(int action, ErrorCodeEnum error, String message) { notifyFail(action, error, message); }
    /**
     * The enum's description becomes the message: reportError(9, e) passes through notifyCode,
     * notifyFail and notifyError to handleError(9, e.getCode(), new Throwable(e.getDesc())).
     */
    public void notifyCode(int action, ErrorCodeEnum error) { notifyFail(action, error, error.getDesc()); }
    public void notifyError(int action, ErrorCodeEnum error) { notifyCode(action, error); }
    public void notifyErrorCode(int action, ErrorCodeEnum error) { notifyCode(action, error); }
    public void notifyFail(int action, ErrorCodeEnum error) { notifyCode(action, error); }
    public void reportError(int action, ErrorCodeEnum error) { notifyCode(action, error); }

    // The slots, each group under the names the platforms give it.
    public void init(String configName) { initConfig(configName); }
    public void initConfig(String configName) { }

    /**
     * The default name is the name of the PlatformType entry, which is also used as the log tag.
     */
    public String getPlatformName() { return getName(); }
    public String getName() { return getRegisteredName(); }

    public boolean isAppInstalled() { return isInstalled(); }
    public boolean isInstalled() { return isClientValid(); }
    public boolean isClientValid() { return false; }

    /**
     * Ends at checkPermission, so by default no result is handled.
     */
    public boolean handleResult(int action, Object data) { return onResult(action, data); }
    public boolean onResult(int action, Object data) { return handleOption(action, data); }
    public boolean handleOption(int action, Object data) { return checkPermission(action, data); }
    public boolean checkPermission(int action, Object data) { return false; }

    /**
     * Ends at validateShare, which accepts any params.
     */
    public boolean checkShareParams(ShareParams params) { return checkParams(params); }
    public boolean checkParams(ShareParams params) { return validateShare(params); }
    public boolean validateShare(ShareParams params) { return true; }

    /**
     * doShare calls the one-argument share, not the entry method above; without an override the
     * chain stops at sendFail and the listener hears nothing.
     */
    public void doShare(ShareParams params) { share(params); }
    public void share(ShareParams params) { shareContent(params); }
    public void shareContent(ShareParams params) { sendFail(params); }
    public void sendFail(ShareParams params) { }

    /**
     * authorize and login end at fetchUserInfo, a no-op; getUserInfo stands alone.
     */
    public void authorize(String[] permissions) { login(permissions); }
    public void login(String[] permissions) { fetchUserInfo(permissions); }
    public void fetchUserInfo(String[] permissions) { }
    public void getUserInfo() { }

    /**
     * Seven names lead down to prepare, so overriding reset also covers cancel, logout and
     * release.
     */
    public void cancel() { cancelAuth(); }
    public void cancelAuth() { cancelAuthorize(); }
    public void cancelAuthorize() { logout(); }
    public void logout() { onLogout(); }
    public void onLogout() { release(); }
    public void release() { reset(); }
    public void reset() { prepare(); }
    public void prepare() { }

    /**
     * Each value is passed down unchanged to setUserId, which is a no-op by default.
     */
    public void setRedirect(String value) { setAuthCode(value); }
    public void setAuthCode(String value) { setAccessToken(value); }
    public void setAccessToken(String value) { handleAuthCode(value); }
    public void handleAuthCode(String value) { setUserId(value); }
    public void setUserId(String value) { }

    public int getPlatformType() { return getPluginType(); }
    public int getPluginType() { return getRequestType(); }
    public int getRequestType() { return getPlatformId(); }
    public int getPlatformId() { return getAuthType(); }
    public int getAuthType() { return 0; }

    /**
     * isAuthValid follows the token; every other flag is false on its own, with no chain, so each
     * one needs its own override.
     */
    public boolean isAuthValid() { return hasToken(); }
    public boolean isSsoSupported() { return false; }
    public boolean isAuthOnly() { return false; }
    public boolean supportsSharing() { return false; }
    public boolean isAuthSupported() { return false; }
    public boolean isAuthRequired() { return false; }
    public boolean isShareSupported() { return false; }
    public boolean isCallbackEnabled() { return false; }
    public boolean isSupportAuthorize() { return false; }
    public boolean supportsWebAuthorize() { return false; }
    public boolean supportsWebShare() { return false; }
    public boolean isSupportWeb() { return false; }
    public boolean isWebAuthSupported() { return false; }
    public boolean isMultiShare() { return false; }
}
