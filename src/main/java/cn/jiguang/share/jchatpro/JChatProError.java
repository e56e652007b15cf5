/*
 * Maps JChat Pro error codes to enum constants that carry a code and a description.
 */
package cn.jiguang.share.jchatpro;

/**
 * The errors of JChat Pro shares that the share SDK's codes do not cover: the code, getCode(), and
 * its description, getDesc(); fromCode(code) finds the error of a code JChat Pro answers with.
 */
public enum JChatProError {
    MISS_AUTH(40028, "miss auth, please check JGShareSDK.xml.");

    private final int code;
    private final String desc;

    JChatProError(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /** The error of that code, or null for a code of no error here. */
    public static JChatProError fromCode(int code) {
        // Linear scan over values(): fromCode(40028) gives MISS_AUTH, any other code gives null,
        // which callers must check; codes must stay unique since the first match wins.
        for (JChatProError error : values()) {
            if (error.code == code) {
                return error;
            }
        }
        return null;
    }
}
