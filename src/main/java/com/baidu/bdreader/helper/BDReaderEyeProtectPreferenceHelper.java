package com.baidu.bdreader.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reader's eye-protect setting, kept in its own preferences so that open screens can listen
 * for its change.
 */
public class BDReaderEyeProtectPreferenceHelper {

    private static final String EYE_PROTECT_MODE = "eye_protect_mode";
    private static BDReaderEyeProtectPreferenceHelper sInstance;

    private final SharedPreferences mPreferences;

    private BDReaderEyeProtectPreferenceHelper(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences("bdreader_eye_protect", Context.MODE_PRIVATE);
    }

    public static synchronized BDReaderEyeProtectPreferenceHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BDReaderEyeProtectPreferenceHelper(context);
        }
        return sInstance;
    }

    public boolean isEyeProtectMode() {
        return mPreferences.getBoolean(EYE_PROTECT_MODE, false);
    }

    public void setEyeProtectMode(boolean open) {
        mPreferences.edit().putBoolean(EYE_PROTECT_MODE, open).apply();
    }

    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        mPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        mPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
