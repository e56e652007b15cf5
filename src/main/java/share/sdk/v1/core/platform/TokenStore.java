/*
 * Keeps one platform's sign-in data in a private preferences file named jshare_ plus the platform
 * name, so each platform's keys stay apart. The setters only stage values on one shared editor,
 * and save applies them. The getters read the preferences, so a value that was put but not yet
 * saved still reads back as its old value. getTokenInfo rebuilds a token object from the saved
 * keys.
 */
package share.sdk.v1.core.platform;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jiguang.share.android.model.AccessTokenInfo;

/**
 * A platform's saved authorization: the token and the user's id, kept in the platform's own
 * preferences. Values written are kept once save() runs.
 */
public class TokenStore {
    private final SharedPreferences preferences;
    /**
     * One editor serves the object's whole life, so every put made before save is applied
     * together.
     */
    private final SharedPreferences.Editor editor;

    public TokenStore(Context context, String platform) {
        preferences = context.getSharedPreferences("jshare_" + platform, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void put(String key, String value) {
        // A null value clears the key once saved, because the preferences editor treats a null
        // string as a removal.
        editor.putString(key, value);
    }

    public void save() {
        editor.apply();
    }

    /** The user's id (WeChat's openid) that came with the token. */
    public void setTokenData(String openId) {
        put("openid", openId);
    }

    public void setAccessToken(String token) {
        put("token", token);
    }

    public void setRefreshToken(String refreshToken) {
        put("refreshToken", refreshToken);
    }

    public void setExpiresIn(String expiresIn) {
        put("expiresIn", expiresIn);
    }

    public String getOpenId() {
        return preferences.getString("openid", null);
    }

    public String getAccessToken() {
        return preferences.getString("token", null);
    }

    /** Twitter's token secret, which it saves as the token's refresh token. */
    public String getTokenSecret() {
        return preferences.getString("refreshToken", null);
    }

    /** The saved token as the platform answered it. */
    public AccessTokenInfo getTokenInfo() {
        // The saved token, openid and refresh token are then set on the object, and each is null
        // when it was never saved.
        AccessTokenInfo info = new AccessTokenInfo(preferences.getString("originData", null));
        info.setToken(getAccessToken());
        info.setOpenid(getOpenId());
        info.setRefreshToken(getTokenSecret());
        return info;
    }
}
