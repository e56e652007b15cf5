/*
 * Reads the result code and message from a bundle once, in the constructor.
 */
package sdk.share.v1.wechat.response;

import android.os.Bundle;

import cn.jiguang.share.android.model.AccessTokenInfo;

/**
 * WeChat's answer to a request: 0 for success, -2 when the user cancelled, else an error.
 */
public class WeChatResponse {
    public int errCode;
    public String errMsg;

    public WeChatResponse(Bundle bundle) {
        // A missing code key reads as 0, the success value.
        errCode = bundle.getInt("_wxapi_baseresp_errcode");
        errMsg = bundle.getString("_wxapi_baseresp_errstr");
    }

    /** The answers handled here carry no token: WeChatApi fetches it with an auth code. */
    public AccessTokenInfo getAccessTokenInfo() {
        return null;
    }

    @Override
    public String toString() {
        // Prints the subclass's simple name, so a cancelled share prints ShareResponse{errCode=-2,
        // errMsg=null}.
        return getClass().getSimpleName() + "{errCode=" + errCode + ", errMsg=" + errMsg + "}";
    }
}
