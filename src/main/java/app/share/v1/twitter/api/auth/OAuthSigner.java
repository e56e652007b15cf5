/*
 * Builds the header from a default twitter4j configuration and the consumer key and secret. It
 * adds the user's token and a realm only when they are given, puts the form fields in as
 * HttpParameters, and lets twitter4j sign the resulting HttpRequest.
 */
package app.share.v1.twitter.api.auth;

import cn.jiguang.share.twitter.TwitterAuthConfig;
import cn.jiguang.share.twitter.data.TwitterAuthToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import twitter4j.HttpParameter;
import twitter4j.HttpRequest;
import twitter4j.RequestMethod;
import twitter4j.auth.AccessToken;
import twitter4j.auth.OAuthAuthorization;
import twitter4j.conf.ConfigurationBuilder;

/**
 * The OAuth 1.0a Authorization header of a Twitter request, signed by twitter4j with the app's
 * keys and the user's token, over the method, the address and the form fields given (null: none).
 */
public class OAuthSigner {
    public String sign(TwitterAuthConfig config, TwitterAuthToken token, String realm, String method, String url, Map<String, String> params) {
        OAuthAuthorization oauth = new OAuthAuthorization(new ConfigurationBuilder().build());
        oauth.setOAuthConsumer(config.getConsumerKey(), config.getConsumerSecret());
        // With no token, the request is signed with the consumer keys alone.
        if (token != null) {
            oauth.setOAuthAccessToken(new AccessToken(token.token, token.secret));
        }
        if (realm != null) {
            oauth.setOAuthRealm(realm);
        }
        // These fields enter the signature base string, so a body field sent but not passed here
        // makes the signature fail on the server.
        List<HttpParameter> fields = new ArrayList<>();
        if (params != null) {
            for (Map.Entry<String, String> field : params.entrySet()) {
                fields.add(new HttpParameter(field.getKey(), field.getValue()));
            }
        }
        HttpParameter[] signed = fields.toArray(new HttpParameter[0]);
        // method must be an exact RequestMethod name such as "POST". "post" makes valueOf throw
        // IllegalArgumentException.
        return oauth.getAuthorizationHeader(new HttpRequest(RequestMethod.valueOf(method), url, signed, oauth, null));
    }
}
