package com.baidu.abtest;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.abtest.data.ConfigItem;
import com.baidu.abtest.util.AuncelLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Experiment switches
 */
public class ExperimentSwitches {

    private static final String TAG = "ExperimentSwitches";

    private static final String EXPOSURE_KEY = "exposure";

    private Context mContext;

    /**
     * Keyed by sid. It is replaced as a whole by setSwitchJsonMap.
     */
    private ConcurrentHashMap<Integer, JSONObject> switchJsonMap;

    private List<ConfigItem> switchList;

    ExperimentSwitches(Context context){
        mContext = context;
        switchJsonMap = new ConcurrentHashMap<>();
        switchList = new ArrayList<>();
    }

    /**
     * Contents are cleared and refilled under the lock, so synchronized readers never see a
     * partial set.
     */
    synchronized void setSwitchJsonMap(HashMap<Integer, JSONObject> switchJsonMap) {
        this.switchJsonMap.clear();
        this.switchJsonMap.putAll(switchJsonMap);
        AuncelLogger.d(TAG, "setSwitchJSonMap, experiment count = " + this.switchJsonMap.size());
    }

    synchronized void setSwitchList(List<ConfigItem> switchList) {
        this.switchList.clear();
        this.switchList.addAll(switchList);
    }

    /**
     * Linear scan in list order, so when labels repeat the first match wins. A null or empty key
     * always returns null. Callers hold the instance lock.
     */
    private ConfigItem findSwitch(String key) {
        if (!TextUtils.isEmpty(key)) {
            for (ConfigItem switchItem: switchList) {
                String switchLabel = switchItem.getLabel();
                if (!TextUtils.isEmpty(switchLabel) && key.equals(switchLabel)) {
                    return switchItem;
                }
            }
        }
        return null;
    }

    /**
     * get raw value, cannot find value, return null
     */
    public synchronized Object getValue(String key) {
        ConfigItem switchItem = findSwitch(key);
        if (switchItem != null) {
            return switchItem.getValue();
        }
        return null;
    }
    /**
     * get boolean value for specified key ,if key not exist or parse error  return default data which filled by users
     */
    boolean getBoolean(String key, boolean defaultValue) {
        // Only a stored Boolean counts; a string such as "true" returns the default.
        Object value = getValue(key);
        if (value != null) {
            if (value instanceof Boolean ) {
                return (Boolean) value;
            }
        }
        return defaultValue;
    }

    /**
     * get double value for specified key ,if key not exist or parse error  return default data which filled by users
     */
    double getDouble(String key, double defaultValue) {
        Object value = getValue(key);
        if (value != null ) {
            if (value instanceof Double) {
                return (double) value;
            }
            // Any other Number is converted, so an Integer 2 gives 2.0.
            if (value instanceof Number) {
                return ((Number) value).doubleValue();
            }
        }
        return defaultValue;
    }

    /**
     * get int value for specified key ,if key not exist or parse error  return default data which filled by users
     */
    int getInt(String key, int defaultValue) {
        Object value = getValue(key);
        if (value != null ) {
            if (value instanceof Integer) {
                return (int) value;
            }
            // A Double or Long is narrowed with intValue, so 2.9 gives 2 and a long outside the
            // int range wraps.
            if (value instanceof Number) {
                return ((Number) value).intValue();
            }
        }
        return defaultValue;
    }

    /**
     * get long value for specified key ,if key not exist or parse error  return default data which filled by users
     */
    long getLong(String key, long defaultValue) {
        Object value = getValue(key);
        if (value != null ) {
            if (value instanceof Long) {
                return (long) value;
            }
            if (value instanceof Number) {
                return ((Number) value).longValue();
            }
        }
        return defaultValue;

    }

    /**
     * get String value for specified key ,if key not exist or parse error  return default data which filled by users
     */
    String getString(String key, String defaultValue) {
        Object value = getValue(key);
        if (value != null ) {
            // Any non-null value is stringified, so Boolean true gives "true" and the default is
            // used only for a missing or null value.
            return String.valueOf(value);
        }
        return defaultValue;
    }

    synchronized JSONObject getRawFlags() {
        JSONObject result = new JSONObject();
        try {
            for (ConfigItem switchItem: switchList) {
                String label = switchItem.getLabel();
                Object value = switchItem.getValue();
                if (!TextUtils.isEmpty(label) && value != null) {
                    // A JSONException here ends the loop, so entries added before it are kept and
                    // the rest are lost.
                    result.put(label, value);
                }
            }

        } catch (JSONException e) {
            AuncelLogger.e(TAG, " getRawFlags JSONException", e);
        }
        return result;
    }

    /**
     * This read is synchronized and returns null when the sid is absent.
     */
    synchronized JSONObject getSwitchJson(int sid) {
        return switchJsonMap.get(sid);
    }

    synchronized boolean has(String key) {
         return findSwitch(key) != null;
    }
}
