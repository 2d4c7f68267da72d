/*
 * Build config getter that ignores both key and default, answering false, zero or null for every
 * lookup.
 */
package com.baidu.config;

import com.baidu.searchbox.buildconfig.IBuildConfigGetter;

public class DefaultBuildConfigGetter implements IBuildConfigGetter {

    @Override
    public boolean getBoolean(String key, String defaultValue) {
        // The default arrives as a String for every type and is never parsed.
        return false;
    }

    @Override
    public short getShort(String key, String defaultValue) {
        return 0;
    }

    @Override
    public int getInt(String key, String defaultValue) {
        return 0;
    }

    @Override
    public long getLong(String key, String defaultValue) {
        return 0;
    }

    @Override
    public float getFloat(String key, String defaultValue) {
        return 0;
    }

    @Override
    public double getDouble(String key, String defaultValue) {
        return 0;
    }

    @Override
    public String getString(String key, String defaultValue) {
        // Returns null, not the passed default, so callers must handle null.
        return null;
    }

    @Override
    public int getInteger(String key, String defaultValue) {
        return 0;
    }
}
