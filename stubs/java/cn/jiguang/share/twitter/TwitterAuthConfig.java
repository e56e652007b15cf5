package cn.jiguang.share.twitter;

import android.os.Parcel;

/**
 * Stand-in for the share SDK's Twitter app keys (the SDK is not served): the consumer key, its
 * secret, and the address Twitter's sign-in page returns to.
 */
public class TwitterAuthConfig {
    private final String consumerKey;
    private final String consumerSecret;
    private final String callbackUrl;

    public TwitterAuthConfig(String consumerKey, String consumerSecret, String callbackUrl) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
        this.callbackUrl = callbackUrl;
    }

    public TwitterAuthConfig(Parcel in, Object unused) {
        this(in.readString(), in.readString(), in.readString());
    }

    public String getConsumerKey() {
        return consumerKey;
    }

    public String getConsumerSecret() {
        return consumerSecret;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }
}
