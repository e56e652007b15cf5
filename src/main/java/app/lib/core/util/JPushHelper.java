/*
 * Eagerly created singleton that takes alias operation results from the push receiver and only
 * writes the alias and error code to the debug log under the JIGUANG tag.
 */
package app.lib.core.util;

import android.content.Context;

import app.util.Logger;
import cn.jpush.android.api.JPushMessage;

/**
 * 别名/标签操作结果的处理（推送接收器 onAliasOperatorResult 交来）：记录设置的别名和结果码（0 为成功）。
 */
public class JPushHelper {
    private static final JPushHelper INSTANCE = new JPushHelper();

    public static JPushHelper getInstance() {
        return INSTANCE;
    }

    public void handleMessage(Context context, JPushMessage message) {
        Logger.debug("JIGUANG", "alias " + message.getAlias() + " errorCode " + message.getErrorCode());
    }
}
