/*
 * Builds a one-off twitter4j client from the app's keys and the user's token and secret, fetches
 * the profile for userId, and hands its raw JSON to the callback. Any failure goes to onFailure
 * instead.
 */
package share.sdk.v1.twitter.network.api;

import cn.jiguang.share.twitter.TwitterAuthConfig;
import cn.jiguang.share.twitter.TwitterCallback;
import cn.jiguang.share.twitter.data.TwitterAuthToken;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.TwitterObjectFactory;
import twitter4j.conf.ConfigurationBuilder;

/**
 * The Twitter API calls the platform makes itself, through twitter4j: a user's profile, as the
 * JSON Twitter answers with.
 */
public class TwitterApi {
    public static void requestUserInfo(TwitterAuthToken token, TwitterAuthConfig config, String userId, TwitterCallback<String> callback) {
        try {
            // JSON storing must be on for getRawJSON to return the response text. The request runs
            // on the calling thread, which must not be the main thread.
            Twitter twitter = new TwitterFactory(new ConfigurationBuilder().setJSONStoreEnabled(true)
                    .setOAuthConsumerKey(config.getConsumerKey()).setOAuthConsumerSecret(config.getConsumerSecret())
                    .setOAuthAccessToken(token.token).setOAuthAccessTokenSecret(token.secret).build()).getInstance();
            // A userId that is not a decimal long, such as null or "abc", throws here and reaches
            // onFailure.
            callback.onSuccess(TwitterObjectFactory.getRawJSON(twitter.showUser(Long.parseLong(userId))));
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }
}
