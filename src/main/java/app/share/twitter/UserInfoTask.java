/*
 * Runnable queued on the helper's worker thread that requests the profile for the open id in the
 * token store, using the helper's current token and config.
 */
package app.share.twitter;

import share.sdk.v1.twitter.network.api.TwitterApi;

public class UserInfoTask implements Runnable {
    public final TwitterHelper helper;

    public UserInfoTask(TwitterHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        String userId = helper.getAuthContext().getTokenStore().getOpenId();
        TwitterApi.requestUserInfo(TwitterHelper.getAuthTokenOf(helper), TwitterHelper.getConfigOf(helper), userId, new UserInfoCallback(this));
    }
}
