/*
 * Always passes its check and writes only its description into the bundle, under its own key,
 * tagged with the identifier WXAppExtendObject.
 */
package sdk.share.v1.wechat.message;

import android.os.Bundle;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.wechat.b.WeChatMediaObject;

/**
 * A card that opens the app: its description.
 */
public class AppMessage extends WeChatMediaObject {
    public String description;

    @Override
    public ErrorCodeEnum checkArgs() {
        // No field is required, so a null description also passes.
        return ErrorCodeEnum.OK;
    }

    @Override
    public String getIdentifier() {
        return "WXAppExtendObject";
    }

    @Override
    public void serialize(Bundle bundle) {
        bundle.putString("_wxappextendobject_description", description);
    }
}
