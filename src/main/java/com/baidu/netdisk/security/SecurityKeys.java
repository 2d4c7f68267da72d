/*
 * Returns the net_param_sk string from AppConfig4, falling back to SettingsManager when that value
 * is null or empty, and never returns null; getDeviceID likewise turns a null AppInfo.deviceId
 * into an empty string.
 */
package com.baidu.netdisk.security;

import android.text.TextUtils;

import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.config.SettingsManager;
import com.baidu.netdisk.kernel.architecture.AppInfo;

public class SecurityKeys {

    public static String getSK() {
        String sk = AppConfig4.getInstance().getString("net_param_sk");
        if (TextUtils.isEmpty(sk)) {
            sk = SettingsManager.getInstance().getString("net_param_sk");
        }
        return sk != null ? sk : "";
    }

    private static String getDeviceID() {
            return AppInfo.deviceId != null ? AppInfo.deviceId : "";
    }

}
