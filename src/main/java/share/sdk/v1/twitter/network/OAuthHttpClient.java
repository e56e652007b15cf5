/*
 * Holds one OAuth session per sign-in. getRequestToken builds a fresh authorization with the app's
 * keys and asks for a request token, and getAccessToken makes the exchange on that same
 * authorization.
 */
package share.sdk.v1.twitter.network;

import cn.jiguang.share.twitter.TwitterAuthConfig;

import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;
import twitter4j.auth.OAuthAuthorization;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Twitter's OAuth token requests, made by twitter4j (its settings twitter4j.oauth.* give the
 * addresses): a request token for the app's keys and callback, then the user's token for the
 * verifier the sign-in page returned.
 */
public class OAuthHttpClient {
    /**
     * Null until getRequestToken runs and replaced by each call, so getAccessToken must follow the
     * request token it is given, on the same instance.
     */
    private OAuthAuthorization oauth;

    public RequestToken getRequestToken(TwitterAuthConfig config) throws TwitterException {
        oauth = new OAuthAuthorization(new ConfigurationBuilder().build());
        oauth.setOAuthConsumer(config.getConsumerKey(), config.getConsumerSecret());
        return oauth.getOAuthRequestToken(config.getCallbackUrl());
    }

    public AccessToken getAccessToken(RequestToken requestToken, String verifier) throws TwitterException {
        return oauth.getOAuthAccessToken(requestToken, verifier);
    }
}
