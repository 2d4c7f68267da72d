package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * The server's alert text for the download list's header (ServerConfigKey's ALERT_TEXT_INFO): shown
 * only when enabled; off when the config is empty or unreadable.
 */
public class AlertTextConfig {

    @SerializedName("enabled")
    public boolean enabled;

    @SerializedName("text")
    public String text;

    public AlertTextConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            return;
        }
        try {
            AlertTextConfig parsed = new Gson().fromJson(config, AlertTextConfig.class);
            if (parsed != null) {
                enabled = parsed.enabled && !TextUtils.isEmpty(parsed.text);
                text = parsed.text;
            }
        } catch (JsonSyntaxException e) {
            enabled = false;
        }
    }
}
