package app.share.jchatpro.message;

import android.content.Intent;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.jchatpro.a.b_2;

public class AuthMessage implements b_2 {
    private String state = String.valueOf(System.currentTimeMillis());

    public AuthMessage() {
    }

    @Override
    public int a() {
        return 100;
    }

    @Override
    public void a(Intent intent) {
        if (null != intent) {
            intent.putExtra("response_type", "code");
            intent.putExtra("state", this.state);
        }

    }

    @Override
    public ErrorCodeEnum b() {
        return ErrorCodeEnum.OK;
    }
}
