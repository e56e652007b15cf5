/*
 * Checks that the text is present and at most 10240 characters long, then writes it under one
 * bundle key.
 */
package sdk.share.v1.wechat.message;

import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.wechat.b.WeChatMediaObject;

/**
 * A text message: at most 10240 characters.
 */
public class TextMessage extends WeChatMediaObject {
    public String text;

    @Override
    public ErrorCodeEnum checkArgs() {
        if (TextUtils.isEmpty(text)) {
            return ErrorCodeEnum.TEXT_EMPTY;
        }
        // Length counts UTF-16 chars, so 10240 pass and 10241 give TEXT_SIZE_OUT_LIMIT.
        return text.length() > 10240 ? ErrorCodeEnum.TEXT_SIZE_OUT_LIMIT : ErrorCodeEnum.OK;
    }

    @Override
    public String getIdentifier() {
        return "WXTextObject";
    }

    @Override
    public void serialize(Bundle bundle) {
        bundle.putString("_wxtextobject_text", text);
    }
}
