/*
 * Parses the users/show JSON that UserInfoFetcher returns and reports it through the helper's
 * platform under the current state. A body containing error_code becomes notifyError with that
 * code and the "error" text. Otherwise a UserInfo is filled from id, screen_name,
 * profile_image_url and gender and passed to notifyComplete. An empty body or a JSON parse failure
 * is reported as GET_USRINFO_FAIL.
 */
package share.weibo;

import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.weibo.RequestCallback;

import app.model.UserInfo;

import app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoCallback implements RequestCallback {
    public final WeiboShareHelper helper;

    public UserInfoCallback(WeiboShareHelper weiboHelper) {
        this.helper = weiboHelper;
    }

    @Override
    public void onResponse(String result) {
        Logger.debug("SinaHelper", "httpGetWithUrl:" + result);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                if (json.has("error_code")) {
                    int errorCode = json.getInt("error_code");
                    String errorMsg = json.getString("error");
                    WeiboShareHelper.getInfoCallback(helper).notifyError(WeiboShareHelper.getActionCode(helper), errorCode, errorMsg);
                } else {
                    UserInfo userInfo = new UserInfo(result);
                    userInfo.setOpenId(json.getString("id"));
                    userInfo.setName(json.getString("screen_name"));
                    userInfo.setImageUrl(json.getString("profile_image_url"));
                    String gender = json.getString("gender");
                    // "m" or "M" maps to 1 and "f" or "F" maps to 2; any other gender value leaves
                    // the gender unset.
                    if (gender != null && gender.equalsIgnoreCase("m")) {
                        userInfo.setGender(1);
                    } else if (gender != null && gender.equalsIgnoreCase("f")) {
                        userInfo.setGender(2);
                    }
                    WeiboShareHelper.getAuthCallback(helper).notifyComplete(WeiboShareHelper.getShareCode(helper), userInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // If a field such as screen_name is missing, getString throws JSONException, so a
                // partial profile is reported as a failure rather than completed.
                WeiboShareHelper.getShareCallback(helper).notifyErrorMessage(WeiboShareHelper.getLoginCode(helper), ErrorCodeEnum.GET_USRINFO_FAIL, "get userinfo error:" + e.toString());
            }
        } else {
            WeiboShareHelper.getErrorCallback(helper).notifyErrorMessage(WeiboShareHelper.getErrorCode(helper), ErrorCodeEnum.GET_USRINFO_FAIL, "get userinfo error");
        }
    }
}
