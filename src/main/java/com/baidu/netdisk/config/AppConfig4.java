package com.baidu.netdisk.config;

/**
 * The app's settings store (file "appconfig4"); getPreferences, getConfig and getPrefs name the
 * same instance.
 */
public class AppConfig4 extends BasePreferences {

    private static final AppConfig4 INSTANCE = new AppConfig4();

    public static AppConfig4 getInstance() {
        return PreferenceStore.attach(INSTANCE, "appconfig4");
    }

    public static AppConfig4 getPreferences() {
        return getInstance();
    }

    public static AppConfig4 getConfig() {
        return getInstance();
    }

    public static AppConfig4 getPrefs() {
        return getInstance();
    }

    /**
     * The signed-in account's own settings, which the network check reads beside this store.
     */
    public static PersonalConfig getPersonalConfig() {
        return PersonalConfig.getInstance();
    }
}
