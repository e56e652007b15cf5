/*
 * Webpage share message sent as share type 1, with title, text and thumbnail URL extras.
 */
package app.share.jchatpro.message;

import android.content.Intent;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.jchatpro.a.JChatProMessage;

public class WebpageMessage implements JChatProMessage {
    public String title;
    public String text;
    public String thumbUrl;

    public WebpageMessage() {
    }

    @Override
    public int getShareType() {
        return 1;
    }

    @Override
    public void writeTo(Intent intent) {
        if (null != intent) {
            intent.putExtra("title", this.title);
            intent.putExtra("text", this.text);
            intent.putExtra("thumb_url", this.thumbUrl);
        }
    }

    @Override
    public ErrorCodeEnum checkArgs() {
        // No field is required, so a webpage share with all three values null still passes
        // validation.
        return ErrorCodeEnum.OK;
    }
}
