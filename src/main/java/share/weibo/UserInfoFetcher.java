/*
 * Fetches the authorized user's profile with a blocking HTTP GET whose URL carries the stored
 * access token and openid, then hands the raw body to the callback on the same thread.
 */
package share.weibo;

import app.net.HttpClient;

public class UserInfoFetcher implements Runnable {
    public final WeiboShareHelper helper;
    public final cn.jiguang.share.weibo.RequestCallback callback;

    public UserInfoFetcher(WeiboShareHelper helper, cn.jiguang.share.weibo.RequestCallback listener) {
        this.helper = helper;
        this.callback = listener;
    }

    @Override
    public void run() {
        StringBuilder url = new StringBuilder();
        url.append("https://api.weibo.com/2/users/show.json?");
        url.append("&access_token=" + WeiboShareHelper.getTokenCallback(helper).getDb().getAccessToken());
        url.append("&uid=" + WeiboShareHelper.getUserCallback(helper).getDb().getOpenId());

        final String result = HttpClient.getString(url.toString());
        // With a null callback the response is fetched and then dropped.
        if (callback != null) {
            callback.onResponse(result);
        }
    }
}
