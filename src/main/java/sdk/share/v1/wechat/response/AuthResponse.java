/*
 * The parent reads the base code and message; this class then reads the auth code from its own
 * bundle key, leaving it null when the key is missing.
 */
package sdk.share.v1.wechat.response;

import android.os.Bundle;

/**
 * WeChat's answer to an authorization: the code the access token is fetched with.
 */
public class AuthResponse extends WeChatResponse {
    public String code;

    public AuthResponse(Bundle bundle) {
        super(bundle);
        code = bundle.getString("_wxapi_sendauth_resp_token");
    }
}
