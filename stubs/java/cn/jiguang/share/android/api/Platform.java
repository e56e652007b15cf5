package cn.jiguang.share.android.api;

/**
 * Stand-in for JShare's Platform (the SDK is not served): the base of every share platform, known
 * by the name of its entry in the platform table.
 */
public abstract class Platform {
    public abstract String getRegisteredName();
}
