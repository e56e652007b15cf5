/*
 * Always passes its check and writes only its description into the bundle, tagged with the
 * identifier WXVideoObject.
 */
package sdk.share.v1.wechat.message;

import android.os.Bundle;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.wechat.b.WeChatMediaObject;

/**
 * A video card: its description.
 */
public class VideoMessage extends WeChatMediaObject {
    public String description;

    @Override
    public ErrorCodeEnum checkArgs() {
        // No field is required; a null description passes and is written as null.
        return ErrorCodeEnum.OK;
    }

    @Override
    public String getIdentifier() {
        return "WXVideoObject";
    }

    @Override
    public void serialize(Bundle bundle) {
        bundle.putString("_wxvideoobject_description", description);
    }
}
