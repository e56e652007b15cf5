/*
 * Only writes a debug log line with the app's package name and the message's identifier; it
 * returns nothing and changes no state.
 */
package share.wechat;

import android.content.Context;

import app.util.Logger;
import cn.jiguang.share.wechat.b.WeChatMediaObject;

/**
 * Notes each media object handed to WeChat, before its request is built.
 */
public class WeChatApiRegistry {
    public static void register(Context context, WeChatMediaObject message) {
        Logger.d("WeChatApiRegistry", context.getPackageName() + " sends " + message.getIdentifier());
    }
}
