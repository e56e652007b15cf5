/*
 * Drives Twitter login, sharing and profile fetch for a TwitterPlatform as one process-wide
 * handler. Share and profile requests first check that the platform holds a valid token. If it
 * does not, they launch TwitterAuthActivity; when its code 1001 result returns, handleAuthResult
 * stores the new token and resumes the pending request chosen by the inherited state field (9
 * share, 8 profile). Work runs as ShareTask or UserInfoTask on one background thread, and their
 * callbacks report back through the static accessors, with thrown errors turned into a code by
 * handleError.
 */
package app.share.twitter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.twitter.TwitterAuthConfig;
import cn.jiguang.share.twitter.TwitterAuthException;
import cn.jiguang.share.twitter.TwitterException;
import cn.jiguang.share.twitter.TwitterShareException;
import cn.jiguang.share.twitter.data.TwitterAuthToken;

import d.b.v1.a.login.AuthFlowHandler;
import sdk.share.platform.common.request.HttpConfig;
import app.util.Logger;
import share.sdk.v1.core.platform.PlatformBase;
import cn.jiguang.share.android.api.ShareParams;
import share.tweet.ImageTweetData;
import share.tweet.TweetData;
import share.tweet.UrlTweetData;
import share.tweet.VideoTweetData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TwitterHelper extends AuthFlowHandler {
    private static TwitterHelper instance;
    /**
     * A single worker thread, so share and profile requests run one at a time in the order
     * submitted.
     */
    private final ExecutorService executor;
    private final HttpConfig httpConfig;
    /**
     * Copied from the platform by initialize only while it is still null, so the first non-null
     * config the helper sees is kept, even for later platforms.
     */
    private TwitterAuthConfig authConfig = null;
    /**
     * Token and secret pair used by both tasks. It is loaded from the token store on initialize
     * and replaced after each successful login.
     */
    private TwitterAuthToken authToken;


    private TwitterHelper() {
        executor = Executors.newSingleThreadExecutor();
        httpConfig = new HttpConfig();
        // Both timeouts are in milliseconds, 30 seconds each.
        httpConfig.connectTimeout = 30000;
        httpConfig.readTimeout = 30000;
    }

    private TwitterAuthConfig getAuthConfig() {
        return this.authConfig;
    }


    /**
     * True only when the params carry a non-empty video path; checkResult and share type 3 use
     * this as the video side.
     */
    private boolean hasTextContent(ShareParams params) {
        return !TextUtils.isEmpty(params.getVideoPath());
    }

    /**
     * True when any image source is present: a non-empty image array, a non-empty image path, or a
     * bitmap that has not been recycled. A recycled bitmap counts as absent.
     */
    private boolean hasMediaContent(ShareParams params) {
        String[] imagePaths = params.getImageArray();
        String nativeVideoPath = params.getImagePath();
        Bitmap imageData = params.getImageData();
        return imagePaths != null && imagePaths.length > 0 || !TextUtils.isEmpty(nativeVideoPath) || imageData != null && !imageData.isRecycled();
    }

    private VideoTweetData buildParams(ShareParams params) {
        VideoTweetData videoData = new VideoTweetData(params.getShareType());
        videoData.setVideoPath(params.getVideoPath());
        return videoData;
    }

    private ImageTweetData buildMediaParams(ShareParams params) {
        ImageTweetData imageData = new ImageTweetData(params.getShareType());
        imageData.setImagePaths(params.getImageArray());
        imageData.setThumb(params.getImageData());
        imageData.setFilePath(params.getImagePath());
        return imageData;
    }

    /**
     * Maps the share type to a tweet request. Type 1 is plain text and type 2 a link with image
     * content. Type 3 is a link with video if a video path is set, else images if any are present,
     * else nothing inside, and type 5 is a link with video. Any other type gives null, which
     * onFail reports as a share error. For example, type 3 with only an image path yields a
     * UrlTweetData wrapping an ImageTweetData.
     */
    private TweetData buildShareParams(ShareParams shareParams) {
        if (shareParams == null) {
            return null;
        }
        TweetData result = null;
        int type = shareParams.getShareType();
        String content = shareParams.getText();
        switch (type) {
            case 1:
                result = new TweetData(type);
                break;
            case 2:
                result = new UrlTweetData(type);
                ((UrlTweetData) result).setInnerTweet(buildMediaParams(shareParams));
                ((UrlTweetData) result).setUrl(shareParams.getUrl());
                break;
            case 3:
                result = new UrlTweetData(type);
                if (hasTextContent(shareParams)) {
                    ((UrlTweetData) result).setInnerTweet(buildParams(shareParams));
                } else if (hasMediaContent(shareParams)) {
                    ((UrlTweetData) result).setInnerTweet(buildMediaParams(shareParams));
                }
                ((UrlTweetData) result).setUrl(shareParams.getUrl());
                break;
            case 5:
                result = new UrlTweetData(type);
                ((UrlTweetData) result).setInnerTweet(buildParams(shareParams));
                ((UrlTweetData) result).setUrl(shareParams.getUrl());
                break;
        }
        // Text is applied to every kind of request, including the plain type 1 one.
        if (result != null) {
            result.setText(content);
        }
        return result;
    }

    /**
     * Finishes a login. On success it turns the returned extras into an AccessTokenInfo, saves it,
     * rebuilds authToken and resumes the request that started the login.
     */
    private void handleAuthResult(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK && result != null) {
            String token = result.getStringExtra("tk");
            String tokenSecret = result.getStringExtra("ts");
            String screenName = result.getStringExtra("screen_name");
            // A missing user id reads as 0, so the open id becomes "0".
            long userId = result.getLongExtra("user_id", 0);
            AccessTokenInfo auth = new AccessTokenInfo(result.getExtras());
            auth.setOpenid(String.valueOf(userId));
            auth.setToken(token);
            // The token secret is kept in the refresh-token slot.
            auth.setRefreshToken(tokenSecret);

            Logger.info("TwitterHelper", "auth succ:" + auth);

            saveAccessToken(auth);

            authToken = new TwitterAuthToken(token, tokenSecret);

            // State 8 resumes a profile fetch through onCancel, and state 9 resumes a share
            // through onFail with the params saved on the platform. Any other state completes the
            // login itself with the token info.
            int requestType = state;

            if (requestType == 8) {
                onCancel();
            } else if (requestType == 9) {
                onFail(authContext.getShareParams());
            } else {
                authContext.notifyComplete(requestType, auth);
            }
        } else {
            Throwable throwable = new TwitterAuthException("Authorize failed.");
            // A cancel from TwitterAuthActivity arrives here with result code 0, and its
            // auth_error exception replaces the generic one.
            if (result != null && result.hasExtra("auth_error")) {
                throwable = (Throwable) result.getSerializableExtra("auth_error");
            }
            handleError(throwable);
        }
    }

    /**
     * getRequestType and getRequestCode both return the same state value, which the callbacks pass
     * on as the request type.
     */
    public static int getRequestType(TwitterHelper authActivity) {
        return authActivity.state;
    }

    public static int getRequestCode(TwitterHelper authActivity) {
        return authActivity.state;
    }

    public static PlatformBase getPlatformOf(TwitterHelper authActivity) {
        return authActivity.authContext;
    }

    private void notifyError(ErrorCodeEnum error) {
        authContext.notifyErrorCode(state, error);
    }

    /**
     * Picks an error code. A TwitterException's own code wins; otherwise, or when that code is 0,
     * state 9 gives SHARE_FAIL, state 8 GET_USRINFO_FAIL and state 1 AUTH_FAIL, and any other
     * state leaves 0. A null throwable reports COMMON_ERROR.
     */
    private void handleError(Throwable t) {
        if (t != null) {
            int errCode = 0;
            if (t instanceof TwitterException) {
                errCode = ((TwitterException) t).errorcode;
            }

            if (errCode == 0) {
                if (state == 9) {
                    errCode = ErrorCodeEnum.SHARE_FAIL.getCode();
                } else if (state == 8) {
                    errCode = ErrorCodeEnum.GET_USRINFO_FAIL.getCode();
                } else if (state == 1) {
                    errCode = ErrorCodeEnum.AUTH_FAIL.getCode();
                }
            }

            authContext.notifyError(state, errCode, t);
        } else {
            authContext.notifyError(state, ErrorCodeEnum.COMMON_ERROR.getCode(), t);
        }
    }

    /**
     * Lazily creates the one instance under the lock inherited from AuthFlowHandler, checking
     * again inside so two racing callers cannot both construct it.
     */
    public static TwitterHelper getInstance() {
        if (instance == null) {
            synchronized (AuthFlowHandler.lock) {
                if (instance == null) {
                    instance = new TwitterHelper();
                }
            }
        }
        return instance;
    }

    public static TwitterAuthConfig authConfigOf(TwitterHelper helper) {
        return helper.authConfig;
    }

    public static PlatformBase getPlatformRef(TwitterHelper helper) {
        return helper.authContext;
    }

    public static void reportErrorOf(TwitterHelper helper, Throwable e) {
        helper.handleError(e);
    }

    public static TwitterAuthToken getAuthTokenOf(TwitterHelper helper) {
        return helper.authToken;
    }

    public static TwitterAuthConfig getConfigOf(TwitterHelper helper) {
        return helper.getAuthConfig();
    }

    public HttpConfig getHttpConfig() {
        return httpConfig;
    }

    public ExecutorService getExecutor() {
        return executor;
    }


    /**
     * Starts the login screen with the current config; the plat argument is not used.
     */
    @Override
    public void doAuthorize(String plat) {
        TwitterAuthActivity activity = new TwitterAuthActivity(this.getAuthConfig(), this);
        activity.start(this.authContext.getContext(), null);
    }

    @Override
    public void launch() {
    }

    /**
     * Validates share params before sharing and reports every rejection with state 9. It rejects a
     * missing consumer key, a missing secret, null params, a type other than 1, 2, 3 or 5, or both
     * a video path and image content. For example, type 4 gives INVALID_MEDIATYPE, and a video
     * path plus an image array gives IMAGE_VIDEO_TOGETTHER.
     */
    @Override
    public boolean checkResult(ShareParams params) {
        if (TextUtils.isEmpty(authConfig.getConsumerKey())) {
            Logger.warn("TwitterHelper", "missing consumerKey, please check JGShareSDK.xml and try again.");
            authContext.notifyErrorCode(9, ErrorCodeEnum.MISS_APPID);
            return false;
        } else if (TextUtils.isEmpty(authConfig.getConsumerSecret())) {
            Logger.warn("TwitterHelper", "missing ConsumerSecret, please check JGShareSDK.xml and try again.");
            authContext.notifyErrorCode(9, ErrorCodeEnum.MISS_APPSECRET);
            return false;
        } else if (params == null) {
            Logger.warn("TwitterHelper", "shareparams is null");
            authContext.notifyErrorCode(9, ErrorCodeEnum.MISS_SHARE_PARAMS);
            return false;
        } else {
            int type = params.getShareType();
            if (type != 1 && type != 2 && type != 5 && type != 3) {
                Logger.warn("TwitterHelper", authContext.getPlatformName() + " not support share this type:" + params.getShareType());
                authContext.notifyErrorCode(9, ErrorCodeEnum.INVALID_MEDIATYPE);
                return false;
            } else {
                boolean textNotEmpty = this.hasTextContent(params);
                boolean mediaNotEmpty = this.hasMediaContent(params);
                if (textNotEmpty && mediaNotEmpty) {
                    Logger.warn("TwitterHelper", "can't share image and video together");
                    authContext.notifyErrorCode(9, ErrorCodeEnum.IMAGE_VIDEO_TOGETTHER);
                    return false;
                } else {
                    return true;
                }
            }
        }

    }

    @Override
    public void onError(int types, Throwable t) {
    }

    /**
     * Fetches the user profile on the worker thread when the token is valid. Otherwise it starts a
     * login, and handleAuthResult calls this method again when state is 8.
     */
    @Override
    public void onCancel() {
        if (authContext.isAuthValid()) {
            Logger.info("TwitterHelper", "getUserInfo...");

            getExecutor().execute(new UserInfoTask(this));
        } else {
            Logger.info("TwitterHelper", "token is invalid, will get acctoken first.");
            doAuthorize(null);
        }
    }

    @Override
    public void showPage(Activity owner, String codeUrl) {
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public String getAuthUrl() {
        return null;
    }

    @Override
    public String getPlatform() {
        return null;
    }


    /**
     * Shares the given params when the token is valid: it builds the tweet request, lets it
     * validate itself and queues a ShareTask. Without a valid token it starts a login, and
     * handleAuthResult calls back here with the platform's saved params when state is 9.
     */
    @Override
    public void onFail(ShareParams shareParams) {
        getAuthContext().getContext();
        if (authContext.isAuthValid()) {

            Logger.info("TwitterHelper", "share...");

            TweetData request = buildShareParams(shareParams);
            if (request == null) {
                Logger.warn("TwitterHelper", "share fail, process share params fail.");
                handleError(new TwitterShareException("share fail, process share params fail."));
                return;
            }

            // Any code other than OK is reported with the current state, and nothing is queued.
            ErrorCodeEnum errorCode = request.validate();
            if (errorCode != ErrorCodeEnum.OK) {
                notifyError(errorCode);
                return;
            }

            getExecutor().execute(new ShareTask(this, request));
        } else {
            Logger.info("TwitterHelper", "token is invalid, will get acctoken first.");
            doAuthorize(null);
        }
    }


    /**
     * Binds the helper to a platform; the other methods read the authContext and authConfig set
     * here. A valid stored token is loaded into authToken so no new login is needed.
     */
    public void initialize(PlatformBase platform) {
        setAuthContext(platform);

        if (platform.isAuthValid()) {
            String token = getAuthContext().getTokenStore().getAccessToken();
            String tokenSecret = getAuthContext().getTokenStore().getTokenSecret();
            authToken = new TwitterAuthToken(token, tokenSecret);
        }

        if (authConfig == null) {
            authConfig = ((TwitterPlatform) getAuthContext()).getAuthConfig();
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (authContext == null) {
            Logger.warn("TwitterHelper", "onActivityResult  null == platform");
        } else {
            // Only code 1001, the one TwitterAuthActivity uses, is handled as a login result, but
            // the activity is finished for any code.
            if (requestCode == 1001) {
                handleAuthResult(resultCode, data);
            }

            if (activity != null) {
                activity.finish();
            }

        }
    }

}
