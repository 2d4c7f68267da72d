package com.baidu.netdisk.config;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Values kept by key for the life of the process; a stored object is returned as it is, so a
 * stored list can be added to in place.
 */
public class DefaultPreference {

    private static final DefaultPreference INSTANCE = new DefaultPreference();

    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public static DefaultPreference getInstance() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void remove(String key) {
        values.remove(key);
    }
}
