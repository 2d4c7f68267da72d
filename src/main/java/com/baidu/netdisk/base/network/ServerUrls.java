package com.baidu.netdisk.base.network;

/**
 * The roots of the file APIs, on the host NetworkConfig gives (the debug host over http in a
 * debug run that names one for pan.baidu.com).
 */
public final class ServerUrls {

    /** The REST API root, ending with a slash. */
    public static String getDomainNameUrl() {
        return NetworkConfig.getBaseUrl();
    }

    /** The picture service root (directory marks and attributes, album settings). */
    public static String getDomainNameUrl2() {
        return NetworkConfig.getDomain() + "/aipic/";
    }

    /** The host alone; the search paths start with a slash. */
    public static String getRichSearchDomainNameUrl() {
        return NetworkConfig.getDomain();
    }

    public static String getCollectionDomainNameUrl() {
        return NetworkConfig.getBaseUrl();
    }

    /** The open-platform file root that serves multimedia file management. */
    public static String getMultimediaDomainNameUrl() {
        return NetworkConfig.getDomain() + "/rest/2.0/xpan/";
    }
}
