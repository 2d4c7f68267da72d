package com.baidu.netdisk.config;

/**
 * A settings store of the app (file "appconfigstore").
 */
public class AppConfigStore extends BasePreferences {

    private static final AppConfigStore INSTANCE = new AppConfigStore();

    public static AppConfigStore getInstance() {
        return PreferenceStore.attach(INSTANCE, "appconfigstore");
    }
}
