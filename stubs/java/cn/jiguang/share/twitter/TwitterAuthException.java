package cn.jiguang.share.twitter;

/**
 * Stand-in for the share SDK's failed Twitter sign-in (the SDK is not served).
 */
public class TwitterAuthException extends TwitterException {
    public TwitterAuthException(String message) {
        super(message);
    }
}
