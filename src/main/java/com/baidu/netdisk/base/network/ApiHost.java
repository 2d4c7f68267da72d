package com.baidu.netdisk.base.network;

/**
 * The API root the file APIs build their URLs on, ending with a slash, on the host NetworkConfig
 * gives.
 */
public final class ApiHost {

    public static String getBaseUrl() {
        return NetworkConfig.getBaseUrl();
    }
}
