/*
 * Lazy singleton that wraps a private SharedPreferences file for eye-protect settings, with a
 * boolean get and a synchronous put.
 */
package com.baidu.searchbox.reader.eyeprotect;

import android.content.Context;
import android.content.SharedPreferences;

public class FBReaderEyeProtectPreferenceHelper {

    public static final String BDREADER_PREFERENCES = "fbreader_eye_protect";

    public static final String KEY_EYE_PROTECT_MODE = "fbreader_eye_protect_mode";

    private SharedPreferences preferences;

    private SharedPreferences.Editor editor;

    private static FBReaderEyeProtectPreferenceHelper instance;

    private FBReaderEyeProtectPreferenceHelper(Context context) {
        preferences = context.getSharedPreferences(BDREADER_PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized FBReaderEyeProtectPreferenceHelper getInstance(Context context) {
        // Only the first caller's context is used; later contexts are ignored.
        if (instance == null) {
            instance = new FBReaderEyeProtectPreferenceHelper(context);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public boolean putBoolean(String key, boolean value) {
        // One editor is created on the first write and reused for every later put.
        if (editor == null) {
            editor = preferences.edit();
        }
        editor.putBoolean(key, value);
        // commit writes synchronously and returns whether the write succeeded, and putBoolean
        // passes that result on.
        return editor.commit();
    }

}
