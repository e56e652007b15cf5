package cn.jiguang.share.android.api;

import android.graphics.Bitmap;

/**
 * Stand-in for JShare's share request (the SDK is not served), which is also the platforms' own
 * ShareParams: what to share, set by the caller, and the scene a WeChat platform picks.
 */
public class ShareParams {
    private int shareType;
    private int scene;
    private String text;
    private String title;
    private String url;
    private String imagePath;
    private String imageUrl;
    private Bitmap image;
    private String summary;
    private String description;
    private String linkTitle;
    private String musicUrl;
    private Bitmap musicImage;
    private String webUrl;
    private String webTitle;
    private String webDescription;
    private String webThumb;
    private String videoPath;
    private String[] imageArray;
    private boolean hidden;
    private String appName;
    private String appUrl;
    private String pkgNameOnClick;
    private String classNameOnClick;
    private String extraOnClick;
    private String callbackUrlOnFail;

    public int getShareType() { return shareType; }
    public void setShareType(int shareType) { this.shareType = shareType; }
    public int getScene() { return scene; }
    public void setScene(int scene) { this.scene = scene; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    /**
     * Unlike JShare's ShareParams, which has a setter for each field, this stub sets only the
     * share type, scene, text, title, url and image path, so the getters from here on always
     * return null, or false for isHidden.
     */
    public String getImageUrl() { return imageUrl; }
    public Bitmap getImage() { return image; }
    public Bitmap getImageData() { return image; }
    public String getSummary() { return summary; }
    public String getDescription() { return description; }
    public String getLinkTitle() { return linkTitle; }
    public String getMusicUrl() { return musicUrl; }
    public Bitmap getMusicImage() { return musicImage; }
    public String getWebUrl() { return webUrl; }
    public String getWebTitle() { return webTitle; }
    public String getWebDescription() { return webDescription; }
    public String getWebThumb() { return webThumb; }
    public String getVideoPath() { return videoPath; }
    public String[] getImageArray() { return imageArray; }
    /** QQ: the hidden flag sent with the share. */
    public boolean isHidden() { return hidden; }
    public String getAppName() { return appName; }
    public String getAppUrl() { return appUrl; }
    public String getPkgNameOnClick() { return pkgNameOnClick; }
    public String getClassNameOnClick() { return classNameOnClick; }
    public String getExtraOnClick() { return extraOnClick; }
    public String getCallbackUrlOnFail() { return callbackUrlOnFail; }
}
