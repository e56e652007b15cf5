package cn.jiguang.share.wechat;

/**
 * Stand-in for JShare's WeChat platform-name holder (the SDK is not served): the name the WeChat
 * chat share is looked up under.
 */
public class Wechat {
    public static final String Name = "Wechat";
}
