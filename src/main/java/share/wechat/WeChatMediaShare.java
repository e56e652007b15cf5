/*
 * WeChat variant named "d" that shares in scene 1 with authorization turned off. It accepts every
 * share type the base check accepts, except 7, 8 and 10.
 */
package share.wechat;

import android.content.Context;

import cn.jiguang.share.android.api.ErrorCodeEnum;

import cn.jiguang.share.android.api.ShareParams;

public class WeChatMediaShare extends WeChatBasePlatform {
    public static final String PLATFORM_NAME = "d";

    public WeChatMediaShare(Context ctx) {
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
        } else if (params.getShareType() != 7 && params.getShareType() != 8 && params.getShareType() != 10) {
            return true;
        } else {
            ErrorCodeEnum errorCodeEnum = ErrorCodeEnum.INVALID_MEDIATYPE;
            int errorCode = errorCodeEnum.getCode();
            Throwable cause = new Throwable(errorCodeEnum.getDesc());
            this.handleError(9, errorCode, cause);
            return false;
        }
    }

    @Override
    public void share(ShareParams params) {
        params.setScene(1);
        // Registers directly rather than calling super.share, which would reset the scene to 0.
        WeChatApi.getInstance().setAuthContext(this);
        WeChatApi.getInstance().fail(params);
    }
}
