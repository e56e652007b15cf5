/*
 * Fetches the WeChat profile for an access token and openid on its own thread. run() sends one GET
 * to the sns/userinfo endpoint, maps the JSON reply onto a UserInfo, and reports the result
 * through the listeners that WeChatApi's static accessors return for the shared helper.
 */
package share.wechat;

import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;

import app.model.UserInfo;
import app.net.HttpClient;
import app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchUserInfoThread extends Thread {
    public final WeChatApi helper;
    public final String accessToken;
    public final String openId;

    public FetchUserInfoThread(WeChatApi helper, String accessToken, String openId) {
        this.helper = helper;
        this.accessToken = accessToken;
        this.openId = openId;
    }

    @Override
    public void run() {
        String url = "https://api.weixin.qq.com/sns/userinfo?&access_token=" +
                accessToken + "&openid=" + openId;
        String result = HttpClient.getString(url);
        Logger.debug("WeChatHelper", "httpGetWithUrl:" + result);

        if (TextUtils.isEmpty(result)) {
            WeChatApi.getPlatformListener(helper).notifyFail(WeChatApi.getTimeout(helper), ErrorCodeEnum.GET_USRINFO_FAIL, "get userinfo error");

        } else {
            // The raw body is passed to UserInfo before parsing; the four profile fields are then
            // set from the JSON.
            UserInfo userInfo = new UserInfo(result);
            try {
                JSONObject obj = new JSONObject(result);
                // The presence of openid marks a profile reply. Once it is present, nickname,
                // headimgurl and an integer sex must also exist, or getString and getInt throw
                // into the catch. Without openid, the body is read as errcode and errmsg.
                if (obj.has("openid")){
                    userInfo.setOpenId(obj.getString("openid"));
                    userInfo.setName(obj.getString("nickname"));
                    userInfo.setImageUrl(obj.getString("headimgurl"));
                    userInfo.setGender(obj.getInt("sex"));
                    WeChatApi.getCallbackListener(helper).notifyComplete(WeChatApi.getLimit(helper), userInfo);
                } else {
                    WeChatApi.getShareListener(helper).notifyAuthError(WeChatApi.getVersion(helper), obj.getInt("errcode"), obj.getString("errmsg"));
                }
            } catch (JSONException e) {
                Logger.info("WeChatHelper", "get userinfo error:" + e.toString());
                WeChatApi.getListener(helper).notifyFail(WeChatApi.getFlags(helper), ErrorCodeEnum.GET_USRINFO_FAIL, "get userinfo error:" + result);
            }
        }
    }
}
