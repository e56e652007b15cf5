/*
 * Authorization request message sent as share type 100. It asks for a code response and carries a
 * state taken from its creation time in milliseconds as text. Its argument check never fails.
 */
package app.share.jchatpro.message;

import android.content.Intent;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.jchatpro.a.JChatProMessage;

public class AuthMessage implements JChatProMessage {
    private String state = String.valueOf(System.currentTimeMillis());

    public AuthMessage() {
    }

    @Override
    public int getShareType() {
        return 100;
    }

    @Override
    public void writeTo(Intent intent) {
        if (null != intent) {
            intent.putExtra("response_type", "code");
            intent.putExtra("state", this.state);
        }

    }

    @Override
    public ErrorCodeEnum checkArgs() {
        return ErrorCodeEnum.OK;
    }
}
