/*
 * Holds a file as bytes or as a path, checks it against a size limit and writes both fields into a
 * bundle. Its package-private check is also used by the emoji and image messages, each passing its
 * own too-large code.
 */
package sdk.share.v1.wechat.message;

import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.wechat.b.WeChatMediaObject;

import java.io.File;

/**
 * A file, as bytes or as a path WeChat can read: at most 10 MB.
 */
public class FileMessage extends WeChatMediaObject {
    public byte[] fileData;
    public String filePath;

    /** Data or the file at path within 10 MB, else tooLarge; a path with no file is FILE_NOT_EXIST. */
    static ErrorCodeEnum check(byte[] data, String path, ErrorCodeEnum tooLarge) {
        // 10 × 1024 × 1024 = 10485760 bytes; a size of exactly that passes, and one byte more
        // fails.
        long limit = 10 * 1024 * 1024;
        // Bytes take priority over a path when both are given, so the path is not looked at.
        if (data != null) {
            return data.length > limit ? tooLarge : ErrorCodeEnum.OK;
        }
        File file = new File(path);
        if (!file.exists()) {
            return ErrorCodeEnum.FILE_NOT_EXIST;
        }
        return file.length() > limit ? tooLarge : ErrorCodeEnum.OK;
    }

    @Override
    public ErrorCodeEnum checkArgs() {
        if (fileData == null && TextUtils.isEmpty(filePath)) {
            return ErrorCodeEnum.FILE_NOT_EXIST;
        }
        return check(fileData, filePath, ErrorCodeEnum.FILE_SIZE_OUT_LIMIT);
    }

    @Override
    public String getIdentifier() {
        return "WXFileObject";
    }

    @Override
    public void serialize(Bundle bundle) {
        bundle.putByteArray("_wxfileobject_fileData", fileData);
        bundle.putString("_wxfileobject_filePath", filePath);
    }
}
