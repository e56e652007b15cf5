/*
 * QZone variant of QQPlatform. It keeps the inherited init and app id but reports its own name and
 * turns off SSO. It counts the app as installed only when com.tencent.mobileqq has a version name,
 * ignores authorize, and sends checks and shares to QzonePublisher instead of QQShareHandler.
 */
package app.qqshare;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ShareParams;

public class QZonePlatform extends QQPlatform{
	public static final String QZONE_NAME = "b";
	
	@Override
	public void prepare() {

	}

	@Override
	public String getPlatformName() {
		return QZONE_NAME;
	}
	
	public QZonePlatform(Context context) {
		super(context);
	}

	public String getQzoneAppId(){
		return appId;
	}
	
	@Override
	public boolean isAppInstalled() {
		String vName = null;

		try {
			// Unlike QQPlatform, no second package is tried and lookup errors are dropped.
			vName = getContext().getPackageManager().getPackageInfo("com.tencent.mobileqq", 0).versionName;
		} catch (Throwable t) {
		}
		return !TextUtils.isEmpty(vName);
	}

	@Override
	public boolean isSsoSupported() {
		return false;
	}

	@Override
	public boolean handleResult(int reqCode, Object data) {
		return false;
	}

	@Override
	public boolean isMultiShare() {
		return false;
	}

	@Override
	public void setRedirect(String url) {
		
	}
	
	@Override
	public boolean checkShareParams(ShareParams params) {
		return QzonePublisher.getInstance(this).checkResult(params);
	}

	@Override
	public void authorize(String[] scopes) {
	}

	@Override
	public int getPlatformType() {
		return 0;
	}

	@Override
	public void doShare(final ShareParams shareParams) {
		QzonePublisher.getInstance(this).fail(shareParams);
	}
	
}
