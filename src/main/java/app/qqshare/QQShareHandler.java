/*
 * Drives QQ login and sharing through one shared instance. Login goes to the QQ app's agent
 * activity when the app is installed and that component is available; otherwise it uses a web flow
 * whose redirect to getPlatform() is parsed in showPage. OpenIdFetcher then adds the open id and
 * calls restoreState. A result bundle with key_error_code 0 in onActivityResult also reaches
 * restoreState, which builds the token and, depending on state, reports it or starts
 * UserInfoFetcher. Shares are checked by checkResult. onFail then sends them by intent to the QQ
 * app or as a URL to a web share page.
 */
package app.qqshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.android.model.AccessTokenInfo;

import java.io.File;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import share.sdk.v1.core.ui.AuthActivityBase;
import d.b.v1.a.login.AuthFlowHandler;
import d.b.v1.a.login.ClientAuthActivity;
import d.b.v1.a.login.WebAuthActivity;
import share.sdk.v1.core.platform.PlatformBase;
import cn.jiguang.share.android.api.ShareParams;
import sdk.share.v1.core.util.AccountInfo;
import share.sdk.v1.core.util.BundleParser;
import sdk.share.v1.core.util.FileCacheUtils;
import app.util.Logger;

public class QQShareHandler extends AuthFlowHandler {
	private static QQShareHandler instance;
	/**
	 * These are copied from the platform once, in the constructor; later changes on the platform
	 * are not seen here.
	 */
	private String appId;
	private String appKey;
	private String scope;

	private QQShareHandler(QQPlatform platform) {
		super(platform);
		appId = platform.getAppId();
		appKey = platform.getAppKey();
		scope = platform.getDefaultContent();
	}

	/**
	 * Static accessors let the fetcher threads reach the owning platform, app id and state.
	 */
	public static PlatformBase getPlatform(QQShareHandler helper) {
		return helper.authContext;
	}

	/**
	 * The platform argument matters only on the first call; later calls return that first instance
	 * whatever platform is passed.
	 */
	public static QQShareHandler getInstance(QQPlatform platform) {
		if (instance == null) {
			synchronized (lock) {
				instance = new QQShareHandler(platform);
			}
		}
		return instance;
	}

	public static String getAppId(QQShareHandler helper) {
		return helper.appId;
	}

	/**
	 * Each network call starts a fresh thread, and its callbacks run on that thread, not the
	 * caller's.
	 */
	private void fetchOpenId(Bundle bundle) {
		OpenIdFetcher fetcher = new OpenIdFetcher(this, bundle);
		fetcher.start();
	}

	private void fetchUserInfo(String token, String openId) {

		UserInfoFetcher infoFetcher = new UserInfoFetcher(this, token, openId);
		infoFetcher.start();
	}

	/**
	 * Builds a GET URL for the QQ web share page from the non-empty fields, URL-encodes each value
	 * as UTF-8 and ends it with type=1. It then opens the URL in QqWebShareActivity; any exception
	 * is reported as SHARE_FAIL.
	 */
	private void shareToWeb(String title, String url, String text,
			String imagePath, String imageUrl, String musicUrl) {
		boolean isImageUrl = !TextUtils.isEmpty(imageUrl);
		if (!isImageUrl) {
			if (!TextUtils.isEmpty(imagePath)) {
				if (new File(imagePath).exists()) {

				}
			}
		}
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("http://openmobile.qq.com/api/check?");
			sb.append("page=shareindex.html&");
			sb.append("style=9&");
			sb.append("action=shareToQQ&");
			sb.append("sdkv=2.2.1&");
			sb.append("sdkp=a&");
			sb.append("appId=").append(appId).append("&");
			sb.append("status_os=").append(
					URLEncoder.encode(AccountInfo.getInstance().getOs(),
							"utf-8"));
			sb.append("&");
			sb.append("status_machine=").append(
					URLEncoder.encode(AccountInfo.getInstance().getMachine(),
							"utf-8"));
			sb.append("&");
			sb.append("status_version=").append(
					URLEncoder.encode(AccountInfo.getInstance().getVersion(),
							"utf-8"));
			sb.append("&");
			String site = AccountInfo.getInstance().getSite();
			// site and each optional field are appended, with a trailing "&", only when non-empty,
			// so absent fields leave no key.
			if (!TextUtils.isEmpty(site)) {
				sb.append("site=").append(URLEncoder.encode(site, "utf-8"));
				sb.append("&");
			}
			if (!TextUtils.isEmpty(title)) {
				String shareTitle = title;
				// Long titles are cut: a 45-character title becomes its first 40 characters plus
				// "...", 43 characters in all.
				if (title.length() > 40) {
					shareTitle = title.substring(0, 40) + "...";
				}
				sb.append("title=").append(
						URLEncoder.encode(shareTitle, "utf-8"));
				sb.append("&");
			}
			if (!TextUtils.isEmpty(text)) {
				sb.append("summary=").append(URLEncoder.encode(text, "utf-8"));
				sb.append("&");
			}
			if (!TextUtils.isEmpty(url)) {
				sb.append("targeturl=").append(URLEncoder.encode(url, "utf-8"));
				sb.append("&");
			}
			if (!TextUtils.isEmpty(imageUrl)) {
				sb.append("imageUrl=").append(
						URLEncoder.encode(imageUrl, "utf-8"));
				sb.append("&");
			}
			sb.append("type=1");

			QqWebShareActivity act = new QqWebShareActivity();
			act.setUrl(sb.toString());
			act.setListener(authContext.getListener());
			act.setAppId(appId);
			act.start(authContext.getContext(), null);
		} catch (Throwable e) {
			authContext.notifyError(state, ErrorCodeEnum.SHARE_FAIL.getCode(), e);
		}
	}

	public static int getRequestType(QQShareHandler helper) {
		return helper.state;
	}

	public static PlatformBase getPlatformInstance(QQShareHandler helper) {
		return helper.authContext;
	}

	public static int getRequestCode(QQShareHandler helper) {
		return helper.state;
	}

	/**
	 * The request bundle carries scope, client id and request code 1000 under key_params, and the
	 * action is action_login.
	 */
	@Override
	public void doAuthorize(String mScope) {
		AuthActivityBase act;
		if (authContext.isAppInstalled() && BundleParser.isComponentAvailable(authContext
				.getContext(), "com.tencent.mobileqq",
				"com.tencent.open.agent.AgentActivity")) {
			ClientAuthActivity act1 = new ClientAuthActivity();
			act1.setHandler(this);

			Intent intent = new Intent();
			intent.setClassName("com.tencent.mobileqq",
					"com.tencent.open.agent.AgentActivity");
			Bundle bundle = new Bundle();
			bundle.putString("scope", mScope);
			bundle.putString("client_id", appId);
			bundle.putString("pf", "openmobile_android");
			bundle.putString("need_pay", "0");
			intent.putExtra("key_params", bundle);
			intent.putExtra("key_request_code", 1000);
			intent.putExtra("key_action", "action_login");
			act1.setIntent(intent);

			act = act1;
		} else {
			// Without the client path, the web flow runs only if the platform reports client
			// support; otherwise NOT_INSTALL_APP is reported and nothing starts.
			if (!authContext.isClientSupported()) {
				Logger.info("QQHelper", "the client app not support this action:"
						+ state);
				authContext
						.reportError(state, ErrorCodeEnum.NOT_INSTALL_APP);
				return;
			}
			WebAuthActivity act1 = new WebAuthActivity();
			act1.setHandler(this);
			act1.setWebClient(new PluginWebHandler(this));
			act = act1;
		}
		act.start(authContext.getContext(), null);
	}

	/**
	 * Checks run in a fixed order and stop at the first failure: app id, app key, null params,
	 * share type 2 to 6, the field each type needs, length limits, URL prefixes, then the image
	 * file. For example, type 3 with an empty url gives URL_EMPTY even if the title is also too
	 * long.
	 */
	@Override
	public boolean checkResult(ShareParams params) {

		String errMsg;
		ErrorCodeEnum errCode = null;

		if (TextUtils.isEmpty(appId)) {
			Logger.warn("QQHelper",
					"missing appId, please check JGShareSDK.xml and try again.");
			errCode = ErrorCodeEnum.MISS_APPID;
		} else if (TextUtils.isEmpty(appKey)) {
			Logger.warn("QQHelper",
					"missing appKey, please check JGShareSDK.xml and try again.");
			errCode = ErrorCodeEnum.MISS_APPKEY;
		} else if (params == null) {
			Logger.warn("QQHelper", "shareparams is null");
			errCode = ErrorCodeEnum.MISS_SHARE_PARAMS;
		} else if (params.getShareType() != 2
				&& params.getShareType() != 3
				&& params.getShareType() != 4
				&& params.getShareType() != 5
				&& params.getShareType() != 6) {
			Logger.warn("QQHelper", authContext.getPlatformName()
					+ " not support share this type:"
					+ params.getShareType());
			errCode = ErrorCodeEnum.INVALID_MEDIATYPE;
		} else {
			String title = params.getTitle();
			String text = params.getText();
			String imagePath = params.getImagePath();
			String imageUrl = params.getImageUrl();
			String musicUrl = params.getMusicUrl();
			String url = params.getUrl();

			// Types 3, 4 and 5 need a url and type 2 needs an image path; type 6 has no required
			// field here.
			switch (params.getShareType()) {
			case 3:
			case 4:
			case 5:
				if (TextUtils.isEmpty(url)) {
					Logger.warn("QQHelper", "url is empty");
					errCode = ErrorCodeEnum.URL_EMPTY;
				}
				break;
			case 2:
				if (TextUtils.isEmpty(imagePath)) {
					Logger.warn("QQHelper", "imagePath is null");
					errCode = ErrorCodeEnum.IMAGE_PARA_EMPTY;
				}
				break;
			}

			if (errCode == null) {
				// A 31-character title or a 41-character text fails; null or empty values skip
				// these checks.
				if (!TextUtils.isEmpty(title) && title.length() > 30) {
					errMsg = "title is too long, the limit is 30";
					Logger.warn("QQHelper", errMsg);
					errCode = ErrorCodeEnum.TITLE_SIZE_OUT_LIMIT;
				} else if (!TextUtils.isEmpty(text) && text.length() > 40) {
					errMsg = "text is too long, the limit is 40";
					Logger.warn("QQHelper", errMsg);
					errCode = ErrorCodeEnum.TEXT_SIZE_OUT_LIMIT;
				} else {
					// Any value starting with "http" passes this test, which includes https.
					if (!TextUtils.isEmpty(imageUrl)
							&& (!imageUrl.startsWith("http") && !imageUrl
									.startsWith("https"))) {
						errMsg = "imageUrl is illegal, it must start with http or https";
						Logger.warn("QQHelper", errMsg);
						errCode = ErrorCodeEnum.ILLEGAL_URL;
					} else if (!TextUtils.isEmpty(url)
							&& (!url.startsWith("http") && !url
									.startsWith("https"))) {
						errMsg = "url is illegal, it must start with http or https";
						Logger.warn("QQHelper", errMsg);
						errCode = ErrorCodeEnum.ILLEGAL_URL;
					} else if (!TextUtils.isEmpty(musicUrl)
							&& (!musicUrl.startsWith("http") && !musicUrl
									.startsWith("https"))) {
						errMsg = "musicUrl is illegal, it must start with http or https";
						Logger.warn("QQHelper", errMsg);
						errCode = ErrorCodeEnum.ILLEGAL_URL;
					} else if (!TextUtils.isEmpty(imagePath)
							&& !new File(imagePath).exists()) {
						errMsg = "image file not exist";
						Logger.warn("QQHelper", errMsg);
						errCode = ErrorCodeEnum.FILE_NOT_EXIST;
					}
				}
			}
		}
		if (errCode != null) {
			// action code 9 is the share action
			authContext.reportError(9, errCode);
			return false;
		}
		return true;
	}

	@Override
	public void showPage(Activity activity, String url) {
		// Only URLs starting with the getPlatform() redirect are handled. Their parsed bundle goes
		// to OpenIdFetcher, and the activity is finished whether or not parsing worked; other URLs
		// leave it open.
		if (url.startsWith(getPlatform())) {
			Bundle bundle = BundleParser.parseUrl(url);
			if (bundle != null) {
				fetchOpenId(bundle);
			} else {
				onError(
						ErrorCodeEnum.COMMON_ERROR.getCode(),
						new Throwable("checkUrl parse bundle error:"
								+ url));
			}
			activity.finish();
		}

	}

	@Override
	public String getAuthUrl() {
		// If encoding throws, the raw redirect is used. scope is the value copied at construction
		// and is appended without encoding.
		String redUrl = getPlatform();
		try {
			redUrl = URLEncoder.encode(redUrl, "utf-8");
		} catch (Throwable e) {
			redUrl = getPlatform();
		}
		return "https://graph.qq.com/oauth2.0/m_authorize?"
				+ "response_type=token&" + "client_id=" + appId
				+ "&redirect_uri=" + redUrl + "&" + "display=mobile&"
				+ "scope=" + scope;
	}

	@Override
	public String getPlatform() {
		return "auth://tauth.qq.com/";
	}

	@Override
	public void onCancel() {
		// With existing auth, user info is fetched with the stored token and open id; otherwise
		// login restarts with a null scope.
		if (authContext.isAuthSupported()) {
			fetchUserInfo(authContext.getAuthInfo().getAccessToken(),
					authContext.getAuthInfo().getOpenId());
		} else {
			doAuthorize(null);
		}
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		Bundle bundle = data.getExtras();
		if (bundle == null) {
			bundle = new Bundle();
		}
		for (String key : bundle.keySet()) {
			String Log = "Key=" + key + ", content=" + bundle.get(key);
		}
		String errMsg = bundle.getString("key_error_msg");
		// key_error_code defaults to -1 when absent, so a result without it is handled as an
		// error. Only 0 sends the whole bundle to restoreState.
		int codeStatus = bundle.getInt("key_error_code", -1);

		switch (codeStatus) {
		case 0:
			restoreState(bundle);
			break;
		default:
			onError(codeStatus, new Throwable(errMsg));
			break;
		}

	}

	@Override
	public void launch() {
		authContext.notifyStart(state);
	}

	@Override
	public void onError(int errCode, Throwable t) {
		authContext.notifyError(state, errCode, t);
	}

	@Override
	public void restoreState(Bundle bundle) {
		// Accepts two bundle shapes: a client result holding a JSON string under key_response, or
		// a flat bundle with openid, access_token and expires_in as strings.
		AccessTokenInfo info = null;
		if (bundle.containsKey("key_response")) {
			String response = bundle.getString("key_response");

			try {
				JSONObject jsonObject = new JSONObject(response);
				String openId = jsonObject.optString("openid");
				String accessToken = jsonObject.optString("access_token");
				// optInt turns a missing or non-numeric expires_in into 0. A JSONException in this
				// block leaves info null, which ends in notifyFail below.
				long expiresIn = jsonObject.optInt("expires_in");

				info = new AccessTokenInfo(response);
				info.setOpenid(openId);
				info.setToken(accessToken);
				info.setExpiresIn(expiresIn);
				saveAccessToken(info);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			info = new AccessTokenInfo(bundle);
			info.setOpenid(bundle.getString("openid"));
			info.setToken(bundle.getString("access_token"));

			// expires_in stays 0 when it is absent or not a number, because the exception from
			// Long.valueOf is dropped.
			long expiresIn = 0;
			try {
				expiresIn = Long.valueOf(bundle.getString("expires_in"));
			} catch (Throwable ignored) {
			}
			info.setExpiresIn(expiresIn);
			saveAccessToken(info);
		}
		if (info == null) {
			authContext.notifyFail(this.state,
					ErrorCodeEnum.COMMON_ERROR, "auth fail.");
		} else {
			// State 1 reports the token itself and state 8 goes on to fetch user info, whose
			// thread then reports the result. Any other state reports nothing here.
			if (state == 1) {
				authContext.notifySuccess(state, info);
			} else if (state == 8) {
				fetchUserInfo(info.getToken(), info.getOpenid());
			}
		}
	}

	/**
	 * Sends a share to the QQ app by intent, or to the web share page when the app is absent. Type
	 * 6 replaces the url with a jump link built from appId.
	 */
	@Override
	public void onFail(ShareParams params) {

		String title = params.getTitle();
		String text = params.getText();
		String imagePath = params.getImagePath();
		String imageUrl = params.getImageUrl();
		String musicUrl = params.getMusicUrl();
		String url = params.getUrl();

		if (params.getShareType() == 6) {
			url = String
					.format("http://fusion.qq.com/cgi-bin/qzapps/unified_jump?appid=%1$s&from=%2$s&isOpenAppID=1",
							appId, "mqq");
		}

		// url is not counted here, so a share that has only a url fails with SHARE_FAIL.
		if (TextUtils.isEmpty(title)
				&& TextUtils.isEmpty(text)
				&& TextUtils.isEmpty(imagePath)
				&& TextUtils.isEmpty(imageUrl)
				&& TextUtils.isEmpty(musicUrl)) {
			String errMsg = "please add one in (title、text、imagepath、imageurl、musicurl)";
			authContext.notifyFail(9,
					ErrorCodeEnum.SHARE_FAIL, errMsg);
		} else {
			if (authContext.isAppInstalled()) {
				int ver = QqUtils.compareQqVersion(authContext.getContext(),
						"4.5.0");
				// A negative version comparison stops the share with SHARE_FAIL before any intent
				// is built.
				if (ver < 0) {
					authContext.notifyFail(
							9,
							ErrorCodeEnum.SHARE_FAIL,
							"is not support below qq4.5.0");
					return;
				}

				Intent intent = new Intent();

				// imageUrl takes priority over imagePath, and a local path whose file is missing
				// is left out without an error.
				if (!TextUtils.isEmpty(imageUrl)) {
					intent.putExtra("imageUrl", imageUrl);
				} else if (!TextUtils.isEmpty(imagePath)) {
					File file = new File(imagePath);
					if (file.exists()) {
						// Files under /data are copied into the cache directory and the copy's
						// path is sent instead. This needs caching to be enabled, and a copy that
						// does not appear ends the share with COMMON_ERROR.
						if (imagePath.startsWith("/data")) {
							if (!AccountInfo.getInstance()
									.isCacheEnabled()) {
								Logger.warn(
										"QQHelper",
										"fail read the file :"
												+ imagePath);
								authContext
										.notifyErrorMessage(
												state,
												ErrorCodeEnum.COMMON_ERROR,
												"fail read the file :"
														+ imagePath);
								return;
							}
							File dest = new File(
									FileCacheUtils.getCacheDir(),
									file.getName());
							FileCacheUtils.copyFile(imagePath,
									FileCacheUtils.getCacheDir(),
									file.getName());
							if (!dest.exists()) {
								Logger.warn(
										"QQHelper",
										"fail read the file :"
												+ imagePath);
								authContext
										.notifyErrorMessage(
												state,
												ErrorCodeEnum.COMMON_ERROR,
												"fail read the file :"
														+ imagePath);
								return;
							} else {
								imagePath = dest.getAbsolutePath();
							}
						}
						intent.putExtra("imagePath", imagePath);
					}
				}

				intent.putExtra("title", title);
				intent.putExtra("summary", text);

				// Every type but 2 sends titleUrl, and only type 4 sends musicUrl.
				if (params.getShareType() != 2) {
					intent.putExtra("titleUrl", url);
				}

				if (params.getShareType() == 4) {
					intent.putExtra("musicUrl", musicUrl);
				}

				intent.putExtra("appId", appId);
				intent.putExtra("hidden", params.isHidden());
				// Request code 1000 is the same one doAuthorize uses for login.
				intent.putExtra("key_request_code", 1000);

				QqShareActivity act = new QqShareActivity();
				act.setShareListener(authContext);
				act.setSchemePrefix(appId);
				act.start(authContext.getContext(), intent);
			} else {
				shareToWeb(title, url, text, imagePath, imageUrl, musicUrl);
			}
		}
	}

}
