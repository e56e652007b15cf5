/*
 * Adds nothing to the base; only the error code and message are read.
 */
package sdk.share.v1.wechat.response;

import android.os.Bundle;

/**
 * WeChat's answer to a share.
 */
public class ShareResponse extends WeChatResponse {
    public ShareResponse(Bundle bundle) {
        super(bundle);
    }
}
