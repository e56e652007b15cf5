/*
 * A tweet made of text plus a link, optionally wrapping another tweet. getText() joins the two
 * parts, and validate() runs the base text checks, then the url rules, then the inner tweet's own
 * validate().
 */
package share.tweet;

import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;

import app.util.Logger;

public class UrlTweetData extends TweetData {
    private String url;
    private TweetData innerTweet;

    public UrlTweetData(int type){
        super(type);
    }

    @Override
    public String getText() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(text)){
            sb.append(text);
        }

        if (!TextUtils.isEmpty(url)){
            if (sb.length()>0){
                sb.append(' ');
            }
            sb.append(url);
        }
        return sb.toString();
    }

    @Override
    public ErrorCodeEnum validate() {
        // The base check reads the text field, not getText(), so its 140-char limit applies to the
        // text without the url. A base failure is returned without checking the url.
        ErrorCodeEnum errorCodeEnum =super.validate();
        if (errorCodeEnum == ErrorCodeEnum.OK){
            if (3 == type && TextUtils.isEmpty(url)){
                ErrorCodeEnum errorCodeEnum2 = ErrorCodeEnum.URL_EMPTY;
                Logger.warn("TweetData", errorCodeEnum2.getDesc());
                return errorCodeEnum2;
            }

            if (!TextUtils.isEmpty(url)){
                if (!url.startsWith("http") && !url.startsWith("https")){
                    Logger.warn("TweetData", "url should be starts with http or https");
                    return ErrorCodeEnum.ILLEGAL_URL;
                }

                if (url.length() > 140){
                    ErrorCodeEnum errorCodeEnum2 = ErrorCodeEnum.URL_SIZE_OUT_LIMIT;
                    Logger.warn("TweetData", errorCodeEnum2.getDesc() + ", url  max length is 140");
                    return errorCodeEnum2;
                }

                int len=(TextUtils.isEmpty(text)) ? 0 : text.length();
                // Text and url are summed as stored: a 100-char text with a 41-char url gives 141
                // and fails with TEXT_URL_OUT_LIMIT.
                if (url.length() + len > 140){
                    ErrorCodeEnum errorCodeEnum2 = ErrorCodeEnum.TEXT_URL_OUT_LIMIT;
                    Logger.warn("TweetData", errorCodeEnum2.getDesc() + ", url + text max length is 140");
                    return errorCodeEnum2;
                }
            }

            // The inner tweet's result, OK or an error, becomes the return value.
            if (innerTweet != null){
              errorCodeEnum= innerTweet.validate();
            }
        }
        return errorCodeEnum;
    }

    public void setInnerTweet(TweetData innerTweet){
        this.innerTweet = innerTweet;
    }

    public void setUrl(String url){
        this.url = url;
    }

    public TweetData getInnerTweet(){
        return innerTweet;
    }
}
