/*
 * An immutable snapshot of the installed Weibo app, filled in once by SignUtils. isInstalled
 * answers with the enabled flag, which is also true when the app's enabled state could not be
 * read.
 */
package share.weibo;

/**
 * The Weibo app on the phone: its package, the version of its share interface (the app's version
 * code), and whether it is enabled.
 */
public class WeiboInfo {
    private final String packageName;
    private final int version;
    private final boolean enabled;

    public WeiboInfo(String packageName, int version, boolean enabled) {
        this.packageName = packageName;
        this.version = version;
        this.enabled = enabled;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getVersion() {
        return version;
    }

    public boolean isInstalled() {
        return enabled;
    }
}
