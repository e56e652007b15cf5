package sdk.share.v1.wechat.message;

import android.os.Bundle;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.wechat.b.f_2;

/**
 * A web page card: its description and summary.
 */
public class WebPageMessage extends f_2 {
    public String description;
    public String summary;

    @Override
    public ErrorCodeEnum c() {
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
