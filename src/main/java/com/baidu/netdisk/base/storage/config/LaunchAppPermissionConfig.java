package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's rule for opening another app from a link (ServerConfigKey's LAUNCH_APP_PERMISSION):
 * off, or on at a level (0 any app; 1 a white-listed scheme or domain; 2 both). Off when the
 * config is empty or unreadable.
 */
public class LaunchAppPermissionConfig {

    @SerializedName("enabled")
    public boolean enabled;

    @SerializedName("level")
    public int level;

    @SerializedName("scheme_white_list")
    public List<String> schemeWhiteList;

    @SerializedName("domain_white_list")
    public List<String> domainWhiteList;

    public LaunchAppPermissionConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            return;
        }
        try {
            LaunchAppPermissionConfig parsed = new Gson().fromJson(config, LaunchAppPermissionConfig.class);
            if (parsed != null) {
                enabled = parsed.enabled;
                level = parsed.level;
                schemeWhiteList = parsed.schemeWhiteList;
                domainWhiteList = parsed.domainWhiteList;
            }
        } catch (JsonSyntaxException e) {
            enabled = false;
        }
    }
}
