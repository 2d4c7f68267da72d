package com.baidu.netdisk.utils.system;

import java.lang.reflect.Method;

/**
 * Reads the device's system properties (android.os.SystemProperties, which apps reach only by
 * reflection).
 */
public final class SystemPropertyReader {

    private SystemPropertyReader() {
    }

    /**
     * The property's value, or defaultValue when it is unset or can't be read.
     */
    public static String getProperty(String key, String defaultValue) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
