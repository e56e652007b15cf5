package cn.jiguang.share.android.api;

import app.model.BaseInfo;

/**
 * Stand-in for JShare's authorization callback (the SDK is not served).
 */
public interface AuthListener {
    void onComplete(Platform platform, int action, BaseInfo data);

    void onError(Platform platform, int action, int errorCode, Throwable error);

    void onCancel(Platform platform, int action);
}
