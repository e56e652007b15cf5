package cn.jiguang.share.twitter;

/**
 * Stand-in for the share SDK's failed Twitter share (the SDK is not served).
 */
public class TwitterShareException extends TwitterException {
    public TwitterShareException(String message) {
        super(message);
    }
}
