package cn.jiguang.share.twitter;

/**
 * Stand-in for the share SDK's Twitter failure (the SDK is not served), with the error code the
 * listener is told (0: the code the action fails with).
 */
public class TwitterException extends RuntimeException {
    public int errorcode;

    public TwitterException(int errorcode, String message) {
        super(message);
        this.errorcode = errorcode;
    }

    public TwitterException(String message) {
        super(message);
    }
}
