package cn.jiguang.share.weibo;

/**
 * Told the body of a Weibo request's answer (null when it failed).
 */
public interface e_2 {
    void a(String result);
}
