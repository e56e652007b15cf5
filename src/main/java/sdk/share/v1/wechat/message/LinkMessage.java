package sdk.share.v1.wechat.message;

import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.wechat.b.f_2;

/**
 * A link: its target, as a path or bytes, and its title (at most 512 characters).
 */
public class LinkMessage extends f_2 {
    public byte[] data;
    public String path;
    public String title;

    @Override
    public ErrorCodeEnum c() {
        if (data == null && TextUtils.isEmpty(path)) {
            return ErrorCodeEnum.URL_EMPTY;
        }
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
