/*
 * Runs on its own thread to trade the access token in the auth bundle for an open id from the QQ
 * graph endpoint. It stores the id in that same bundle and passes the bundle to
 * QQShareHandler.restoreState. Any failure goes to the handler's onError instead.
 */
package app.qqshare;

import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.HttpClient;
import app.util.Logger;

public class OpenIdFetcher extends Thread {
	public final QQShareHandler helper;
	public final Bundle authParams;

	public OpenIdFetcher(QQShareHandler helper, Bundle authParams) {
		super();
		this.helper = helper;
		this.authParams = authParams;
	}

	@Override
	public void run() {
		StringBuilder sb = new StringBuilder();
		sb.append("https://graph.qq.com/oauth2.0/me?");
		sb.append("access_token=").append(authParams.getString("access_token"));
		String httpResponse = HttpClient.getString(sb.toString());

		// The reply is expected inside a callback wrapper, so only the text from the first "{" to
		// the last "}" is parsed. For example, callback( {"openid":"x"} ); yields {"openid":"x"}.
		if (httpResponse.startsWith("callback")) {
			String json = httpResponse.substring(httpResponse.indexOf("{"));
			json = json.substring(0, json.lastIndexOf("}") + 1);
			Logger.debug("QQHelper", "httpResponse:" + json);
			try {
				JSONObject jsonObject = new JSONObject(json);
				String openId = jsonObject.optString("openid");

				if (!TextUtils.isEmpty(openId)) {
					authParams.putString("openid", openId);
					helper.restoreState(authParams);
				} else {
					helper.onError(ErrorCodeEnum.COMMON_ERROR.getCode(),
							new Throwable("parse open Id error:" + json));
				}
			} catch (JSONException e) {
				helper.onError(ErrorCodeEnum.COMMON_ERROR.getCode(), new Throwable(
						"parse json error:" + json));
			}
		} else {
			helper.onError(ErrorCodeEnum.COMMON_ERROR.getCode(), new Throwable(
					"auth withUrl error"));
		}
	}

}
