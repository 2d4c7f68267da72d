/*
 * Keeps key-value settings for one account in Android SharedPreferences, reached through one
 * shared instance. Callers must call init with a context and uid before use. Until then, and
 * whenever the account checker reports the account invalid, every put does nothing, every getter
 * returns its default, contains returns false and getAll returns null. Every accessor first passes
 * through load, which opens the preferences file lazily and caches it. reset clears all of this
 * and drops the instance, so the next getInstance builds an uninitialized one.
 */
package com.baidu.netdisk.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * 按帐号隔离的配置选项, 每个用户都有单独的配置选项
 */
@SuppressWarnings("unused")
public class SettingsManager {

    private static final String NAME = "netdisksettings";

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a partly built object.
     */
    private static volatile SettingsManager instance;
    /**
     * Set by init and cleared by reset; while false, load refuses all access even if the other
     * fields are set.
     */
    private boolean mInited;
    private String mName;
    private Context mContext;
    private SharedPreferences mSharedPreferences;
    /**
     * May be null, in which case load skips the account validity check entirely.
     */
    private IAccountChecker accountChecker;

    public static SettingsManager getInstance() {
        // The outer check avoids locking once the instance exists; the inner one stops two threads
        // that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager();
                }
            }
        }
        return instance;
    }

    /**
     * The preferences file name is the uid followed by NAME, so each account gets its own file.
     * For uid "123" the file is "123netdisksettings". Calling init again drops a file that is
     * already loaded, so the next use opens the file for the given uid.
     */
    public void init(Context context, String uid, IAccountChecker accountChecker) {
        mContext = context;
        mName = uid + NAME;
        mSharedPreferences = null;
        this.accountChecker = accountChecker;
        mInited = true;
    }

    /**
     * Clears all state and drops the shared instance
     **/
    public void reset() {
        mContext = null;
        mName = null;
        accountChecker = null;
        mSharedPreferences = null;
        mInited = false;
        // A caller still holding the old reference sees mInited false, so its reads return
        // defaults and its writes are dropped.
        instance = null;
    }

    public void putString(String key, String value) {
        if (load()) {
            // apply updates the in-memory values at once and writes to disk in the background, so
            // puts do not wait for the disk and report no failure.
            mSharedPreferences.edit().putString(key, value).apply();
        }
    }

    public void putBoolean(String key, boolean value) {
        if (load()) {
            mSharedPreferences.edit().putBoolean(key, value).apply();
        }
    }

    public void putFloat(String key, float value) {
        if (load()) {
            mSharedPreferences.edit().putFloat(key, value).apply();
        }
    }

    public void putInt(String key, int value) {
        if (load()) {
            mSharedPreferences.edit().putInt(key, value).apply();
        }
    }

    public void putStringSet(String key, Set<String> value) {
        if (load()) {
            mSharedPreferences.edit().putStringSet(key, value).apply();
        }
    }

    public void putLong(String key, long value) {
        if (load()) {
            mSharedPreferences.edit().putLong(key, value).apply();
        }
    }

    public boolean contains(String key) {
        return load() && mSharedPreferences.contains(key);
    }

    public Map<String, ?> getAll() {
        // Returns null rather than an empty map when the store cannot be used, so callers must
        // check for null.
        return load() ? mSharedPreferences.getAll() : null;
    }

    public String getString(String key) {
        // An absent key, or a store that cannot be used, yields the empty string.
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return load() ? mSharedPreferences.getString(key, defaultValue) : defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return load() ? mSharedPreferences.getBoolean(key, defaultValue) : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        return load() ? mSharedPreferences.getInt(key, defaultValue) : defaultValue;
    }

    public float getFloat(String key, float defaultValue) {
        return load() ? mSharedPreferences.getFloat(key, defaultValue) : defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        return load() ? mSharedPreferences.getLong(key, defaultValue) : defaultValue;
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return load() ? mSharedPreferences.getStringSet(key, defaultValue) : defaultValue;
    }

    /**
     * Returns true only when the store may be used. The account check runs on every call, so an
     * account that turns invalid blocks later reads and writes even though the preferences object
     * stays cached.
     */
    public boolean load() {
        if (!mInited) {
            return false;
        }

        if (accountChecker != null && !accountChecker.isAccountValid()) {
            return false;
        }

        if (mSharedPreferences == null) {
            // Opened only once after each init; init sets it back to null so a new uid opens its
            // own file here.
            mSharedPreferences = mContext.getSharedPreferences(mName, Context.MODE_PRIVATE);
        }
        return true;
    }
}
