package com.baidu.netdisk.config;

/**
 * The app's global settings store (file "appconfig2"); getPreferences, getGlobalPreferences and
 * editor name the same instance.
 */
public class AppConfig2 extends BasePreferences {

    private static final AppConfig2 INSTANCE = new AppConfig2();

    public static AppConfig2 getInstance() {
        return PreferenceStore.attach(INSTANCE, "appconfig2");
    }

    public static AppConfig2 getPreferences() {
        return getInstance();
    }

    public static AppConfig2 getGlobalPreferences() {
        return getInstance();
    }

    public static AppConfig2 editor() {
        return getInstance();
    }
}
