/*
 * QQ platform entry: init loads the app id and key from config under the given name, and share,
 * check and authorize calls are routed to the shared QQShareHandler. That handler copies the id
 * and key once, when it is first created, so init has to run before the first getInstance call.
 * isAppInstalled probes two QQ package names and counts the app as present when either reports a
 * non-empty version name. QZonePlatform extends this class.
 */
package app.qqshare;

import android.content.Context;
import android.text.TextUtils;

import share.sdk.v1.core.platform.ConfigUtils;
import share.sdk.v1.core.platform.PlatformBase;
import cn.jiguang.share.android.api.ShareParams;
import share.sdk.v1.core.util.BundleParser;
import app.util.Logger;

public class QQPlatform extends PlatformBase {
	public static final String PLATFORM_NAME = "a";
	public static final String LOG_TAG = PLATFORM_NAME;
	public String appId;
	public String appKey;
	private String defaultContent;
	private int platformType;

	@Override
	public void init(String cPlatformName) {
		appId = ConfigUtils.getConfig(cPlatformName, "AppId");
		appKey = ConfigUtils.getConfig(cPlatformName, "AppKey");
		// Missing values only log a warning; checkResult later rejects shares with MISS_APPID or
		// MISS_APPKEY.
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
			Logger.warn(LOG_TAG,
					"please make sure the AppId and AppKey added by API PlatformConfig.setQQ(String appId, String appKey) or has config by your JGSahreSDK.xml");
		}
		// The key is printed only when it is empty; any non-empty key is logged as stars.
		Logger.debug(LOG_TAG, cPlatformName + "info,appid:" + appId
				+ ",appkey:" + (TextUtils.isEmpty(appKey) ? appKey : "******"));
	}

	@Override
	public boolean isAuthOnly() {
		return false;
	}

	@Override
	public void prepare() {

	}

	/**
	 * QZonePlatform inherits init, so it reads its config under the entry it is given, QQ's.
	 */
	public QQPlatform(Context context) {
		super(context);
	}

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getDefaultContent() {
		return defaultContent;
	}

	@Override
	public String getPlatformName() {
		return PLATFORM_NAME;
	}

	@Override
	public boolean isAppInstalled() {
		String vName;
		try {
			vName = getContext().getPackageManager().getPackageInfo(
					"com.tencent.mobileqq", 0).versionName;
		} catch (Throwable ignored) {
			// If the first package lookup throws, the second name is tried; vName ends up null
			// when both fail.
			try {
				Logger.debug(LOG_TAG,
						"can not get qq version by com.tencent.mobileqq");
				vName = getContext().getPackageManager().getPackageInfo(
						"com.tencent.minihd.qq", 0).versionName;
			} catch (Throwable ignore) {
				Logger.debug(LOG_TAG,
						"can not get qq version by com.tencent.minihd.qq");
				vName = null;
			}
		}

		Logger.debug(LOG_TAG, "qq version:" + vName);
		return !TextUtils.isEmpty(vName);
	}

	@Override
	public boolean isSsoSupported() {
		return true;
	}

	@Override
	public boolean handleResult(int reqCode, Object data) {
		return false;
	}

	@Override
	public boolean checkShareParams(ShareParams params) {
		return QQShareHandler.getInstance(this).checkResult(params);
	}

	@Override
	public void authorize(String[] scopes) {
		String scope = BundleParser.join(scopes);

		// An empty or null joined scope falls back to defaultContent.
		if (TextUtils.isEmpty(scope)) {
			scope = defaultContent;
		}
		QQShareHandler.getInstance(this).authorize(scope);
	}

	@Override
	public void cancel() {
		QQShareHandler.getInstance(this).cancel();
	}

	@Override
	public void doShare(final ShareParams shareParams) {
		QQShareHandler.getInstance(this).fail(shareParams);
	}

	@Override
	public void setRedirect(String url) {

	}

	@Override
	public int getPlatformType() {
		return platformType;
	}

	@Override
	public boolean isMultiShare() {
		return false;
	}

}
