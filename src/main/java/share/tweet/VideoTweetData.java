/*
 * Validates a video tweet: type 5 needs a videoPath, and any videoPath that is set must name a
 * readable regular file of at most 15 MiB. Text is not checked, because super.validate is not
 * called.
 */
package share.tweet;

import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;

import app.util.Logger;

import java.io.File;

public class VideoTweetData extends TweetData {
    private String videoPath;

    public VideoTweetData(int type){
        super(type);
    }

    @Override
    public ErrorCodeEnum validate() {
        // Other types may leave videoPath empty and then return OK without touching the
        // filesystem.
        if (5 == type && TextUtils.isEmpty(videoPath)){
            String msg = "videoPath is empty";
            Logger.warn("TweetData", msg);
            return ErrorCodeEnum.VIDEO_PATH_EMPTY;
        }
        if (!TextUtils.isEmpty(videoPath)){
            File f = new File(videoPath);
            if (!f.exists() || !f.canRead() || f.isDirectory()){
                ErrorCodeEnum errorCodeEnum = ErrorCodeEnum.FILE_NOT_EXIST;
                Logger.warn("TweetData", videoPath+":"+errorCodeEnum.getDesc());
                return errorCodeEnum;
            }

            //文件大小达到上线
            if (f.length() > 15728640L){
                ErrorCodeEnum errorCodeEnum = ErrorCodeEnum.FILE_SIZE_OUT_LIMIT;
                Logger.warn("TweetData", "video file out limit, max length is 15M");
                return errorCodeEnum;
            }
        }

        return ErrorCodeEnum.OK;
    }

    public void setVideoPath(String videoPath){
        this.videoPath = videoPath;
    }

    public String getVideoPath(){
        return videoPath;
    }
}
