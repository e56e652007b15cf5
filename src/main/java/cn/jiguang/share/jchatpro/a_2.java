package cn.jiguang.share.jchatpro;

/**
 * The errors of JChat Pro shares that the share SDK's codes do not cover: the code, a(), and its
 * description, c(); b(code) finds the error of a code JChat Pro answers with.
 */
public enum a_2 {
    MISS_AUTH(40028, "miss auth, please check JGShareSDK.xml.");

    private final int code;
    private final String desc;

    a_2(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int a() {
        return code;
    }

    public String c() {
        return desc;
    }

    /** The error of that code, or null for a code of no error here. */
    public static a_2 b(int code) {
        for (a_2 error : values()) {
            if (error.code == code) {
                return error;
            }
        }
        return null;
    }
}
