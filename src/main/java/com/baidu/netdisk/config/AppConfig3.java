package com.baidu.netdisk.config;

/**
 * A settings store (file "appconfig3") read and written by the type of the value: Boolean,
 * Integer, Long, Float, Double or String. getConfig, getPrefs and getSettings name the same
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

    public void put(String key, Object value) {
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Float) {
            putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            putDouble(key, (Double) value);
        } else if (value != null) {
            putString(key, value.toString());
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T def) {
        if (!has(key)) {
            return def;
        }
        Object value;
        if (def instanceof Boolean) {
            value = getBoolean(key, (Boolean) def);
        } else if (def instanceof Integer) {
            value = getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            value = getLong(key, (Long) def);
        } else if (def instanceof Float) {
            value = getFloat(key, (Float) def);
        } else if (def instanceof Double) {
            value = getDouble(key, (Double) def);
        } else {
            value = getString(key, (String) def);
        }
        return (T) value;
    }
}
