/*
 * Abstract base each WeChat media type extends, supplying validation, an identifier string and
 * serialization into a Bundle.
 */
package cn.jiguang.share.wechat.b;

import android.os.Bundle;

import cn.jiguang.share.android.api.ErrorCodeEnum;

/**
 * The media object of a WeChat message: it checks its own content and writes it into the bundle
 * the WeChat app reads.
 */
public abstract class WeChatMediaObject {
    /** Checks the content: OK, or the error to report. */
    public abstract ErrorCodeEnum checkArgs();

    public abstract String getIdentifier();

    public abstract void serialize(Bundle bundle);
}
