/*
 * Checks and serializes a link made of bytes or a path, plus an optional title.
 */
package sdk.share.v1.wechat.message;

import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.wechat.b.WeChatMediaObject;

/**
 * A link: its target, as a path or bytes, and its title (at most 512 characters).
 */
public class LinkMessage extends WeChatMediaObject {
    public byte[] data;
    public String path;
    public String title;

    @Override
    public ErrorCodeEnum checkArgs() {
        // Without bytes or a non-empty path the check gives URL_EMPTY before the title is looked
        // at.
        if (data == null && TextUtils.isEmpty(path)) {
            return ErrorCodeEnum.URL_EMPTY;
        }
        // A null title passes; 512 characters pass, and 513 give TITLE_SIZE_OUT_LIMIT.
        return title != null && title.length() > 512 ? ErrorCodeEnum.TITLE_SIZE_OUT_LIMIT : ErrorCodeEnum.OK;
    }

    @Override
    public String getIdentifier() {
        return "WXLinkObject";
    }

    @Override
    public void serialize(Bundle bundle) {
        bundle.putByteArray("_wxlinkobject_data", data);
        bundle.putString("_wxlinkobject_path", path);
        bundle.putString("_wxlinkobject_title", title);
    }
}
