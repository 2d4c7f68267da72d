/*
 * Process-wide entry point for A/B experiment data, created once through double-checked locking.
 * The constructor initializes the transmitters, builds a default config, then wires the switches,
 * a shared-preferences saver, the statistic poster and processor, and the switch info store. Typed
 * lookups check the switch info store first and fall back to the switches. Reporting methods merge
 * three sources into id/bucket pairs: active experiments from the processor, switch info sids, and
 * the SAP data array. loadSavedExperiments fills the switch info store before it re-parses the
 * saved config.
 */
package com.baidu.abtest;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.abtest.config.ExperimentConfigSaver;
import com.baidu.abtest.config.SharedPrefsConfigSaver;
import com.baidu.abtest.transmite.EnvironmentTransmitter;
import com.baidu.abtest.transmite.util.NetworkTransmitter;
import com.baidu.abtest.transmite.util.RealtimeTransmitter;
import com.baidu.switchinfo.core.SwitchInfo;
import com.baidu.switchinfo.core.SwitchInfoManager;
import com.baidu.switchinfo.core.SwitchInfoStore;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.AppConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ABTest manager
 */
public class ExperimentManager {

    private static final String TAG = "ExperimentManager";

    private static volatile ExperimentManager instance;

    private Context mContext;

    private final ExperimentSwitches switches;

    private ExperimentConfig config;

    private final SwitchInfoStore switchInfoStore;

    private final ExperimentStatisticProcessor statisticProcessor;

    private final ExperimentStatisticPoster experimentInfoStore;

    private ExperimentConfigSaver configSaver;

    private ExperimentManager(Context context) {
        // Only the application context is kept, so the singleton does not hold on to whatever
        // Activity or other context was passed in.
        mContext = context.getApplicationContext();
        // The transmitters are initialized before initConfig because building the config calls
        // their getInstance methods.
        NetworkTransmitter.init(mContext);
        RealtimeTransmitter.init(mContext);
        initConfig();

        switches = new ExperimentSwitches(mContext);
        // This order is required: the poster needs the saver and config, and the processor needs
        // the poster, so all three share one config instance.
        configSaver = new SharedPrefsConfigSaver(mContext);
        experimentInfoStore = new ExperimentStatisticPoster(mContext, configSaver, config);
        statisticProcessor = new ExperimentStatisticProcessor(mContext, config, experimentInfoStore);
        switchInfoStore = new SwitchInfoStore();
    }

    /**
     * On later calls the context argument is ignored; the volatile field makes the fully
     * constructed instance visible to other threads.
     */
    public static ExperimentManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ExperimentManager.class) {
                if (instance == null) {
                    instance = new ExperimentManager(context);
                }
            }
        }
        return instance;
    }

    public SwitchInfoStore getSwitchInfoStore() {
        return switchInfoStore;
    }

    ExperimentStatisticProcessor getStatisticProcessor() {
        return statisticProcessor;
    }

    ExperimentSwitches getSwitches() {
        return switches;
    }

    public ExperimentConfig getConfig() {
        return config;
    }

    /* package */ ExperimentStatisticPoster getExperimentInfoStore() {
        return experimentInfoStore;
    }

    /* package */ ExperimentConfigSaver getConfigSaver() {
        return configSaver;
    }

    public String getConfigString() {
        return configSaver.getConfigVersion();
    }

    /**
     * Sets the environment.
     */
    public void setEnvironment(Environment environment) {
        EnvironmentTransmitter.setEnvironment(environment);
    }

    public void updateConfig(JSONObject jsonObject, boolean isUseCache) {
        // A null object fails fast; the cache flag is passed unchanged to the parser.
        if (jsonObject == null) {
            throw new NullPointerException("config string is empty!");
        }
        ConfigParseUtil.parseConfig(mContext, jsonObject, isUseCache);
    }

    public void loadSavedExperiments() {
        // Switch infos are restored first, then the saved config string is parsed with the cache
        // flag set; an empty or null saved string is skipped.
        loadSwitchInfos();
        String config = configSaver.getSwitchConfig();
        if (!TextUtils.isEmpty(config)) {
            ConfigParseUtil.parseConfigString(mContext, config, true);
        }
    }

    /**
     * Loads the stored switch infos into the switch info store.
     */
    public void loadSwitchInfos() {
        List<String> switchinfos = SwitchInfoManager.getInstance().getSwitchKeys();
        for (String s : switchinfos) {
            String string = SwitchInfoManager.getInstance().getSwitchInfoString(s);
            try {
                // Each stored switch string must be a JSON object; an entry that fails to parse is
                // logged in debug builds and skipped, and the loop continues with the next key.
                JSONObject jsonObject = new JSONObject(string);
                Object obj = jsonObject.opt("data");
                String sid = jsonObject.optString("sid");
                // optLong yields 0 when "version" is missing or not numeric, and the result is
                // then boxed to Long.
                Long version = jsonObject.optLong("version");
                String instantStr = jsonObject.optString("instant");
                SwitchInfo switchInfo = new SwitchInfo(sid, s, obj, instantStr, version);
                switchInfoStore.add(switchInfo);
            } catch (JSONException e) {
                if (AppConfig.isDebug()) {
                    Log.d(TAG, "ABTest switchInfo string parse json error");
                }
            }

        }
    }

    /**
     *
     * filter config according to experiment ids
     * @param experimentIDs
     */
    @Deprecated
    public void filterExperiments(List<String> experimentIDs) {
        String config = configSaver.getSwitchConfig();
        if ( !TextUtils.isEmpty(config)) {
            ConfigParseUtil.parseFilteredConfigString(mContext, config, experimentIDs);
        }
    }

    private void initConfig() {
        // Interval and limit values come from the builder defaults.
        config = new ExperimentConfig.ExperimentConfigBuilder().setWifiOnly(false)
                .setRealtimeUpload(true)
                .build();
    }

    /**
     * Returns client ID associated with this local experiment configuration data.
     * @return Client ID
     */
    public String getClientId() {
        return configSaver.getClientId();
    }

    /**
     * Returns added experimentIds for send statistics.
     */
    public String getExperimentInfosJson() {
        // The processor yields "id_bucket" strings only for experiments that pass its upload
        // check; the HashSet drops duplicates across all three sources.
        HashSet<String> experimentIds = statisticProcessor.getExperimentIds();
        // Once the singleton exists, getInstance returns this same manager, so this reads this
        // object's own store.
        List<SwitchInfo> switchInfos = ExperimentManager.getInstance(AppRuntime.getAppContext()).getSwitchInfoStore().getSwitchInfos();
        for (int i = 0; i < switchInfos.size(); i++) {
            experimentIds.add(switchInfos.get(i).getSid());
        }
        String sapData = SwitchInfoManager.getInstance().getSapData();
        try {
            // SAP data is read as a JSON array of strings. If parsing fails, the error is logged
            // in debug builds and the ids collected so far are still returned.
            JSONArray jsonArray = new JSONArray(sapData);
            for (int i = 0; i < jsonArray.length(); i++) {
                experimentIds.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            if (AppConfig.isDebug()) {
                Log.d(TAG,"ABTest getExperimentInfos sapData parse json error");
            }
        }

        JSONArray array = new JSONArray();
        for (String experimentIdStr : experimentIds) {
            // For example, "123_2" becomes ["123","2"]; "123" and "1_2_3" do not split into
            // exactly two parts and are dropped.
            String[] split = experimentIdStr.split("_");
            if (split.length == 2) {
                JSONArray item = new JSONArray();
                item.put(split[0]);
                item.put(split[1]);
                array.put(item);
            }
        }
        // Produces text such as [["123","2"],["45","1"]].
        return array.toString();
    }

    public ArrayList<ExpIdPair> getExperimentInfoList() {
        ArrayList<ExpIdPair> idList = statisticProcessor.getExperimentIdList();
        // The processor returns null when it holds no experiments, so an empty list is substituted
        // here.
        if (idList == null) {
            idList = new ArrayList<>();
        }

        List<SwitchInfo> switchInfos = ExperimentManager.getInstance(AppRuntime.getAppContext()).getSwitchInfoStore().getSwitchInfos();
        for (int i = 0; i < switchInfos.size(); i++) {
            String[] split = switchInfos.get(i).getSid().split("_");
            if (split.length == 2) {
                // Non-numeric parts become 0, so a sid of "abc_2" yields pair (0, 2). Duplicates
                // are skipped through contains, which depends on ExpIdPair equality.
                ExpIdPair pair = new ExpIdPair(parseInt(split[0]), parseInt(split[1]));
                if (!idList.contains(pair)) {
                    idList.add(pair);
                }
            }
        }

        String sapData = SwitchInfoManager.getInstance().getSapData();
        try {
            JSONArray jsonArray = new JSONArray(sapData);
            for (int i = 0; i < jsonArray.length(); i++) {
                String[] split = jsonArray.getString(i).split("_");
                if (split.length == 2) {
                    ExpIdPair pair = new ExpIdPair(parseInt(split[0]), parseInt(split[1]));
                    if (!idList.contains(pair)) {
                        idList.add(pair);
                    }
                }
            }
        } catch (JSONException e) {
            if (AppConfig.isDebug()) {
                Log.d(TAG,"ABTest  getExperimentInfoList sapData parse json error");
            }
        }
        return idList;
    }

    private int parseInt(String str){
        try {
            // Any exception, including NumberFormatException for "12a" or an overflowing value,
            // gives 0.
            return Integer.parseInt(str);
        } catch (Exception ignored){
        }
        return 0;
    }

    /**
     * Checks whether experiment is active for received config.
     * @param experimentId (Integer) Id of the experiment
     * @return true for active experiments, false otherwise
     */
    public boolean isExperimentActive(int experimentId) {
        return statisticProcessor.isExperimentActive(experimentId);
    }

    /**
     * Returns the raw value of a label, preferring the switch info store.
     */
    public Object getValue(String key) {
        // An entry in the switch info store shadows a switch with the same label; every typed
        // getter below follows the same precedence.
        if (switchInfoStore.has(key)) {
            return switchInfoStore.getValue(key);
        }
        return switches.getValue(key);
    }

    /**
     * @param defaultValue A default return parameter when this label is not found
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        if (switchInfoStore.has(key)) {
            return switchInfoStore.getBoolean(key, defaultValue);
        }
        return switches.getBoolean(key,defaultValue);
    }

    /**
     * @param defaultValue A default return parameter when this label is not found
     */
    public double getDouble(String key, double defaultValue) {
        if (switchInfoStore.has(key)) {
            return switchInfoStore.getDouble(key, defaultValue);
        }
        return switches.getDouble(key, defaultValue);
    }

    /**
     * @param defaultValue A default return parameter when this label is not found
     */
    public int getInt(String key, int defaultValue) {
        if (switchInfoStore.has(key)) {
            return switchInfoStore.getInt(key, defaultValue);
        }
        return switches.getInt(key, defaultValue);
    }

    /**
     * @param defaultValue A default return parameter when this label is not found
     */
    public long getLong(String key, long defaultValue) {
        if (switchInfoStore.has(key)) {
            return switchInfoStore.getLong(key, defaultValue);
        }
        return switches.getLong(key, defaultValue);
    }

    /**
     * @param defaultValue A default return parameter when this label is not found
     */
    public String getString(String key, String defaultValue) {
        if (switchInfoStore.has(key)) {
            return switchInfoStore.getString(key, defaultValue);
        }
        return switches.getString(key, defaultValue);
    }

    /**
     * get raw flags of the switches and the switch infos
     */
    public JSONObject getRawFlags() {
        // The switches' flags go in first and switch info values are put over them, so a shared
        // label ends with the switch info value, matching the getter precedence. A failed put is
        // logged in debug builds and skipped.
        JSONObject flags = switches.getRawFlags();
        List<SwitchInfo> switchInfos = switchInfoStore.getSwitchInfos();
        for (int i = 0; i < switchInfos.size(); i++) {
            SwitchInfo info = switchInfos.get(i);
            String label = info.getLabel();
            Object value = info.getValue();
            if (!TextUtils.isEmpty(label) && value != null) {
                try {
                    flags.put(label, value);
                } catch (JSONException e) {
                    if (AppConfig.isDebug()) {
                        Log.d(TAG, "ABTest rawFlags put error");
                    }
                }
            }
        }
        return flags;
    }

    /**
     * check out if a specified label exists
     *
     * @param key A specified label
     */
    public synchronized boolean has(String key) {
        // Locks the manager, while the getters above do not.
        return switches.has(key) || switchInfoStore.has(key);
    }
}
