/*
 * Validates an image tweet before it is sent, returning ErrorCodeEnum.OK or the first rule broken
 * and logging a warning for each failure. Content comes from one of three sources set through the
 * setters: a single filePath, up to four imagePaths, or an in-memory thumb. A non-empty filePath
 * takes precedence, so imagePaths are then never checked. Unlike UrlTweetData, validate() does not
 * call super.validate, so TweetData's text rules do not run here.
 */
package share.tweet;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;

import app.util.Logger;

import java.io.File;

public class ImageTweetData extends TweetData {
    private String[] imagePaths;
    private String filePath;
    private Bitmap thumb;

    public ImageTweetData(int type){
        super(type);
    }

    @Override
    public ErrorCodeEnum validate() {
        // For type 2 at least one source must be usable: a non-empty filePath, a non-empty
        // imagePaths array, or a thumb that is not recycled; a recycled thumb counts as absent.
        if ( 2 == type){
            if (TextUtils.isEmpty(filePath) && (imagePaths == null || imagePaths.length == 0)
                        && ( thumb== null || thumb.isRecycled())){
                ErrorCodeEnum errorCodeEnum = ErrorCodeEnum.IMAGE_PARA_EMPTY;
                Logger.warn("TweetData", errorCodeEnum.getDesc());
                return errorCodeEnum;
            }
        }

        if (TextUtils.isEmpty(filePath)){
            if (imagePaths != null){
                //多图tweet
                if (imagePaths.length > 4){
                    ErrorCodeEnum errorCodeEnum = ErrorCodeEnum.IMAGE_COUNT_OUT_LIMIT;
                    Logger.warn("TweetData", errorCodeEnum.getDesc() +
                            ", max image num is 4.");
                    return errorCodeEnum;
                }
                //文件不存在
                int len = imagePaths.length;
                for (int i= 0; i < len; i++){
                    // A null element makes new File throw NullPointerException rather than return
                    // an error code.
                    File f = new File(imagePaths[i]);
                    if (!f.exists() || !f.canRead() || f.isDirectory()){
                        ErrorCodeEnum errorCodeEnum = ErrorCodeEnum.FILE_NOT_EXIST;
                        Logger.warn("TweetData", f.getAbsolutePath() + ":"+errorCodeEnum.getDesc());
                        return errorCodeEnum;
                    }

                    //文件大小达到上线
                    if (f.length() > 5242880L){
                        ErrorCodeEnum errorCodeEnum = ErrorCodeEnum.FILE_SIZE_OUT_LIMIT;
                        Logger.warn("TweetData", "image file out limit, max length is 5M");
                        return errorCodeEnum;
                    }
                }
            }
        } else {
            File f = new File(filePath);
            if (!f.exists() || !f.canRead() || f.isDirectory()){
                ErrorCodeEnum errorCodeEnum = ErrorCodeEnum.FILE_NOT_EXIST;
                Logger.warn("TweetData", filePath+":"+errorCodeEnum.getDesc());
                return errorCodeEnum;
            }

            //文件大小达到上线
            if (f.length() > 5242880L){
                ErrorCodeEnum errorCodeEnum = ErrorCodeEnum.FILE_SIZE_OUT_LIMIT;
                Logger.warn("TweetData", "image file out limit, max length is 5M");
                return errorCodeEnum;
            }
        }

        return ErrorCodeEnum.OK;
    }

    public void setThumb(Bitmap thumb){
        this.thumb = thumb;
    }

    public void setImagePaths(String[] paths){
        this.imagePaths = paths;
    }

    public void setFilePath(String filePath){
        this.filePath = filePath;
    }

    public String[] getImagePaths(){
        return imagePaths;
    }

    public String getFilePath(){
        return filePath;
    }

    public Bitmap getThumb(){
        return thumb;
    }
}
