package com.baidu.netdisk.config;

import com.baidu.netdisk.kernel.architecture.AppInfo;

/**
 * The app-wide settings store that no account owns (file AppInfo.SHARED_GLOBAL_CONFIG_NAME);
 * getConfig names the same instance.
 */
public class GlobalConfig extends BasePreferences {

    private static final GlobalConfig INSTANCE = new GlobalConfig();

    public static GlobalConfig getInstance() {
        return PreferenceStore.attach(INSTANCE, AppInfo.SHARED_GLOBAL_CONFIG_NAME);
    }

    public static GlobalConfig getConfig() {
        return getInstance();
    }
}
