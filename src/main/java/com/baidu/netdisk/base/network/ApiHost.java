package com.baidu.netdisk.base.network;

/**
 * The API root the file APIs build their URLs on, ending with a slash, on the host NetworkConfig
 * gives.
 */
public final class ApiHost {

    public static String getBaseUrl() {
        return NetworkConfig.getBaseUrl();
    }

    /** The shared-directory API root (create, list, diff, invite, member calls). */
    public static String getShareDirectoryHost() {
        return NetworkConfig.getBaseUrl() + "sharedir/";
    }

    /** The root of the history calls (a shared directory's operation log). */
    public static String getHistoryHost() {
        return NetworkConfig.getBaseUrl();
    }
}
