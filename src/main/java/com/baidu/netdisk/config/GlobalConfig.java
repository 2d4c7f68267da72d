package com.baidu.netdisk.config;

/**
 * The settings store that every account shares (file "globalconfig"); getConfig names the same
 * instance.
 */
public class GlobalConfig extends BasePreferences {

    private static final GlobalConfig INSTANCE = new GlobalConfig();

    public static GlobalConfig getInstance() {
        return PreferenceStore.attach(INSTANCE, "globalconfig");
    }

    public static GlobalConfig getConfig() {
        return getInstance();
    }
}
