/*
 * Keeps a cached night-mode flag in step with two preference files and forwards provider-mode
 * calls to the night context. The static initializer loads the cached flag from the
 * NOVEL_NIGHT_MODE file and registers a listener on the night_mode_prefs_name file. setNightMode
 * updates the cache, writes the novel file only on a change, and commits PREFS_NIGHT_MODE on every
 * call. That commit can fire the listener, which reruns setNightMode with the stored value and
 * posts a NovelNightEvent. The provider and listener methods use only NightContextHolder's
 * context, not the cached flag.
 */
package com.baidu.searchbox.skin;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.skin.callback.NightModeChangeListener;
import com.baidu.searchbox.skin.event.NovelNightEvent;
import com.baidu.searchbox.skin.ioc.NightContextHolder;

import java.lang.ref.WeakReference;

public final class SkinManager {

    private static final String PREFS_NAME_KEY = "night_mode_prefs_name";
    private static final String PREFS_NIGHT_MODE_KEY = "PREFS_NIGHT_MODE";

    private static final String NOVEL_NIGHT_MODE_PREFS = "NOVEL_NIGHT_MODE";
    private static final String NOVEL_NIGHT_MODE_KEY = "novel_night_mode";

    /**
     * SharedPreferences keeps its change listeners weakly, so this static field is what keeps the
     * listener alive.
     */
    private static SharedPreferences.OnSharedPreferenceChangeListener nightModeListener
            = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Runs for a change to any key in that file and reads PREFS_NIGHT_MODE each time; the
            // nested setNightMode writes back the same value.
            boolean isNight = sharedPreferences.getBoolean(PREFS_NIGHT_MODE_KEY, false);
            setNightMode(isNight);
            EventBusWrapper.post(new NovelNightEvent(isNight));
        }
    };

    private static SharedPreferences prefs;

    private static boolean isNightMode;

    static {
        SharedPreferences defaultPrefes = AppRuntime.getAppContext().getSharedPreferences(NOVEL_NIGHT_MODE_PREFS, Context.MODE_PRIVATE);
        prefs = AppRuntime.getAppContext().getSharedPreferences(PREFS_NAME_KEY, Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(nightModeListener);
        // Assigning prefsRef before its declaration is legal; the declaration below has no
        // initializer, so this value is kept.
        prefsRef = new WeakReference<>(defaultPrefes);
        isNightMode = defaultPrefes.getBoolean(NOVEL_NIGHT_MODE_KEY, false);
    }

    private static WeakReference<SharedPreferences> prefsRef;

    /**
     * 防止 new
     */
    private SkinManager() {

    }

    public static void setNightMode(boolean nightMode) {
        // The weak reference can be cleared; the file is then fetched again and the flag reloaded
        // from disk, which replaces any value set by updateNightModeCache.
        boolean isPrefsNull = prefsRef == null || prefsRef.get() == null;
        if (isPrefsNull) {
            SharedPreferences preferences = AppRuntime.getAppContext().getSharedPreferences(NOVEL_NIGHT_MODE_PREFS, Context.MODE_PRIVATE);
            prefsRef = new WeakReference<>(preferences);
            isNightMode = preferences.getBoolean(NOVEL_NIGHT_MODE_KEY, false);

        }
        // The novel file is written only when the value changes; apply writes it to disk
        // asynchronously.
        if (isNightMode != nightMode) {
            isNightMode = nightMode;
            prefsRef.get().edit().putBoolean(NOVEL_NIGHT_MODE_KEY, nightMode).apply();
        }
        // Synchronous commit on every call, even when the value is unchanged.
        prefs.edit().putBoolean(PREFS_NIGHT_MODE_KEY, nightMode).commit();
    }

    public static boolean isNightModeEnabled() {
        boolean isPrefsNull = prefsRef == null || prefsRef.get() == null;
        if (isPrefsNull) {
            SharedPreferences preferences = AppRuntime.getAppContext().getSharedPreferences(NOVEL_NIGHT_MODE_PREFS, Context.MODE_PRIVATE);
            prefsRef = new WeakReference<>(preferences);
            isNightMode = preferences.getBoolean(NOVEL_NIGHT_MODE_KEY, false);
        }
        return isNightMode;
    }

    /**
     * 设置日夜间模式
     */
    public static void setProviderNightMode(boolean nightMode) {
        // Acts on NightContextHolder's context only; isNightMode and both preference files are
        // untouched.
        NightContextHolder.getNightContext().setNightMode(nightMode);
    }

    public static boolean isProviderNightMode() {
        return NightContextHolder.getNightContext().isNightModeOn();
    }

    /**
     * 添加日夜间模式改变监听
     */
    public static void addNightModeListener(Object obj, NightModeChangeListener listener) {
        NightContextHolder.getNightContext().addNightModeListener(obj, listener);
    }

    /**
     * 移除日夜间模式改变监听
     */
    public static void removeNightModeListener(Object obj) {
        NightContextHolder.getNightContext().unbindNightTarget(obj);
    }

    /**
     * 更新日夜间模式缓存
     */
    public static void updateNightModeCache(boolean nightModeCache) {
        // Changes only the in-memory flag; no file is written, so a later reload after the weak
        // reference clears brings back the stored value.
        isNightMode = nightModeCache;
    }

}
