package cn.jiguang.share.twitter.data;

import android.os.Parcel;

/**
 * Stand-in for the share SDK's Twitter user token (the SDK is not served): the token and its
 * secret that sign the user's requests.
 */
public class TwitterAuthToken {
    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }

    public TwitterAuthToken(Parcel in, Object unused) {
        this(in.readString(), in.readString());
    }
}
