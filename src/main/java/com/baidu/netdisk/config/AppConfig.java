package com.baidu.netdisk.config;

/**
 * A settings store of the app (file "appconfig"); getPreferences, preferences, getPrefs and
 * sharedPreferences name the same instance.
 */
public class AppConfig extends BasePreferences {

    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return PreferenceStore.attach(INSTANCE, "appconfig");
    }

    public static AppConfig getPreferences() {
        return getInstance();
    }

    public static AppConfig preferences() {
        return getInstance();
    }

    public static AppConfig getPrefs() {
        return getInstance();
    }

    public static AppConfig sharedPreferences() {
        return getInstance();
    }
}
