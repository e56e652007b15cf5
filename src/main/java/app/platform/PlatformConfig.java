/*
 * Two-level map of platform settings, from platform name to key to value. getConfigs returns the
 * live map, so callers fill it in place.
 */
package app.platform;

import java.util.HashMap;

/**
 * Platform keys given in code instead of in assets/JGShareSDK.xml, by platform name, then by key.
 */
public class PlatformConfig {
    private final HashMap<String, HashMap<String, String>> configs = new HashMap<>();

    public HashMap<String, HashMap<String, String>> getConfigs() {
        return configs;
    }
}
