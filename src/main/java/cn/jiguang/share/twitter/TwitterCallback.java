/*
 * Generic result callback for Twitter requests, typed by the success value.
 */
package cn.jiguang.share.twitter;

/**
 * The answer of a Twitter request: onSuccess(result) when it worked, onFailure(error) when it failed.
 */
public interface TwitterCallback<T> {
    void onSuccess(T result);

    void onFailure(Throwable error);
}
