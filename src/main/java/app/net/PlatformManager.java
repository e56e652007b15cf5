/*
 * Loads per-platform configuration and builds the matching Platform objects on a private
 * HandlerThread. The constructor posts one load message to ConfigHandler, which calls back into
 * loadConfig on the worker thread. loadConfig fills configs from either the bundled asset XML or a
 * caller-supplied map, then creates PlatformBase subclasses by reflection into platforms and
 * platformMap. getPlatform, getPlatforms and getConfigValue share the instance lock with
 * loadConfig, so they wait while a load runs. If called before the worker starts that load, they
 * return empty or null.
 */
package app.net;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.helper.PlatformType;

import app.platform.PlatformConfig;
import share.sdk.v1.core.platform.PlatformBase;
import app.util.Logger;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 用来管理各个平台的配置以及对应的 Platform 对象
 */

public class PlatformManager {
    private Context context;
    private String appKey;
    /**
     * Maps a config name to its attribute map of name to value. Only keys equal to a PlatformType
     * config name produce platforms.
     */
    public HashMap<String, HashMap<String, String>> configs;
    /**
     * Built platforms in creation order; cleared and refilled by each build.
     */
    private ArrayList<Platform> platforms;
    private int initState;
    /**
     * Looks up built platforms by registered name and is refilled from platforms.
     */
    private HashMap<String, Platform> platformMap;

    private final HandlerThread workerThread;

    private Handler handler;

    public PlatformManager(Context context, String appKey, PlatformConfig platformConfig) {
        // Keeping the application context means platforms built by reflection do not retain a
        // shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
        this.platforms = new ArrayList();
        this.configs = new HashMap();
        this.platformMap = new HashMap();
        this.initState = 0;

        // The thread must be started before getLooper, which waits until the thread's looper
        // exists.
        workerThread = new HandlerThread("PlatformManager");
        workerThread.start();
        handler = new ConfigHandler(this, workerThread.getLooper());

        // what 1 selects the load branch in ConfigHandler. arg1 2 means use the supplied map; arg1
        // 1 means read the asset file.
        Message msg = handler.obtainMessage(1);
        if (platformConfig != null) {
            HashMap<String, HashMap<String, String>> configs = platformConfig.getConfigs();
            msg.arg1 = 2;
            msg.obj = configs;
        } else {
            msg.arg1 = 1;
        }
        // Loading is asynchronous, so the constructor returns before any platform exists.
        handler.sendMessage(msg);

    }

    /**
     * Holding the instance lock across parsing and building keeps the synchronized readers from
     * seeing a half-built list. Entries already in configs survive a later load.
     */
    private synchronized void loadConfig(int loadmode, HashMap<String, HashMap<String, String>> configs) {
        long current = System.currentTimeMillis();
        this.parseConfig(loadmode, configs);
        this.buildPlatforms();
    }
    /**
     * 解析参数信息
     */
    private void parseConfig(int loadmode, HashMap<String, HashMap<String, String>> configs) {
        Logger.d("PlatformManager", "parseConfig way :" + loadmode);
        // Mode 1 reads the asset file; any other mode uses the map argument.
        if (loadmode == 1) {
            InputStream is = null;

            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                // With namespaces on, getName returns the local name, so a prefixed tag still
                // matches a platform name.
                factory.setNamespaceAware(true);
                //创建XML解析的实例
                XmlPullParser pullParser = factory.newPullParser();
                //尝试去获取JGShareSDK.xml 获取不到换成 JGShareSDK.conf
                try {
                    is = this.context.getAssets().open("JGShareSDK.xml");
                } catch (Throwable e) {
                    is = this.context.getAssets().open("JGShareSDK.conf");
                }
                //设置文件编码
                pullParser.setInput(is, "utf-8");
                //遍历解析事件直到文档结束
                for (int eventType = pullParser.getEventType(); eventType != 1; eventType = pullParser.next()) {
                    // Every start tag, including the document's root element, becomes a configs
                    // entry keyed by its tag name. A repeated tag name replaces the earlier entry
                    // entirely.
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            //获取平台名称
                            String name = pullParser.getName();
                            //解析配置参数
                            HashMap<String, String> config = new HashMap();
                            int count = pullParser.getAttributeCount();
                            for (int i = 0; i < count; ++i) {
                                // Values are trimmed, so an attribute written as " abc " is stored
                                // as "abc".
                                config.put(pullParser.getAttributeName(i), pullParser.getAttributeValue(i).trim());
                            }

                            // The Twitter entry gets a default callback URL when its tag has no
                            // CallbackUrl attribute.
                            if (PlatformType.Twitter.name().equals(name) && config.get("CallbackUrl") == null) {
                                config.put("CallbackUrl", "twittersdk://callback");
                            }

                            this.configs.put(name, config);
                    }
                }

                is.close();
            } catch (Throwable e) {
                // Any failure, including neither asset file being present, is only logged. Entries
                // parsed before the failure stay in configs.
                Logger.error("PlatformManager", "parseConfig error,please check your config:make sure assets include JGShareSDK.xml:" + e.getMessage());
            }
        } else if (configs != null && !configs.isEmpty()) {
            // Keys already present are kept, so an earlier load wins over the supplied map. The
            // inner maps are stored by reference.
            Iterator iterator = configs.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (!this.configs.containsKey(key)) {
                    this.configs.put(key, configs.get(key));
                }
            }
        } else {
            // Reached for both a null map and an empty map.
            Logger.error("PlatformManager", "platform configs is empty, please use PlatformConfig to set plarformconfig");
        }

    }

    /**
     * 根据已解析的配置创建各平台对象
     */
    private void buildPlatforms() {
        // With no configs, the previous platform list and map are left as they were.
        if (this.configs != null && !this.configs.isEmpty()) {
            this.platforms.clear();
            this.platformMap.clear();
            HashMap<String, ArrayList<PlatformType>> types = new HashMap();
            // Groups every PlatformType under its config name. Several types can share one name,
            // so a single config entry can yield several platforms. For example, two types with
            // config name X are both built when configs holds X.
            Iterator iterator = Arrays.asList(PlatformType.values()).iterator();

            ArrayList list;
            //按平台名称对平台类型分组
            while (iterator.hasNext()) {
                //遍历平台类型
                PlatformType platform = (PlatformType) iterator.next();
                if (platform != null) {
                    String type = platform.getConfigName();
                    list = (ArrayList) types.get(type);
                    if (list == null) {
                        list = new ArrayList();
                    }

                    list.add(platform);
                    types.put(type, (ArrayList<PlatformType>) list);
                }
            }
            //遍历不同型号平台的配置集合
            boolean needlog;
            // needlog is set for each accepted entry and cleared after the first success, so "has
            // configured" is logged once per config name.
            for (Iterator platformIt = this.configs.entrySet().iterator(); platformIt.hasNext(); needlog = false) {
                Map.Entry<String, HashMap<String, String>> entry = (Map.Entry) platformIt.next();
                if (entry != null) {
                    String type = entry.getKey();
                    // Keys that match no config name, such as an XML root tag, are skipped.
                    if (TextUtils.isEmpty(type) || !types.containsKey(type)) {
                        continue;
                    }

                    list = (ArrayList) types.get(type);
                    if (list == null) {
                        continue;
                    }

                    needlog = true;

                    //遍历该名称下的平台类型
                    for (int i = 0; i < list.size(); ++i) {
                        PlatformType platform = (PlatformType) list.get(i);
                        if (platform != null) {
                            //平台实现类的类名
                            String className = platform.getClassName();
                            int pos = platform.getIndex();

                            try {
                                //反射找到平台对应的Class类型
                                Class clazz = Class.forName(className);
                                //获取一个构造函数用来构造平台对象
                                Constructor constructor = clazz.getConstructor(Context.class);
                                //修改访问权限
                                constructor.setAccessible(true);
                                //构造平台对象
                                Object platformObj = constructor.newInstance(this.context);
                                // Objects that do not extend PlatformBase are dropped without a
                                // log.
                                if (platformObj == null || !(platformObj instanceof PlatformBase)) {
                                    continue;
                                }
                                PlatformBase pf = (PlatformBase) platformObj;

                                pf.setPlatformIndex(pos);
                                this.platforms.add(pf);

                                if (needlog) {
                                    needlog = false;
                                    Logger.d("PlatformManager", "platform " + type + " has configured");
                                }
                            } catch (Throwable e) {
                                Logger.warn("PlatformManager", "new Intstance fail:" + e);
                                Logger.error("PlatformManager", type + " configure fail, please check project config: make sure jshare-"
                                        + type.toLowerCase() + "-android-x.y.z.jar has build in your project.");
                                // The first failure for a config name, such as a missing class,
                                // skips the remaining types under that name.
                                break;
                            }
                        }
                    }

                    // The map is refilled from the whole list after each config entry. A later
                    // platform with the same registered name replaces an earlier one.
                    Iterator<Platform> pfIt = this.platforms.iterator();
                    while (pfIt.hasNext()) {
                        Platform platform = pfIt.next();
                        this.platformMap.put(platform.getRegisteredName(), platform);
                    }

                }
            }

        }
    }

    /**
     * Returns null when the type has no config or the key is absent.
     */
    public synchronized String getConfigValue(String type, String key) {
        HashMap<String, String> config = (HashMap) this.configs.get(type);
        return config != null ? config.get(key) : null;
    }
    /**
     * Returns the internal list itself, so callers see later rebuilds, and any change they make
     * alters the manager's list.
     */
    public synchronized List<Platform> getPlatforms() {
        return this.platforms;
    }

    /**
     * Matches enum constant names exactly, not config names. It takes no lock because it reads no
     * instance state.
     */
    public boolean isKnownPlatform(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        } else {
            PlatformType[] types = PlatformType.values();
            PlatformType[] all = types;
            int count = types.length;

            for (int index = 0; index < count; ++index) {
                PlatformType platform = all[index];
                if (platform != null && platform.name().equals(name)) {
                    return true;
                }
            }

            return false;
        }
    }

    public synchronized Platform getPlatform(String name) {
        // Null until the worker has built the platform, or when no platform is registered under
        // that name.
        return this.platformMap.get(name);
    }

    private void init() {

    }

    /**
     * These static bridges let ConfigHandler reach the private init and loadConfig from the worker
     * thread.
     */
    public static void runInit(PlatformManager manager) {
        manager.init();
    }

    /**
     * configs is the raw map from the message; load mode 1 ignores it.
     */
    public static void runLoadConfig(PlatformManager manager, int loadmode, HashMap configs) {
        manager.loadConfig(loadmode, configs);
    }
}
