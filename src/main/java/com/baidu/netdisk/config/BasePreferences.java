/*
 * Wraps a PreferenceStore in typed getters and setters that tolerate a missing store. While store
 * is null, put and remove do nothing, get returns its default, and has returns false. close clears
 * the store and drops it, returning the object to that state. The generic put and get route a
 * value to the typed method that matches its runtime type, or the type of the default. commit and
 * asyncCommit do nothing in this class.
 */
package com.baidu.netdisk.config;

abstract class BasePreferences {

    /**
     * Package-private and never assigned in this class, so it stays null until set from within the
     * package.
     */
    PreferenceStore store;

    public void putBoolean(String key, boolean value) {
        if (store == null) {
            return;
        }
        store.put(key, value);
    }

    public void putInt(String key, int value) {
        if (store == null) {
            return;
        }
        store.put(key, value);
    }

    public void putFloat(String key, float value) {
        if (store == null) {
            return;
        }
        store.put(key, value);
    }

    public void putDouble(String key, double value) {
        if (store == null) {
            return;
        }
        store.put(key, value);
    }

    public void putLong(String key, long value) {
        if (store == null) {
            return;
        }
        store.put(key, value);
    }

    public void putString(String key, String value) {
        if (store == null) {
            return;
        }
        store.put(key, value);
    }

    public boolean getBoolean(String key, boolean def) {
        if (store == null) {
            return def;
        }
        return store.get(key, def);
    }

    /**
     * The getters without a default fall back to false, -1 for int and long, 0 for float and
     * double, and "" for String. A stored -1 therefore looks the same as a missing key.
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public int getInt(String key, int def) {
        if (store == null) {
            return def;
        }
        return store.get(key, def);
    }

    public int getInt(String key) {
        return getInt(key, -1);
    }

    public float getFloat(String key, float def) {
        if (store == null) {
            return def;
        }
        return store.get(key, def);
    }

    public float getFloat(String key) {
        return getFloat(key, 0);
    }

    public double getDouble(String key, double def) {
        if (store == null) {
            return def;
        }
        return store.get(key, def);
    }

    public double getDouble(String key) {
        return getDouble(key, 0);
    }

    public long getLong(String key, long def) {
        if (store == null) {
            return def;
        }
        return store.get(key, def);
    }

    public long getLong(String key) {
        return getLong(key, -1);
    }

    public String getString(String key, String def) {
        if (store == null) {
            return def;
        }
        return store.get(key, def);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public boolean has(String key) {
        if (store == null) {
            return false;
        }
        return store.has(key);
    }

    public void remove(String key) {
        if (store == null) {
            return;
        }
        store.remove(key);
    }

    /**
     * After close the store is null, so later reads return defaults instead of failing.
     */
    public void close() {
        if (store != null) {
            store.clear();
            store = null;
        }
    }

    public void asyncCommit() {
    }

    public void commit() {
    }

    /**
     * put and get choose the stored type by the value's type: Boolean, Integer, Long, Float, Double
     * or String.
     */
    public void put(String key, Object value) {
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Float) {
            putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            putDouble(key, (Double) value);
        } else if (value != null) {
            putString(key, value.toString());
        }
    }

    /**
     * A null default falls to the String branch, so an existing key is read with getString, and a
     * missing key returns null.
     */
    public Object get(String key) {
        return get(key, null);
    }

    /**
     * Checks has first, so a missing key returns def unchanged. A def that is not Boolean,
     * Integer, Long, Float or Double is cast to String, so a default of another type, such as a
     * List, throws ClassCastException when the key exists. The final cast to T is unchecked.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T def) {
        if (!has(key)) {
            return def;
        }
        Object value;
        if (def instanceof Boolean) {
            value = getBoolean(key, (Boolean) def);
        } else if (def instanceof Integer) {
            value = getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            value = getLong(key, (Long) def);
        } else if (def instanceof Float) {
            value = getFloat(key, (Float) def);
        } else if (def instanceof Double) {
            value = getDouble(key, (Double) def);
        } else {
            value = getString(key, (String) def);
        }
        return (T) value;
    }
}
