/*
 * Requires only webUrl and writes five strings into the bundle under mini-program keys, tagged
 * with the identifier WXMiniProgramObject.
 */
package sdk.share.v1.wechat.message;

import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.wechat.b.WeChatMediaObject;

/**
 * A mini-program card (share type 10) with the web page shown where mini programs are not supported.
 */
public class MusicMessage extends WeChatMediaObject {
    public String description;
    public String webUrl;
    public String webTitle;
    public String webDescription;
    public String webThumb;

    @Override
    public ErrorCodeEnum checkArgs() {
        // An empty or null webUrl gives URL_EMPTY; the title, the descriptions and the thumb may
        // all be null.
        return TextUtils.isEmpty(webUrl) ? ErrorCodeEnum.URL_EMPTY : ErrorCodeEnum.OK;
    }

    @Override
    public String getIdentifier() {
        return "WXMiniProgramObject";
    }

    @Override
    public void serialize(Bundle bundle) {
        // Null fields are still written, so every key is present in the bundle.
        bundle.putString("_wxminiprogram_description", description);
        bundle.putString("_wxminiprogram_webpageurl", webUrl);
        bundle.putString("_wxminiprogram_title", webTitle);
        bundle.putString("_wxminiprogram_webdescription", webDescription);
        bundle.putString("_wxminiprogram_thumb", webThumb);
    }
}
