package cn.jiguang.share.android.model;

import android.os.Parcel;

/**
 * Stand-in for the share SDK's access-token model (the SDK is not served): the token a platform
 * gets on authorization, read from a parcel or filled from the server's answer.
 */
public class AccessTokenInfo {
    private String token;
    private String openid;
    private String expiresIn;
    private String refreshToken;
    private String originData;

    public AccessTokenInfo(Parcel parcel) {
        token = parcel.readString();
    }

    public AccessTokenInfo(String originData) {
        this.originData = originData;
    }

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getOpenid() { return openid; }
    public void setOpenid(String openid) { this.openid = openid; }
    public String getExpiresIn() { return expiresIn; }
    public void setExpiresIn(long expiresIn) { this.expiresIn = String.valueOf(expiresIn); }
    public String getRefreshToken() { return refreshToken; }
    public void setRefreshToken(String refreshToken) { this.refreshToken = refreshToken; }
    public String getOriginData() { return originData; }
}
