package cn.jiguang.share.android.model;

import android.os.Parcel;

/**
 * Stand-in for the share SDK's access-token model (the SDK is not served): a token read from a parcel.
 */
public class AccessTokenInfo {
    private final String token;

    public AccessTokenInfo(Parcel parcel) {
        token = parcel.readString();
    }
}
