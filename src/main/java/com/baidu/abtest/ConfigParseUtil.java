/*
 * Turns a server A/B test configuration JSON into the live state of the ExperimentManager. Every
 * entry point runs parseBaseConfig first, which sets intervals and the file size limit and saves
 * version data, and then parseExperiments. parseExperiments builds new maps of experiments, switch
 * JSON and config items, and only at the end installs them on the statistic processor and the
 * switches holder. An experiment takes the server's new component values when isNeedLoad or its
 * own is_immediate flag is true. Otherwise its previous bucket and switches are kept, and in debug
 * builds server values for allowed components may be laid over them. The filtered entry point
 * always passes isNeedLoad as false.
 */
package com.baidu.abtest;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.abtest.config.ExperimentConfigSaver;
import com.baidu.abtest.data.ConfigItem;
import com.baidu.abtest.data.Experiment;
import com.baidu.abtest.util.AuncelLogger;
import com.baidu.searchbox.config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParseUtil {
    private static final String TAG = "ConfigParseUtil";
    /**
     * Server intervals arrive in seconds and are stored in milliseconds, e.g. upload_interval 3600
     * becomes 3,600,000.
     */
    private static final int MILLIS_PER_SECOND = 1000;

    private ConfigParseUtil() {
    }

    /**
     * 服务器传来 config
     *
     * @param configStr 从服务器下载的最新的格式
     * @param isNeedLoad 如果是true，则直接使用下载的组件值，而不是原有的值
     */
    static void parseConfig(Context context, JSONObject configStr, 
            boolean isNeedLoad) {
        ExperimentManager manager = ExperimentManager.getInstance(context);
        AuncelLogger.d(TAG, "start parse config, isNeedLoad now: " + isNeedLoad
                + " configue: " + configStr.toString());
        long start = System.currentTimeMillis();
        parseBaseConfig(manager, configStr);
        parseExperiments(manager, configStr, null, isNeedLoad);
        long end = System.currentTimeMillis();
        AuncelLogger.d(TAG, "parseExperimentConfig consume Time : " + (end - start));
    }
    
    /**
     * A null or empty string does nothing. Malformed JSON is logged and dropped before any manager
     * state is touched.
     */
    static void parseConfigString(Context context, String config, 
            boolean isNeedLoad) {
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject configStr = new JSONObject(config);
                parseConfig(context, configStr, isNeedLoad);
            } catch (JSONException e) {
                AuncelLogger.e(TAG, "parse config JSONException!", e);
            }
        }
    }
    
    /**
     * Same parsing as parseConfigString, but experiments that are not immediate keep their old
     * values, except that listed components may take server values in debug builds.
     */
    static void parseFilteredConfigString(Context context, String config, 
            List<String> allowedComps) {
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject configStr = new JSONObject(config);
                parseFilteredConfig(context, configStr, allowedComps);
            } catch (JSONException e) {
                AuncelLogger.e(TAG, "parse config JSONException!", e);
            }
        }
    }
    
    /**
     * @param configStr
     * @param allowedComps 允许使用服务器提供的值的组件
     */
    private static void parseFilteredConfig(Context context, JSONObject configStr, 
            List<String> allowedComps) {
        ExperimentManager manager = ExperimentManager.getInstance(context);
        long start = System.currentTimeMillis();
        parseBaseConfig(manager, configStr);
        // Passing false means only experiments flagged is_immediate load their new buckets and
        // component values.
        parseExperiments(manager, configStr, allowedComps, false);
        long end = System.currentTimeMillis();
        AuncelLogger.d(TAG, "parseExperimentConfig consume Time : " + (end - start));
    }
    
    
    /**
     * All five required keys are read before any setter runs, so a missing version,
     * upload_interval, grit_intval, log_size or client_id aborts with no change. A missing
     * app_version is allowed and yields an empty string through optString.
     */
    private static void parseBaseConfig(ExperimentManager manager, 
            JSONObject configStr) {
        try {
            // The version is compared as a string, so a numeric 12 and a string "12" count as
            // equal.
            String configVer = String.valueOf(configStr.get("version"));
            long upLoadInterval = configStr.getLong("upload_interval");
            long checkInterval = configStr.getLong("grit_intval");
            int maxFileSize = configStr.getInt("log_size");
            String clientId = configStr.getString("client_id");
            String appId = configStr.optString("app_version");
            ExperimentConfig config = manager.getConfig();
            // Intervals and file size go to the in-memory config on every parse, whatever the
            // version.
            config.setUploadInterval(upLoadInterval
                    * MILLIS_PER_SECOND);
            manager.getConfig().setCheckInterval(checkInterval
                    * MILLIS_PER_SECOND);
            manager.getConfig().setMaxFileSize(maxFileSize);
            
            // 若获取到最新配置版本号和之前不一致 则更新所有配置
            String oldVersion = manager.getConfigString();
            AuncelLogger.d(TAG, "parse config old version  = " + oldVersion
                    + ", curr version = " + configVer);
            // Saved fields, including the whole config JSON text, are rewritten only when the
            // version changes. For example, old "11" and new "12" saves; "12" against "12" leaves
            // the saved copy as it was.
            if (!oldVersion.equals(configVer)) {
                ExperimentConfigSaver configWr = manager.getConfigSaver();
                configWr.setConfigVersion(configVer);
                configWr.setClientId(clientId);
                configWr.setSwitchConfig(configStr.toString());
                configWr.setUploadInterval(upLoadInterval
                        * MILLIS_PER_SECOND);
                configWr.setAppVersion(appId);
            }
        } catch (JSONException e) {
            AuncelLogger.e(TAG, "parse config JSONException!", e);
        } catch (Exception e) {
            AuncelLogger.e(TAG, "parse config Exception!", e);
        }
    }

    private static void parseExperiments(ExperimentManager manager, 
            JSONObject configStr, List<String> allowedComps, boolean isNeedLoad) {
        try {
            JSONArray exps = configStr.getJSONArray("exps");
                    
            if (exps != null && exps.length() > 0) {
                HashMap<Integer, Experiment> experiments = 
                        new HashMap<Integer, Experiment>();
                HashMap<Integer, JSONObject> switches = 
                        new HashMap<Integer, JSONObject>();
                ArrayList<ConfigItem> configItems = 
                        new ArrayList<ConfigItem>();
                List<Experiment> experimentEvents = new ArrayList<Experiment>();
                int count = exps.length();
                for (int index = 0; index < count; index++) {
                    JSONObject expObject = exps.getJSONObject(index);
                    if (expObject != null) {
                        // exp_id, expired_time, is_upload and events are required per experiment.
                        // is_immediate is optional and defaults to false.
                        int expId = expObject.getInt("exp_id");
                        long expiredTime = expObject.getLong("expired_time");
                        boolean isUpload = expObject.getBoolean("is_upload");
                        boolean isNow = expObject.optBoolean("is_immediate", false);
                        JSONArray events = expObject.getJSONArray("events");

                        Experiment exp = new Experiment(expId, expiredTime, isUpload);

                        // On the load path the bucket comes from components_key, and the new
                        // components_values become both the stored switch JSON and the config
                        // items.
                        if (isNeedLoad || isNow) {
                            int compsKey = expObject.getInt("components_key");
                            exp.setBucket(compsKey);
                            JSONObject compsValue = expObject.getJSONObject("components_values");
                            switches.put(expId, compsValue);

                            addComponentValues(configItems, 
                                    expId, allowedComps, compsValue, null);
                        } else {
                            // 非立即生效时，沿用之前的bucket值和开关配置
                            Experiment oldExp = manager.getStatisticProcessor()
                                                        .getExperiment(expId);
                            // A bucket of 0 is taken to mean there is no earlier experiment. The
                            // new Experiment is then disabled instead of given bucket 0.
                            int oldBucket = oldExp == null ? 0 : oldExp.getBucket();
                            if (oldBucket == 0) {
                                // 旧实验不存在
                                exp.setEnabled(false);
                            } else {
                                exp.setBucket(oldBucket);
                            }

                            // 接原bucket值，则存原有switch
                            JSONObject switchObject = 
                                    manager.getSwitches().getSwitchJson(expId);
                            // 则在parse组件时，直接在里面赋值，覆盖原有的value
                            JSONObject compsValue = expObject.getJSONObject("components_values");
                            // With a saved switch, its keys decide which items exist. The server
                            // values are passed only as overrides for allowed keys in debug
                            // builds.
                            if (switchObject != null) {
                                switches.put(expId, switchObject);
                                addComponentValues(configItems, expId, allowedComps,
                                        switchObject, compsValue);
                            } else if (AppConfig.isDebug() 
                                    && containsAnyKey(allowedComps, compsValue)) {
                                // 若存在允许使用服务器值的组件
                                addFilteredComponentValues(configItems, expId, 
                                        allowedComps, compsValue);
                            }
                        }
                        // A repeated exp_id replaces the earlier Experiment in the map, but events
                        // from both entries are still appended.
                        experiments.put(expId, exp);
                        // This must run after the bucket and enabled state are settled, because
                        // each event copy takes those values.
                        addExperimentEvents(experimentEvents, events, exp);
                    }
                }
                // All four collections are swapped in together, so experiments, events and
                // switches come from the same parse.
                manager.getStatisticProcessor().setExperimentMap(experiments);
                manager.getStatisticProcessor().setEventInfoList(experimentEvents);
                manager.getSwitches().setSwitchJsonMap(switches);
                manager.getSwitches().setSwitchList(configItems);
            }
        } catch (JSONException e) {
            AuncelLogger.e(TAG, "parse config JSONException!", e);
        } catch (Exception e) {
            AuncelLogger.e(TAG, "parse config Exception!", e);
        } 
    }
    
    /**
     * Makes one ConfigItem per key of switchConfig, and in debug builds replaces values for keys
     * that are allowed and present in componentValue. Example: switchConfig {a:1,b:2},
     * componentValue {a:5,c:9}, allowed [a,c] gives a=5 and b=2; c is ignored because only
     * switchConfig keys are walked. A JSONException keeps the items added before it.
     */
    private static void addComponentValues(List<ConfigItem> configItems, 
            int experimentId,
            List<String> allowedComps, JSONObject switchConfig, 
            JSONObject componentValue) {
        if (switchConfig == null || configItems == null) {
            return;
        }
        Iterator<?> keys = switchConfig.keys();
        try {
            while (keys.hasNext()) {
                String key = String.valueOf(keys.next());
                Object value = switchConfig.get(key);
                if (AppConfig.isDebug() && allowedComps != null 
                        && componentValue != null) {
                    if (allowedComps.contains(key) && componentValue.has(key)) {
                        value = componentValue.get(key);
                    }
                }
                ConfigItem item = new ConfigItem(experimentId, key, value);
                configItems.add(item);
            }
        } catch (JSONException e) {
            AuncelLogger.e(TAG, "parse config JSONException!", e);
        }
    }
    
    /**
     * Adds items only for keys listed in allowedComps. allowedComps is not null-checked here; the
     * only caller first passes containsAnyKey, which returns false on null.
     */
    private static void addFilteredComponentValues(List<ConfigItem> configItems, 
            int experimentId, List<String> allowedComps, JSONObject componentValue) {
        if (componentValue == null || configItems == null) {
            return;
        }
        Iterator<?> keys = componentValue.keys();
        try {
            while (keys.hasNext()) {
                String key = String.valueOf(keys.next());
                if (allowedComps.contains(key)) {
                    Object value = componentValue.get(key);
                    ConfigItem item = new ConfigItem(experimentId, key, value);
                    configItems.add(item);
                }
            }
        } catch (JSONException e) {
            AuncelLogger.e(TAG, "parse config JSONException!", e);
        }
    }
    
    /**
     * Returns false when either argument is null, otherwise true as soon as one server key is in
     * the allowed list.
     */
    private static boolean containsAnyKey(List<String> allowedComps,
            JSONObject componentValue) {
        if (allowedComps == null || componentValue == null) {
            return false;
        }
        Iterator<?> keys = componentValue.keys();
        while (keys.hasNext()) {
            String key = String.valueOf(keys.next());
            if (allowedComps.contains(key)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Makes one Experiment copy per event name, carrying the parent's id, bucket, start time and
     * enabled state. A JSONException stops the remaining events but keeps earlier ones.
     */
    private static void addExperimentEvents(List<Experiment> experimentEvents, 
            JSONArray events, Experiment exp) {
        if (events == null || exp == null || experimentEvents == null) {
            return;
        }
        try {
            int count = events.length();
            for(int index = 0; index < count; index ++) {
                String event = events.getString(index);
                Experiment eventExp = new Experiment(
                        exp.getId(), exp.getBucket(), event,
                        exp.getStartTime(), exp.isEnabled());
                experimentEvents.add(eventExp);
            }
           
        } catch (JSONException e) {
            AuncelLogger.e(TAG, "parse config JSONException!", e);
        }
    }
}
