/*
 * Holds four strings (name, app name, device id, version), set only in the constructor and exposed
 * through getters, and serializes them as one flat JSON object.
 */
package com.baidu.ubc;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo {

    private static final boolean DEBUG = false;

    private static final String KEY_NAME = "name";
    private static final String KEY_APP = "app";
    private static final String KEY_UID = "uid";
    private static final String KEY_VERSION = "version";

    private String name;
    private String mAppName;
    private String mDeviceId;
    private String mVersion;

    public AppInfo(String name, String appName, String deviceId, String version) {
        this.name = name;
        this.mAppName = appName;
        this.mDeviceId = deviceId;
        this.mVersion = version;
    }

    public String getName() {
        return name;
    }

    public String getAppName() {
        return mAppName;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getVersion() {
        return mVersion;
    }

    /**
     * Builds a fresh JSONObject on each call. The device id is written under the uid key.
     * JSONObject.put with a null value removes the key, so a null field is simply absent from the
     * string.
     */
    public String toJsonString() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(KEY_NAME, name);
            obj.put(KEY_APP, mAppName);
            obj.put(KEY_UID, mDeviceId);
            obj.put(KEY_VERSION, mVersion);
        } catch (JSONException e) {
        }
        return obj.toString();
    }
}
