/*
 * Stores each experiment setting under its own key in one private SharedPreferences file, and each
 * getter returns a fixed default when the key is absent. Setters write through an editor and
 * finish with apply, so the in-memory value changes at once while the disk write happens in the
 * background.
 */
package com.baidu.abtest.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.abtest.util.AbTestPaths;

/**
 * 完全基于 SharedPreferences 的配置效果保存
 */
public class SharedPrefsConfigSaver implements ExperimentConfigSaver {

    /**
     * Name of the preferences file, opened in private mode; every key below lives in this one
     * file.
     */
    private static final String FILE_NAME = "abtesting";

    private static final String CONF_VERSION_KEY  = "conf_version";
    private static final String CLIENT_ID_KEY   = "client_id";
    private static final String SWITCH_CONFIG_KEY = "switch_config";
    private static final String UPLOAD_INTERVAL_KEY = "upload_interval";
    private static final String LAST_UPLOAD_TIME_KEY  = "last_upload_time";
    private static final String APP_VERSION_KEY = "app_version";

    /**
     * Config version returned by getConfigVersion when none has been saved yet.
     */
    private static final String DEFAULT_CONF_VERSION = "0";

    private final SharedPreferences mPreference;
    private Context mContext;

    public SharedPrefsConfigSaver(Context context) {
        mContext = context;
        mPreference = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void setAppVersion(String appVersion) {
        // A null or empty version is ignored and the previously stored one is kept; the other
        // setters store whatever value they are given.
        if (!TextUtils.isEmpty(appVersion)) {
            SharedPreferences.Editor editor = mPreference.edit();
            editor.putString(APP_VERSION_KEY, appVersion);
            // apply updates the in-memory preferences immediately and persists asynchronously, so
            // a getter called right after sees the new value.
            editor.apply();
        }
    }

    @Override
    public String getAppVersion() {
        // A missing value reads back as an empty string rather than null; the client id and switch
        // config getters do the same.
        return mPreference.getString(APP_VERSION_KEY, "");
    }

    @Override
    public void setConfigVersion(String kernelVersion) {
        final SharedPreferences.Editor editor = mPreference.edit();
        editor.putString(CONF_VERSION_KEY, kernelVersion);
        editor.apply();
    }

    @Override
    public String getConfigVersion() {
        return mPreference.getString(CONF_VERSION_KEY, DEFAULT_CONF_VERSION);
    }

    @Override
    public void setClientId(String clientId) {
        final SharedPreferences.Editor editor = mPreference.edit();
        editor.putString(CLIENT_ID_KEY, clientId);
        editor.apply();
    }

    @Override
    public long getLastUploadTime() {
        // Returns AbTestPaths.ZERO_LONG when no upload time has been recorded yet.
        return mPreference.getLong(LAST_UPLOAD_TIME_KEY, AbTestPaths.ZERO_LONG);
    }

    @Override
    public void setLastUploadTime(long lastUploadTime) {
        final SharedPreferences.Editor editor = mPreference.edit();
        editor.putLong(LAST_UPLOAD_TIME_KEY, lastUploadTime);
        editor.apply();
    }

    @Override
    public String getClientId() {
        return mPreference.getString(CLIENT_ID_KEY, "");
    }


    @Override
    public void setSwitchConfig(String switchConfig) {
        final SharedPreferences.Editor editor = mPreference.edit();
        editor.putString(SWITCH_CONFIG_KEY, switchConfig);
        editor.apply();
    }

    @Override
    public String getSwitchConfig() {
        return mPreference.getString(SWITCH_CONFIG_KEY, "");
    }

    @Override
    public void setUploadInterval(long uploadInterval) {
        final SharedPreferences.Editor editor = mPreference.edit();
        editor.putLong(UPLOAD_INTERVAL_KEY, uploadInterval);
        editor.apply();
    }

    @Override
    public long getUploadInterval() {
        // Returns 1800000 until an interval has been saved with setUploadInterval.
        return mPreference.getLong(UPLOAD_INTERVAL_KEY, 1800000L);
    }
}
