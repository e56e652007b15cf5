package cn.jiguang.share.wechat;

/**
 * Stand-in for the JShare SDK's WeChat platform (a share service, not served): its name, which a
 * share is addressed to.
 */
public class Wechat {
    public static final String Name = "Wechat";
}
