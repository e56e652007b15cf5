/*
 * Holds a tweet's text and a numeric type and checks them in validate(), which subclasses override
 * or extend.
 */
package share.tweet;

import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;

import app.util.Logger;

public class TweetData{
    public String text;
    public int type = 0;

    public TweetData(int type){
        this.type=type;
    }

    public String getText(){
        return text;
    }

    public void setText(String text){
        this.text = text;
    }

    public ErrorCodeEnum validate(){
        // Only type 1 requires text; other types may have none.
        if (1==type){
            if (TextUtils.isEmpty(text)){
                ErrorCodeEnum errorCodeEnum = ErrorCodeEnum.TEXT_EMPTY;
                Logger.warn("TweetData", errorCodeEnum.getDesc());
                return errorCodeEnum;
            }
        }

        if (!TextUtils.isEmpty(text)){
            // The limit counts UTF-16 chars from String.length(): 140 passes, while 141 returns
            // TEXT_SIZE_OUT_LIMIT.
            if (text.length() > 140){
                ErrorCodeEnum errorCodeEnum = ErrorCodeEnum.TEXT_SIZE_OUT_LIMIT;
                Logger.warn("TweetData", errorCodeEnum.getDesc() +
                ", max length is 140, current is "+ text.length());
                return errorCodeEnum;
            }
        }

        return ErrorCodeEnum.OK;
    }

}
