package share.wechat;

import android.content.Context;

import app.util.Logger;
import cn.jiguang.share.wechat.b.f_2;

/**
 * Notes each media object handed to WeChat, before its request is built.
 */
public class WeChatApiRegistry {
    public static void register(Context context, f_2 message) {
        Logger.d("WeChatApiRegistry", context.getPackageName() + " sends " + message.getIdentifier());
    }
}
