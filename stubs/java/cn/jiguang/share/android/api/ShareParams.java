package cn.jiguang.share.android.api;

/**
 * Stand-in for the JShare SDK's share parameters (a share service, not served): what to share.
 */
public class ShareParams {
    private int shareType;
    private String text;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setText(String text) {
        this.text = text;
    }
}
