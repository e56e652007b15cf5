package cn.jiguang.share.android.model;

import android.os.Bundle;
import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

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

    /** The values a platform answered with, kept as the token's origin data (JSON). */
    public AccessTokenInfo(Bundle values) {
        JSONObject json = new JSONObject();
        for (String key : values.keySet()) {
            try {
                json.put(key, values.get(key));
            } catch (JSONException ignored) {
                // a value JSON cannot hold is left out
            }
        }
        originData = json.toString();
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
