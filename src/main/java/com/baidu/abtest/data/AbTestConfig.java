/*
 * Holds one A/B test configuration snapshot: identifiers, update and expiry times, a sampling
 * rate, the app version, and its experiments in both raw JSON and parsed Experiment form, each map
 * keyed by an integer. Every value is set once through the constructor and read back through
 * getters, and no setters exist.
 */
package com.baidu.abtest.data;

import java.util.HashMap;

import org.json.JSONObject;

public class AbTestConfig {
    
    private int configId; 
    private String clientId;
    private long lastUpdateTime;
    private long expireTime;
    private int samplingRate;
    /**
     * Both maps are stored and returned as the caller's own instances, so edits made through a
     * getter's result change this config.
     */
    private HashMap<Integer,JSONObject> jsonExperiments;
    private HashMap<Integer,Experiment> experiments;
    private String mAppVersion;

    public AbTestConfig(int configId, String clientId, long lastUpdateTime, long expireTime, int samplingRate,
            HashMap<Integer,JSONObject> jsonExperiments, HashMap<Integer,Experiment> experiments,String appVersion) {
        this.configId = configId;
        this.clientId = clientId;
        this.lastUpdateTime = lastUpdateTime;
        this.expireTime = expireTime;
        this.samplingRate = samplingRate;
        this.jsonExperiments = jsonExperiments;
        this.experiments = experiments;
        this.mAppVersion = appVersion;
    }

    public String getClientId() {
        return clientId;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getSamplingRate() {
        return samplingRate;
    }

    public HashMap<Integer,JSONObject> getJsonExperiments() {
        return jsonExperiments;
    }

    public HashMap<Integer,Experiment> getExperiments() {
        return experiments;
    }

    public int getConfigId() {
        return configId;
    }

    public String getAppVersion() {
        return mAppVersion;
    }
}
