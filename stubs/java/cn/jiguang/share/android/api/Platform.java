package cn.jiguang.share.android.api;

/**
 * Stand-in for the JShare SDK's share platform (a share service, not served): the type its
 * listeners are told about.
 */
public abstract class Platform {
}
