package com.baidu.netdisk.base.network;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugSetConfig;

/**
 * Where the API calls go: the production host, or in a debug run the host that the debug file
 * names for "pan.baidu.com", over http.
 */
public class NetworkConfig {

    private static final String PAN_HOST = "pan.baidu.com";

    public static String getDomain() {
        String domain = DebugSetConfig.getInstance().getConfigValue(PAN_HOST);
        if (!TextUtils.isEmpty(domain)) {
            return "http://" + domain.trim();
        }
        return "https://" + PAN_HOST;
    }

    /** The host's root, with no path (the pmall and ticket calls add their own). */
    public static String getPanRootUrl() {
        return getDomain();
    }

    public static String getBaseUrl() {
        return getDomain() + "/api/";
    }

    public static String getBackupBaseUrl() {
        return getBaseUrl();
    }

    /** The device service root (device registration, binding and version reports). */
    public static String getDssBaseUrl() {
        return getDomain() + "/rest/2.0/dss/";
    }

    /** Whether the address is an http or https one (the image preview's remote sources). */
    public static boolean isUrl(String url) {
        return ServerUrl.isHttpUrl(url);
    }

    public static boolean isRemoteUrl(String url) {
        return isUrl(url);
    }
}
