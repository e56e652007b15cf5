/*
 * Checks and then serializes an emoji given as bytes or as a path; when both are set, the check
 * looks only at the bytes, but serialize writes both.
 */
package sdk.share.v1.wechat.message;

import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.wechat.b.WeChatMediaObject;

/**
 * An emoji image, as bytes or as a path WeChat can read: at most 10 MB.
 */
public class EmojiMessage extends WeChatMediaObject {
    public byte[] emojiData;
    public String emojiPath;

    @Override
    public ErrorCodeEnum checkArgs() {
        // With both missing the result is FILE_NOT_EXIST; otherwise FileMessage.check applies the
        // shared 10 MB limit and reports FILE_SIZE_OUT_LIMIT when it is exceeded.
        if (emojiData == null && TextUtils.isEmpty(emojiPath)) {
            return ErrorCodeEnum.FILE_NOT_EXIST;
        }
        return FileMessage.check(emojiData, emojiPath, ErrorCodeEnum.FILE_SIZE_OUT_LIMIT);
    }

    @Override
    public String getIdentifier() {
        return "WXEmojiObject";
    }

    @Override
    public void serialize(Bundle bundle) {
        bundle.putByteArray("_wxemojiobject_emojiData", emojiData);
        bundle.putString("_wxemojiobject_emojiPath", emojiPath);
    }
}
