/*
 * Always passes its check and writes its description and summary into the bundle, tagged with the
 * identifier WXWebpageObject; null values are written as they are.
 */
package sdk.share.v1.wechat.message;

import android.os.Bundle;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.wechat.b.WeChatMediaObject;

/**
 * A web page card: its description and summary.
 */
public class WebPageMessage extends WeChatMediaObject {
    public String description;
    public String summary;

    @Override
    public ErrorCodeEnum checkArgs() {
        // Neither field is required, so an empty card passes here; the enclosing WeChatMessage
        // still checks its title and thumbnail.
        return ErrorCodeEnum.OK;
    }

    @Override
    public String getIdentifier() {
        return "WXWebpageObject";
    }

    @Override
    public void serialize(Bundle bundle) {
        bundle.putString("_wxwebpageobject_description", description);
        bundle.putString("_wxwebpageobject_summary", summary);
    }
}
