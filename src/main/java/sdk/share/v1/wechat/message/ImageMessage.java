/*
 * Validates an image given as bytes or as a path. Missing both gives IMAGE_PARA_EMPTY, and a size
 * over the shared limit gives PIC_SIZE_OUT_LIMIT instead of the file code.
 */
package sdk.share.v1.wechat.message;

import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.wechat.b.WeChatMediaObject;

/**
 * An image, as bytes or as a path WeChat can read: at most 10 MB.
 */
public class ImageMessage extends WeChatMediaObject {
    public byte[] imageData;
    public String imagePath;

    @Override
    public ErrorCodeEnum checkArgs() {
        if (imageData == null && TextUtils.isEmpty(imagePath)) {
            return ErrorCodeEnum.IMAGE_PARA_EMPTY;
        }
        return FileMessage.check(imageData, imagePath, ErrorCodeEnum.PIC_SIZE_OUT_LIMIT);
    }

    @Override
    public String getIdentifier() {
        return "WXImageObject";
    }

    @Override
    public void serialize(Bundle bundle) {
        // Both fields are written even when one is null, so the reader finds each key either way.
        bundle.putByteArray("_wximageobject_imageData", imageData);
        bundle.putString("_wximageobject_imagePath", imagePath);
    }
}
