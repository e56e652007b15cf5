/*
 * On its own thread, requests the QQ user profile for a token and open id. It copies nickname,
 * avatar URL and gender into a UserInfo, then reports it through the handler's platform under the
 * handler's current state.
 */
package app.qqshare;

import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.UserInfo;
import app.net.HttpClient;
import app.util.Logger;

public class UserInfoFetcher extends Thread {
	public final QQShareHandler helper;
	public final String accessToken;
	public final String openId;

	public UserInfoFetcher(QQShareHandler QQShareHandler, String acessToken,
			String openId) {
		super();
		this.helper = QQShareHandler;
		this.accessToken = acessToken;
		this.openId = openId;
	}

	@Override
	public void run() {
		StringBuilder sb = new StringBuilder();
		sb.append("https://graph.qq.com/user/get_user_info?");
		sb.append("oauth_consumer_key=")
				.append(QQShareHandler.getAppId(helper)).append("&");
		sb.append("access_token=").append(accessToken).append("&");
		sb.append("openid=").append(openId).append("&");
		sb.append("format=json");
		String response = HttpClient.getString(sb.toString());
		Logger.debug("QQHelper", "response:" + response);
		// Any non-empty response counts as success. If a field is missing, getString throws, later
		// fields stay unset, and the partly filled info is still reported.
		if(!TextUtils.isEmpty(response)) {
			UserInfo info = new UserInfo(response);
			try {
				JSONObject jsonObject = new JSONObject(response);
				info.setOpenId(openId);
				info.setName(jsonObject.getString("nickname"));
				String imgUrl = jsonObject.getString("figureurl_qq_2");
				info.setImageUrl(imgUrl);
				String sex = jsonObject.getString("gender");
				// Gender maps 男 to 1 and 女 to 2; any other value leaves it unset.
				if (sex != null
						&& sex.equalsIgnoreCase("男")) {
					info.setGender(1);
				} else if (sex != null
						&& sex.equalsIgnoreCase("女")) {
					info.setGender(2);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			QQShareHandler.getPlatformInstance(helper).notifySuccess(
					QQShareHandler.getRequestType(helper), info);
		} else {
			QQShareHandler.getPlatform(helper).notifyFail(
					QQShareHandler.getRequestCode(helper),
					ErrorCodeEnum.GET_USRINFO_FAIL, "get userinfo error");
		}
	}
}
