/*
 * WeChat variant named "c" that shares in scene 2, has authorization turned off, and narrows the
 * base share checks by rejecting some share types.
 */
package share.wechat;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;

import cn.jiguang.share.android.api.ShareParams;

public class WeChatImageShare extends WeChatBasePlatform {
    public static final String PLATFORM_NAME = "c";

    public WeChatImageShare(Context ctx) {
        super(ctx);
    }

    @Override
    public String getName() {
        return PLATFORM_NAME;
    }

    @Override
    public boolean isSupportAuthorize() {
        return false;
    }

    @Override
    public boolean checkShareParams(ShareParams params) {
        boolean valid = super.checkShareParams(params);
        if (!valid) {
            return valid;
        } else {
            int errorCode;
            Throwable error;
            ErrorCodeEnum errorCodeEnum;
            // Types 6, 7, 8 and 10 fail with INVALID_MEDIATYPE. Type 3 fails with TEXT_TITLE_EMPTY
            // only when text and title are both empty, so title "x" alone passes. Every other type
            // passes.
            if (params.getShareType() != 6 && params.getShareType() != 7 && params.getShareType() != 8 && params.getShareType() != 10) {
                if (params.getShareType() != 3 || !TextUtils.isEmpty(params.getText()) || !TextUtils.isEmpty(params.getTitle())) {
                    return true;
                }

                errorCodeEnum = ErrorCodeEnum.TEXT_TITLE_EMPTY;
                errorCode = errorCodeEnum.getCode();
                error = new Throwable(errorCodeEnum.getDesc());
            } else {
                errorCodeEnum = ErrorCodeEnum.INVALID_MEDIATYPE;
                errorCode = errorCodeEnum.getCode();
                error = new Throwable(errorCodeEnum.getDesc());
            }

            // Both rejections are reported through handleError with code 9 before returning false;
            // a failed base check returns false without reporting here.
            this.handleError(9, errorCode, error);
            return false;
        }
    }

    @Override
    public void share(ShareParams params) {
        params.setScene(2);
        // Registers directly instead of calling the base share, which would overwrite the scene
        // with 0.
        WeChatApi.getInstance().setAuthContext(this);
        WeChatApi.getInstance().fail(params);
    }
}
