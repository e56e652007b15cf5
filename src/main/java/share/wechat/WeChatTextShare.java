/*
 * WeChat variant named "b" that keeps the base share in scene 0 and the base authorization
 * support, adding one content rule to the share checks.
 */
package share.wechat;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;

import cn.jiguang.share.android.api.ShareParams;

public class WeChatTextShare extends WeChatBasePlatform {
    public static final String PLATFORM_NAME = "b";

    public WeChatTextShare(Context ctx) {
        super(ctx);
    }

    @Override
    public String getName() {
        return PLATFORM_NAME;
    }

    @Override
    public boolean checkShareParams(ShareParams params) {
        boolean valid = super.checkShareParams(params);
        if (!valid) {
            return valid;
        } else {
            // Only types 3 and 10 need content. They fail with TEXT_TITLE_EMPTY, reported through
            // handleError with 9, when text and title are both empty; a title alone is enough.
            if (params.getShareType() == 3 || params.getShareType() == 10) {
                if (TextUtils.isEmpty(params.getText()) && TextUtils.isEmpty(params.getTitle())) {
                    ErrorCodeEnum error = ErrorCodeEnum.TEXT_TITLE_EMPTY;
                    int errorCode = error.getCode();
                    Throwable cause = new Throwable(error.getDesc());
                    this.handleError(9, errorCode, cause);
                    return false;
                }
            }

            return true;
        }
    }
}
