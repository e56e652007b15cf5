/*
 * Image share message sent as share type 3. It holds a URL, a local path and an array of images,
 * and writes all three into the intent as they are, nulls included.
 */
package app.share.jchatpro.message;

import android.content.Intent;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.jchatpro.a.JChatProMessage;

import app.util.Logger;

import java.io.File;

public class ImageMessage implements JChatProMessage {
    public String imgUrl;
    public String imgPath;
    public String[] imgArray;

    public ImageMessage() {
    }

    @Override
    public int getShareType() {
        return 3;
    }

    @Override
    public void writeTo(Intent intent) {
        if (null != intent) {
            intent.putExtra("img_url", this.imgUrl);
            intent.putExtra("img_path", this.imgPath);
            intent.putExtra("img_array", this.imgArray);
        }

        Logger.info("ImageMessageObject", "img_url:" + this.imgUrl + ",img_path:" + this.imgPath + ",img_array:" + this.imgArray);
    }

    @Override
    public ErrorCodeEnum checkArgs() {
        // Checks run in order and the first failure wins: at least one source must be given, a
        // given path must exist on disk, and the array may hold at most 9 entries. For example, a
        // URL with a 10-entry array fails the third check, while a URL with an empty array passes.
        if (TextUtils.isEmpty(this.imgUrl) && TextUtils.isEmpty(this.imgPath) && (this.imgArray == null || this.imgArray.length == 0)) {
            Logger.error("ImageMessageObject", "all image para is empty, please set img_url or img_path or img_array");
            return ErrorCodeEnum.IMAGE_PARA_EMPTY;
        } else if (!TextUtils.isEmpty(this.imgPath) && !new File(this.imgPath).exists()) {
            Logger.error("ImageMessageObject", this.imgPath + " not exist, please check. ");
            return ErrorCodeEnum.FILE_NOT_EXIST;
        } else if (this.imgArray != null && this.imgArray.length > 9) {
            Logger.error("ImageMessageObject", "image array max count is 9. ");
            return ErrorCodeEnum.IMAGE_COUNT_OUT_LIMIT;
        } else {
            return ErrorCodeEnum.OK;
        }
    }
}
