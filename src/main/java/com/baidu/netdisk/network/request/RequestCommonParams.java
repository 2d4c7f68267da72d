package com.baidu.netdisk.network.request;

import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.platform.DeviceInfo;

/**
 * The values every request to the cloud carries: client type, channel, user agent, device id and
 * system version, read from the app's device and app info.
 */
public class RequestCommonParams {

    public static String getClientType() {
        return String.valueOf(DeviceInfo.CLIENT_TYPE);
    }

    public static String getChannel() {
        return DeviceInfo.INSTANCE.getChannel();
    }

    public static String getUserAgent() {
        return AppInfo.userAgent;
    }

    public static String getDeviceId() {
        return AppInfo.deviceId;
    }

    public static String getOsVersion() {
        return DeviceInfo.INSTANCE.getOsVersion();
    }

    /** The values are read afresh for each request, so a network change leaves nothing to refresh. */
    public static void refresh() {
    }
}
