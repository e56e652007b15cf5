/*
 * Narrows the Weibo platform to webpage shares under its own platform name. Only share type 3
 * passes checkShareParams, web support and web auth are reported as off, and share passes sp to
 * the helper with share type 2. Configuration, client detection and authorization are inherited
 * unchanged from WeiboShare.
 */
package share.weibo;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;

import cn.jiguang.share.android.api.ShareParams;
import share.sdk.v1.core.util.BitmapFileUtil;
import app.util.Logger;

import java.io.File;

public class WeiboWebpageShare extends WeiboShare{

    public static final String PLATFORM_NAME2= "b";

    private static final String LOG_TAG2="b";

    public WeiboWebpageShare(Context context) {
        super(context);
    }

    @Override
    public boolean isSupportWeb() {
        return false;
    }

    @Override
    public boolean isWebAuthSupported() {
        return false;
    }

    @Override
    public String getPlatformName() {
        return PLATFORM_NAME2;
    }

    @Override
    public boolean checkShareParams(ShareParams sp) {
        // The parent's checkShareParams is not called, so its summary-to-url fallback and text
        // prepending do not happen here, and an empty url is accepted.
        if (!WeiboShareHelper.getInstance(this).checkResult(sp)) {
            return false;
        }
        int type = sp.getShareType();
        if (type != 3) {
            Logger.error(LOG_TAG2, getPlatformName() + " not support share this type:" + sp.getShareType());
            notifyError(9, ErrorCodeEnum.INVALID_MEDIATYPE);
            return false;
        }

        String title = sp.getTitle();
        String content = sp.getText();
        String url = sp.getUrl();
        String imagePath = sp.getImagePath();
        Bitmap thumb = sp.getImageData();
        // Each limit below skips null or empty values, so only fields that are set are measured:
        // url and title at most 512 characters, text at most 1024.
        if (!TextUtils.isEmpty(url) && url.length() > 512) {
            Logger.error(LOG_TAG2, "url length is too long, the limit is 512");
            notifyError(9, ErrorCodeEnum.URL_SIZE_OUT_LIMIT);
            return false;
        }

        if (!TextUtils.isEmpty(content) && content.length() > 1024) {
            Logger.error(LOG_TAG2, "text is too long, the limit is 1024.");
            notifyError(9, ErrorCodeEnum.TEXT_SIZE_OUT_LIMIT);
            return false;
        }

        if (!TextUtils.isEmpty(title) && title.length() > 512) {
            Logger.error(LOG_TAG2, "title is too long, the limit is 512.");
            notifyError(9, ErrorCodeEnum.TITLE_SIZE_OUT_LIMIT);
            return false;
        }

        if (!TextUtils.isEmpty(imagePath)) {
            if (imagePath.length() > 512) {
                Logger.error(LOG_TAG2, "image path is too long, the limit is 512.");
                notifyError(9, ErrorCodeEnum.PIC_URL_OUT_LIMIT);
                return false;
            }
            File imgFile = new File(imagePath);
            if (!imgFile.exists()) {
                Logger.error(LOG_TAG2, "image is not exist.");
                notifyError(9, ErrorCodeEnum.FILE_NOT_EXIST);
                return false;
            }
            // Measures the file's length in bytes: 32L * 1024 is 32768, so a 32769-byte file
            // fails.
            if (imgFile.length() > 32L * 1024) {
                Logger.error(LOG_TAG2, "image too large, the limit is 32k.");
                notifyError(9, ErrorCodeEnum.IMAGE_COUNT_OUT_LIMIT);
                return false;
            }
        }

        try {
            // The thumbnail bitmap is encoded to bytes and held to the same 32768-byte limit; an
            // encoding error is printed and reported as PIC_SIZE_OUT_LIMIT.
            if (thumb != null && BitmapFileUtil.toByteArray(thumb).length > 32L * 1024) {
                Logger.error(LOG_TAG2, "image too large, the limit is 32k.");
                notifyError(9, ErrorCodeEnum.IMAGE_COUNT_OUT_LIMIT);
                return false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            shareErrorWithMessage(9, ErrorCodeEnum.PIC_SIZE_OUT_LIMIT, "bitmapToByte error:" + e.getMessage());
            return false;
        }
        return true;
    }

    @Override
    public void share(ShareParams sp) {
        // Share type 2, against 1 in WeiboShare.share, is the only difference in what is passed to
        // the helper.
        WeiboShareHelper.getInstance(this).setShareType(2);
        WeiboShareHelper.getInstance(this).setAuthContext(this);
        WeiboShareHelper.getInstance(this).fail(sp);
    }
}
