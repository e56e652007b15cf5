/*
 * Single-method callback receiving a Weibo response body as text.
 */
package cn.jiguang.share.weibo;

/**
 * Told the body of a Weibo request's answer (null when it failed).
 */
public interface RequestCallback {
    void onResponse(String result);
}
