/*
 * Plain-text share message sent as share type 2, which writes only the text extra; null text is
 * written as it is and then rejected by checkArgs.
 */
package app.share.jchatpro.message;

import android.content.Intent;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.jchatpro.a.JChatProMessage;

public class TextMessage implements JChatProMessage {
    public String text;

    public TextMessage() {
    }

    @Override
    public int getShareType() {
        return 2;
    }

    @Override
    public void writeTo(Intent intent) {
        if (null != intent) {
            intent.putExtra("text", this.text);
        }

    }

    @Override
    public ErrorCodeEnum checkArgs() {
        // Text must be non-empty and at most 4096 characters: 4096 passes, while 4097 gives
        // TEXT_SIZE_OUT_LIMIT.
        if (TextUtils.isEmpty(this.text)) {
            return ErrorCodeEnum.TEXT_EMPTY;
        } else {
            return this.text.length() > 4096 ? ErrorCodeEnum.TEXT_SIZE_OUT_LIMIT : ErrorCodeEnum.OK;
        }
    }
}
