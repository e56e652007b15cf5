/*
 * Handler on the PlatformManager worker looper that turns messages into manager work. A message
 * with what 1 loads configuration, using arg1 as the load mode and obj as the config map. A
 * message with what 2 runs init. Other what values are ignored.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

/**
 * 在工作线程中加载平台配置
 */

public class ConfigHandler extends Handler {
    public final PlatformManager manager;

    public ConfigHandler(PlatformManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // The cast is unchecked, and obj is null when the constructor chose load mode 1.
            case 1: PlatformManager.runLoadConfig(this.manager, message.arg1, (HashMap)message.obj);
                break;
            case 2: PlatformManager.runInit(this.manager);
                break;
        }
    }

}
