/*
 * Contract each JChat Pro message type fulfils so the sender can validate it and copy its content
 * into an Intent.
 */
package cn.jiguang.share.jchatpro.a;

import android.content.Intent;

import cn.jiguang.share.android.api.ErrorCodeEnum;

/**
 * A message to JChat Pro: its share type, getShareType(); its content written into the intent,
 * writeTo(intent); its check, checkArgs(): OK or the error to report.
 */
public interface JChatProMessage {
    int getShareType();

    void writeTo(Intent intent);

    ErrorCodeEnum checkArgs();
}
