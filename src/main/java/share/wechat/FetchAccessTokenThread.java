/*
 * Exchanges a WeChat authorization code for tokens on its own thread. run() sends one GET to the
 * sns/oauth2/access_token endpoint with the helper's app id and secret, parses the JSON reply, and
 * reports through listeners reached via WeChatApi's static accessors. A token reply is passed to
 * handleTokenInfo; the flow then either completes or moves on to fetching user info.
 */
package share.wechat;

import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.android.model.AccessTokenInfo;

import app.net.HttpClient;
import app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchAccessTokenThread extends Thread{
    public final WeChatApi helper;
    public final String authCode;

    public FetchAccessTokenThread(WeChatApi helper, String authCode){
        this.helper = helper;
        this.authCode = authCode;
    }

    @Override
    public void run() {
        // 获取到code后请求以下链接获取access_token
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?&appid=" + WeChatApi.getAppId(helper) +
                "&secret="+ WeChatApi.getAppSecret(helper)+
                "&code="+ authCode +
                "&grant_type=authorization_code";

        String result = HttpClient.getString(url);
        // the response carries the access and refresh tokens, so only its size is logged
        Logger.debug("WeChatHelper", "httpGetWithUrl, response length:" + (result == null ? 0 : result.length()));
        // Null and empty bodies are both caught here and reported as GET_USRINFO_FAIL without
        // parsing.
        if (TextUtils.isEmpty(result)) {
            WeChatApi.getTokenListener(helper).notifyFail(WeChatApi.getCommandCode(helper), ErrorCodeEnum.GET_USRINFO_FAIL, "get userinfo error");

        } else {
            try {
                JSONObject obj = new JSONObject(result);
                // optString returns "" for a missing key, so a reply without access_token takes
                // the error branch. Once access_token is present, expires_in, openid and
                // refresh_token are required, and a missing one throws JSONException into the
                // catch below.
                if (!TextUtils.isEmpty(obj.optString("access_token"))){
                    String access_token = obj.getString("access_token");
                    long expires_in = obj.getLong("expires_in");
                    String openid = obj.getString("openid");
                    String refresh_token = obj.getString("refresh_token");
                    // The info is built from the raw response, and the parsed fields are then set
                    // on it.
                    AccessTokenInfo info = new AccessTokenInfo(result);
                    info.setToken(access_token);
                    info.setOpenid(openid);
                    info.setExpiresIn(expires_in);
                    info.setRefreshToken(refresh_token);

                    WeChatApi.handleTokenInfo(helper, info);
                    // With status 8 the flow continues to the user-info request instead of
                    // completing here.
                    if (WeChatApi.getStatus(helper) == 8){
                        WeChatApi.fetchUserInfoAsync(helper, access_token, openid);
                    } else {
                        WeChatApi.getResultListener(helper).notifyComplete(WeChatApi.getShareType(helper), info);
                    }

                } else {
                    Logger.info("WeChatHelper", "get token fail:" + result);
                    // An error reply must carry errcode and errmsg. If either is missing, getInt
                    // or getString throws, and the catch reports a parse error instead.
                    int errcode = obj.getInt("errcode");
                    String errmsg = obj.getString("errmsg");
                    WeChatApi.getAuthListener(helper).notifyAuthError(WeChatApi.getErrorCode(helper), errcode, errmsg);
                }
            } catch (JSONException e) {
                Logger.info("WeChatHelper", "get token fail:" + e.toString());
                WeChatApi.getLoginListener(helper).notifyFail(WeChatApi.getRetryCount(helper), ErrorCodeEnum.COMMON_ERROR, "parse info error:" + result);
            }
        }
    }
}
