package app.share.jchatpro.message;

import android.content.Intent;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.jchatpro.a.b_2;

public class TextMessage implements b_2 {
    public String text;

    public TextMessage() {
    }

    @Override
    public int a() {
        return 2;
    }

    @Override
    public void a(Intent intent) {
        if (null != intent) {
            intent.putExtra("text", this.text);
        }

    }

    @Override
    public ErrorCodeEnum b() {
        if (TextUtils.isEmpty(this.text)) {
            return ErrorCodeEnum.TEXT_EMPTY;
        } else {
            return this.text.length() > 4096 ? ErrorCodeEnum.TEXT_SIZE_OUT_LIMIT : ErrorCodeEnum.OK;
        }
    }
}
