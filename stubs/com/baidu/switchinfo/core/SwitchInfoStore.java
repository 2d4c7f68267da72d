/*
 * Stand-in for the switch-info SDK (com.baidu.switchinfo), which no registry serves: the loaded
 * switches, looked up by label (the first added wins); typed reads give the default when the value
 * is missing or of another kind.
 */
package com.baidu.switchinfo.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SwitchInfoStore {
    private final List<SwitchInfo> infos = new CopyOnWriteArrayList<>();

    public void add(SwitchInfo info) {
        infos.add(info);
    }

    public List<SwitchInfo> getSwitchInfos() {
        return infos;
    }

    public boolean has(String label) {
        return getValue(label) != null;
    }

    public Object getValue(String label) {
        for (SwitchInfo info : infos) {
            if (label != null && label.equals(info.getLabel())) {
                return info.getValue();
            }
        }
        return null;
    }

    public boolean getBoolean(String label, boolean defaultValue) {
        Object value = getValue(label);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public double getDouble(String label, double defaultValue) {
        Object value = getValue(label);
        return value instanceof Number ? ((Number) value).doubleValue() : defaultValue;
    }

    public int getInt(String label, int defaultValue) {
        Object value = getValue(label);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long getLong(String label, long defaultValue) {
        Object value = getValue(label);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public String getString(String label, String defaultValue) {
        Object value = getValue(label);
        return value != null ? String.valueOf(value) : defaultValue;
    }
}
