/*
 * Wraps a media object with the fields every message shares; checkArgs tests the shared limits
 * first and then hands over to the media object's own check.
 */
package sdk.share.v1.wechat.message;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.wechat.b.WeChatMediaObject;

/**
 * The message sent to WeChat: the common fields and the media object.
 */
public class WeChatMessage {
    public String text;
    public String title;
    public String description;
    public int sdkVer;
    public byte[] thumbData;
    public WeChatMediaObject mediaObject;

    public WeChatMessage(WeChatMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** A thumbnail within 32 KB, a title within 512 and a description within 1024 characters. */
    public ErrorCodeEnum checkArgs() {
        // The checks run in this order and the first failure wins, so a 40000-byte thumbnail
        // reports PIC_SIZE_OUT_LIMIT even when the title is also too long.
        if (mediaObject == null) {
            return ErrorCodeEnum.MISS_SHARE_PARAMS;
        }
        if (thumbData != null && thumbData.length > 32768) {
            return ErrorCodeEnum.PIC_SIZE_OUT_LIMIT;
        }
        if (title != null && title.length() > 512) {
            return ErrorCodeEnum.TITLE_SIZE_OUT_LIMIT;
        }
        if (description != null && description.length() > 1024) {
            return ErrorCodeEnum.TEXT_SIZE_OUT_LIMIT;
        }
        return mediaObject.checkArgs();
    }
}
