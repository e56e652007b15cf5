/*
 * Parses the profile JSON returned for the logged-in user and completes the platform with a
 * UserInfo, or reports a profile error through the helper.
 */
package app.share.twitter;

import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.twitter.TwitterException;
import cn.jiguang.share.twitter.TwitterCallback;

import app.util.Logger;
import app.model.UserInfo;

import org.json.JSONObject;

public class UserInfoCallback implements TwitterCallback<String> {
    public final UserInfoTask task;

    public UserInfoCallback(UserInfoTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Throwable e) {
        Logger.info("TwitterHelper", "userInfo fail:" + e);
        TwitterHelper.reportErrorOf(task.helper, e);
    }

    @Override
    public void onSuccess(String content) {
        Logger.info("TwitterHelper", "userInfo:" + content);

        // Empty content is reported as a TwitterException carrying GET_USRINFO_FAIL, so its code
        // does not depend on state.
        if (TextUtils.isEmpty(content)) {
            TwitterHelper.reportErrorOf(
                    task.helper,
                    new TwitterException(ErrorCodeEnum.GET_USRINFO_FAIL.getCode(),
                            "get userInfo fail, userinfo content is empty."));
        } else {
            try {
                JSONObject info = new JSONObject(content);
                // A body without id_str is treated as an error response and passed on whole as the
                // exception message.
                if (info.has("id_str")) {
                    UserInfo userInfo = new UserInfo(content);
                    userInfo.setOpenId(info.getString("id_str"));
                    userInfo.setName(info.getString("name"));
                    // getString throws if name or profile_image_url_https is missing, and that
                    // lands in the catch below.
                    userInfo.setImageUrl(info.getString("profile_image_url_https"));
                    TwitterHelper.getPlatformRef(task.helper).notifyComplete(TwitterHelper.getRequestCode(task.helper), userInfo);
                } else {
                    Logger.warn("TwitterHelper", "parse user info fail");
                    TwitterHelper.reportErrorOf(task.helper, new TwitterException(ErrorCodeEnum.GET_USRINFO_FAIL.getCode(), content));
                }
            } catch (Exception e) {
                Logger.error("TwitterHelper", "parse user info fail:" + e);
                // A plain Throwable has no code of its own, so handleError picks one from the
                // state: GET_USRINFO_FAIL when the state is 8.
                TwitterHelper.reportErrorOf(task.helper, new Throwable("get userInfo fail, parse userinfo fail."));
            }
        }
    }
}
