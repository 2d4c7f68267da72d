/*
 * Forwards typed get and put calls for strings, ints and longs to UbcGlobal's storage through one
 * shared instance. The nested holder class delays creating it until getInstance first runs, and
 * the private constructor blocks any other instances.
 */
package com.baidu.ubc;

public class UbcPrefs {
    private static final class PrefsHolder {
        private static final UbcPrefs instance = new UbcPrefs();
    }

    public static UbcPrefs getInstance() {
        return PrefsHolder.instance;
    }

    private UbcPrefs() {
    }

    public void putString(String key, String value) {
        UbcGlobal.putString(key, value);
    }

    public String getString(String key, String defaultValue) {
        return UbcGlobal.getString(key, defaultValue);
    }

    public void putInt(String key, int value) {
        UbcGlobal.putInt(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return UbcGlobal.getInt(key, defaultValue);
    }

    public void putLong(String key, long value) {
        UbcGlobal.putLong(key, value);
    }

    public long getLong(String key, long defaultValue) {
        return UbcGlobal.getLong(key, defaultValue);
    }
}
