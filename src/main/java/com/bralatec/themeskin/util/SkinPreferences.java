/*
 * Static helpers that read and write single values in one private SharedPreferences file, named by
 * PREFERENCE_NAME and used by every method here. Each put opens the file, writes one key and
 * commits it synchronously, returning whether the write succeeded. Each get opens the same file
 * and returns the stored value or a default.
 */
package com.bralatec.themeskin.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SkinPreferences {
    /**
     * SharedPreferences file name
     */
    public static final String PREFERENCE_NAME = "netdisk_skin_prefer";

    /**
     * Throwing even from inside the class keeps it from being instantiated, including through
     * reflection.
     */
    private SkinPreferences() {
        /* cannot be instantiated */
        throw new AssertionError();
    }

    public static boolean putString(Context ctx, String key, String value) {
        // If a key holds a value of another type, the matching getter throws ClassCastException,
        // so each key should be written and read with one type.
        SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Returns null when the key is absent, so callers must handle null as well as an empty string.
     */
    public static String getString(Context ctx, String key) {
        return getString(ctx, key, null);
    }

    public static String getString(Context ctx, String key, String defaultValue) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    public static boolean putInt(Context ctx, String key, int value) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    /**
     * Defaults to -1 when absent, so a missing key cannot be told apart from a stored -1.
     */
    public static int getInt(Context ctx, String key) {
        return getInt(ctx, key, -1);
    }

    public static int getInt(Context ctx, String key, int defaultValue) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }

    public static boolean putLong(Context ctx, String key, long value) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * Same -1 default as getInt, widened to long.
     */
    public static long getLong(Context ctx, String key) {
        return getLong(ctx, key, -1);
    }

    public static long getLong(Context ctx, String key, long defaultValue) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }

    public static boolean putFloat(Context ctx, String key, float value) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    /**
     * The int -1 is widened to -1.0f as the default.
     */
    public static float getFloat(Context ctx, String key) {
        return getFloat(ctx, key, -1);
    }

    public static float getFloat(Context ctx, String key, float defaultValue) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getFloat(key, defaultValue);
    }

    public static boolean putBoolean(Context ctx, String key, boolean value) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * Absent keys read as false.
     */
    public static boolean getBoolean(Context ctx, String key) {
        return getBoolean(ctx, key, false);
    }

    public static boolean getBoolean(Context ctx, String key, boolean defaultValue) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }
}
