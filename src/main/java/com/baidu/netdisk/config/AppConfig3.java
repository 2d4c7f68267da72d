package com.baidu.netdisk.config;

/**
 * A settings store (file "appconfig3"). getConfig, getPrefs and getSettings name the same
 * instance.
 */
public class AppConfig3 extends BasePreferences {

    private static final AppConfig3 INSTANCE = new AppConfig3();

    public static AppConfig3 getInstance() {
        return PreferenceStore.attach(INSTANCE, "appconfig3");
    }

    public static AppConfig3 getConfig() {
        return getInstance();
    }

    public static AppConfig3 getPrefs() {
        return getInstance();
    }

    public static AppConfig3 getSettings() {
        return getInstance();
    }
}
