/*
 * Persists an on/off switch delivered by the update service into the default preferences, along
 * with the version it arrived with. fillJson reports the saved version and applyConfig stores a
 * new value, while getLocalVersion reads the version back. All three derive their preference key
 * from the subclass's getKey. Subclasses may override saveSwitch to store the boolean elsewhere
 * and still keep the version bookkeeping here.
 */
package com.baidu.searchbox.net.update.v2;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.config.ConfigManager;
import com.baidu.searchbox.net.update.UpdateConfig;

import org.json.JSONException;

public abstract class SwitchUpdater extends BaseUpdater<SwitchData> {

    /**
     * Appended to the switch key to form the key that holds its version, so key "foo" keeps its
     * version under "foo_version".
     */
    private static final String VERSION_SUFFIX = "_version";

    @Override
    public void fillJson(Context context,
                            String componentName, String componentVersion,
                            UpdateConfig config) throws JSONException {
        final String localVersion = getLocalVersion(context, componentName, componentVersion);
        if (null != config && null != config.getParams()) {
            // The entry is keyed by componentVersion, not componentName; a null config or params
            // map skips the write without error.
            config.getParams().put(componentVersion, localVersion);
        }
    }

    @Override
    public boolean applyConfig(Context context,
                                  String componentName, String componentVersion,
                                  UpdateResult<SwitchData> data) {

        // A null key cannot be stored: debug builds throw, release builds report not applied.
        final String saveKey = getKey(componentName, componentVersion);
        if (saveKey == null) {
            if (AppConfig.isDebug()) {
                throw new IllegalArgumentException(
                        "getKey should be implemented correctly to return preference key");
            }
            return false;
        }

        if (data.data != null) {
            if (data.data.auth != null) {
                if (saveSwitch(context, componentName, componentVersion, saveKey,
                        parseSwitchValue(data.data.auth))) {
                    // The version is written only after saveSwitch returns true, so a failed save
                    // leaves the old version in place and the next request still reports it.
                    ConfigManager.getDefaultPrefs().putString(saveKey + VERSION_SUFFIX, data.version);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getLocalVersion(Context context,
                                     String componentName, String componentVersion) {
        String key = getKey(componentName, componentVersion);
        key += VERSION_SUFFIX;
        // Falls back to "0" when no version has been saved yet.
        return ConfigManager.getDefaultPrefs().getString(key, "0");
    }

    private static boolean parseSwitchValue(String str) {
        // Only the exact string "0" yields false; "1", null or any other text yields true.
        return TextUtils.equals(str, "1") || !TextUtils.equals(str, "0");
    }

    public abstract String getKey(String componentName, String componentVersion);

    public boolean saveSwitch(Context context,
                                 String componentName, String componentVersion,
                                 String key, boolean on) {
        ConfigManager.getDefaultPrefs().putBoolean(key, on);
        return true;
    }
}
