package cn.jpush.android.api;

/**
 * Stand-in for JPush's tag/alias operation result (a push service, not served): the alias and the
 * result code (0 is success).
 */
public class JPushMessage {
    private String alias;
    /**
     * Nothing in this stub sets these fields, so a result always reads a null alias and code 0,
     * unlike JPush, which fills them from the operation.
     */
    private int errorCode;

    public String getAlias() {
        return alias;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
