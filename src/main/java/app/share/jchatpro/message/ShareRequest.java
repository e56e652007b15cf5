/*
 * Wraps one message with the request-wide fields and turns it into the launch intent. validate
 * checks the auth value and then the message. buildIntent writes the message extras followed by
 * the common ones.
 */
package app.share.jchatpro.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.jchatpro.a.JChatProMessage;

import sdk.share.v1.core.util.AccountInfo;
import app.util.Logger;

public class ShareRequest {
	private JChatProMessage message;
	private long timestamp;
	private String requestCallbackPkgName;
	public String auth;
	public String appUrlOnClick;
	public String pkgNameOnClick;
	public String classNameOnClick;
	public String extraOnClick;
	public String callbackUrlOnFail;
	public String appName;

	public ShareRequest(JChatProMessage object) {
		this.message = object;
		// The request id is in whole seconds, for example 12345678 ms becomes 12345.
		this.timestamp = System.currentTimeMillis() / 1000L;
	}

	public Intent buildIntent(Context context) {
		Intent i = new Intent();
		if (null != this.message) {
			// Message extras are written first, so a common key written below would replace a
			// message key of the same name.
			this.message.writeTo(i);
		}

		int shareType = 0;
		if (null != this.message) {
			shareType = this.message.getShareType();
		}

		i.putExtra("version", 1);
		i.putExtra("rid", this.timestamp);
		i.putExtra("auth", this.auth);
		i.putExtra("share_type", shareType);
		// Optional click and callback fields are added only when non-empty, so unset ones are
		// absent rather than null.
		if (!TextUtils.isEmpty(this.pkgNameOnClick)) {
			i.putExtra("pkg_name_onclick", this.pkgNameOnClick);
		}

		if (!TextUtils.isEmpty(this.classNameOnClick)) {
			i.putExtra("class_name_onclick", this.classNameOnClick);
		}

		if (!TextUtils.isEmpty(this.extraOnClick)) {
			i.putExtra("extra_onclick", this.extraOnClick);
		}

		if (!TextUtils.isEmpty(this.callbackUrlOnFail)) {
			i.putExtra("callback_url_onfail", this.callbackUrlOnFail);
		}

		if (!TextUtils.isEmpty(this.appUrlOnClick)) {
			i.putExtra("app_url_onclick", this.appUrlOnClick);
		}

		if (TextUtils.isEmpty(this.appName)) {
			// Fills the field itself, so a later buildIntent call reuses the fallback name.
			this.appName = AccountInfo.getInstance().getAppName();
		}

		i.putExtra("app_name", this.appName);
		// Carries the calling app's own package name.
		this.requestCallbackPkgName = context.getPackageName();
		i.putExtra("request_callback_pkg_name", this.requestCallbackPkgName);
		Logger.info("JCMessage", "intent data:" + i);
		Bundle bundle = i.getExtras();
		if (null != bundle) {
			for (String key : bundle.keySet()) {
				// the auth value is not written to the log
				Object content = "auth".equals(key) ? "***" : bundle.get(key);
				Logger.debug("Bundle Content", "Key=" + key + ", content=" + content);
			}
		}

		return i;
	}

	public ErrorCodeEnum validate() {
		// A missing auth fails with SHARE_FAIL before the message is consulted, and a null message
		// passes.
		if (TextUtils.isEmpty(this.auth)) {
			Logger.error("JCMessage", "miss arg auth.");
			return ErrorCodeEnum.SHARE_FAIL;
		} else {
			return this.message != null ? this.message.checkArgs() : ErrorCodeEnum.OK;
		}
	}
}
