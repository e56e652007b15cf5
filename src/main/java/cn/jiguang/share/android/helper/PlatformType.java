/*
 * Enum whose constants pair an implementing class name with a config entry name, and whose ordinal
 * serves as the platform index.
 */
package cn.jiguang.share.android.helper;

/**
 * The platform table: each platform's name, the class that implements it, the JGShareSDK.xml entry
 * it reads its keys from, and its index. PlatformManager builds the platforms from it.
 */
public enum PlatformType {
    /**
     * Entries may share a config name: the three Wechat ones, QQ and QZone, and both SinaWeibo
     * ones each read the same keys.
     */
    Wechat("share.wechat.WeChatTextShare", "Wechat"),
    WechatMoments("share.wechat.WeChatMediaShare", "Wechat"),
    WechatFavorite("share.wechat.WeChatImageShare", "Wechat"),
    QQ("app.qqshare.QQPlatform", "QQ"),
    QZone("app.qqshare.QZonePlatform", "QQ"),
    SinaWeibo("share.weibo.WeiboShare", "SinaWeibo"),
    SinaWeiboMessage("share.weibo.WeiboWebpageShare", "SinaWeibo"),
    Twitter("app.share.twitter.TwitterPlatform", "Twitter"),
    JChatPro("app.share.jchatpro.JChatPlatform", "JChatPro");

    private final String className;
    private final String configName;

    PlatformType(String className, String configName) {
        this.className = className;
        this.configName = configName;
    }

    /** The implementing class's name. */
    public String getClassName() {
        return className;
    }

    /** The config entry's name. */
    public String getConfigName() {
        return configName;
    }

    /** The index a platform is given, under which it finds its entry again. */
    public int getIndex() {
        // The index is the ordinal, so inserting or reordering constants shifts the index of every
        // later platform; add new ones at the end.
        return ordinal();
    }
}
