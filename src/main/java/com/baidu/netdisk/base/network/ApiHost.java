package com.baidu.netdisk.base.network;

/**
 * The API roots the cloud-file, picture and shared-directory APIs build their URLs on, each ending
 * with a slash, on the host NetworkConfig gives.
 */
public final class ApiHost {

    public static String getBaseUrl() {
        return NetworkConfig.getBaseUrl();
    }

    public static String getPanBaseUrl() {
        return NetworkConfig.getBaseUrl();
    }

    public static String getHistoryHost() {
        return NetworkConfig.getBaseUrl();
    }

    public static String getShareDirectoryHost() {
        return NetworkConfig.getBaseUrl() + "sharedir/";
    }

    /** The picture service root (ServerUrls.getDomainNameUrl2). */
    public static String apv() {
        return ServerUrls.getDomainNameUrl2();
    }

    public static String getFaceBaseUrl() {
        return ServerUrls.getDomainNameUrl2();
    }
}
