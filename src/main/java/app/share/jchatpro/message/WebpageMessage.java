package app.share.jchatpro.message;

import android.content.Intent;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.jchatpro.a.b_2;

public class WebpageMessage implements b_2 {
    public String title;
    public String text;
    public String thumbUrl;

    public WebpageMessage() {
    }

    @Override
    public int a() {
        return 1;
    }

    @Override
    public void a(Intent intent) {
        if (null != intent) {
            intent.putExtra("title", this.title);
            intent.putExtra("text", this.text);
            intent.putExtra("thumb_url", this.thumbUrl);
        }
    }

    @Override
    public ErrorCodeEnum b() {
        return ErrorCodeEnum.OK;
    }
}
