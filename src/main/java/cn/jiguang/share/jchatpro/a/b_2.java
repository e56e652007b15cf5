package cn.jiguang.share.jchatpro.a;

import android.content.Intent;

import cn.jiguang.share.android.api.ErrorCodeEnum;

/**
 * A message to JChat Pro: its share type, a(); its content written into the intent, a(intent);
 * its check, b(): OK or the error to report.
 */
public interface b_2 {
    int a();

    void a(Intent intent);

    ErrorCodeEnum b();
}
