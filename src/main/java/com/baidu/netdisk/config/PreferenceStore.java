package com.baidu.netdisk.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.netdisk.kernel.AppContext;

/**
 * A SharedPreferences file behind the settings stores; each put is applied at once. Doubles are
 * kept as their long bits.
 */
class PreferenceStore {

    private final SharedPreferences prefs;
    private final Context context;

    PreferenceStore(Context context, String name) {
        this.context = context;
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Gives the settings object the store of the given name in the application's context once
     * the application has set it (again when another application has set its own); until then it
     * keeps none.
     */
    static <T extends BasePreferences> T attach(T preferences, String name) {
        Context context = AppContext.Companion.getContext();
        if (context != null && (preferences.store == null || preferences.store.context != context)) {
            preferences.store = new PreferenceStore(context, name);
        }
        return preferences;
    }

    void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    void put(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    void put(String key, double value) {
        prefs.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    void put(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    boolean get(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    int get(String key, int def) {
        return prefs.getInt(key, def);
    }

    float get(String key, float def) {
        return prefs.getFloat(key, def);
    }

    double get(String key, double def) {
        return prefs.contains(key) ? Double.longBitsToDouble(prefs.getLong(key, 0)) : def;
    }

    long get(String key, long def) {
        return prefs.getLong(key, def);
    }

    String get(String key, String def) {
        return prefs.getString(key, def);
    }

    boolean has(String key) {
        return prefs.contains(key);
    }

    void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    void clear() {
        prefs.edit().clear().apply();
    }
}
