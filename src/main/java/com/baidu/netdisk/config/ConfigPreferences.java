package com.baidu.netdisk.config;

import java.util.Map;
import java.util.Properties;

/**
 * The server-distributed configs (file "config_preferences"): each config name holds its value
 * and "&lt;name&gt;_version" its version, both as text.
 */
public class ConfigPreferences extends BasePreferences {

    private static final ConfigPreferences INSTANCE = new ConfigPreferences();

    public static ConfigPreferences getInstance() {
        return PreferenceStore.attach(INSTANCE, "config_preferences");
    }

    /**
     * Versions are stored as text, so an int is read back by parsing it.
     */
    @Override
    public int getInt(String key, int def) {
        String value = getString(key, null);
        if (value == null) {
            return def;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Stores every entry; true once they are all written, false when there is no store.
     */
    public boolean updateConfigs(Properties properties) {
        if (store == null) {
            return false;
        }
        for (Map.Entry<Object, Object> entry : properties.entrySet()) {
            putString(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        return true;
    }
}
