package com.baidu.netdisk.novel.basecomponent.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reader's settings (page background, font size, night mode ...), kept in one preferences file.
 */
public class BDReaderPreferenceHelper {

    private static final String PREFERENCES_NAME = "bdreader_preferences";

    private static BDReaderPreferenceHelper sInstance;

    private final SharedPreferences mPreferences;

    private BDReaderPreferenceHelper(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (sInstance == null && context != null) {
            sInstance = new BDReaderPreferenceHelper(context.getApplicationContext());
        }
    }

    public static BDReaderPreferenceHelper getInstance() {
        return sInstance;
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
